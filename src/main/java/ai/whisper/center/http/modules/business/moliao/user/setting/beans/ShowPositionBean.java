/*
 * Holds one primitive flag, false unless set, read through getShow.
 */
package ai.whisper.center.http.modules.business.moliao.user.setting.beans;

import androidx.annotation.Keep;

@Keep
public class ShowPositionBean {
    private boolean show;

    public boolean getShow() {
        return show;
    }
}
