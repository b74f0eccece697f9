package ai.whisper.center.http.modules.business.moliao.user.account.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class TodayItemInfo {
    private TUser value;

    public TUser getValue() {
        return value;
    }
}
