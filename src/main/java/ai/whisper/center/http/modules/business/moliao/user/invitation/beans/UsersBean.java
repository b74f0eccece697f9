package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

/** The invited users page: the same form as a moment's likes ({@link ai.whisper.center.http.modules.business.moliao.moment.content.beans.LikeListBean}). */
@Keep
public class UsersBean extends ai.whisper.center.http.modules.business.moliao.moment.content.beans.LikeListBean {
}
