package ai.whisper.center.http.modules.base.user.charmLevel.beans;

import androidx.annotation.Keep;

/** The charm rank list: the same form as the wealth rank list ({@link ai.whisper.center.http.modules.base.user.level.beans.RankListBean}). */
@Keep
public class RankListBean extends ai.whisper.center.http.modules.base.user.level.beans.RankListBean {
}
