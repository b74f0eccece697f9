package ai.whisper.center.http.modules.business.voice.room.common.beans;

import androidx.annotation.Keep;

/** The mic applicants page: the same form as {@link UserOnlineListBean}. */
@Keep
public class MicApplyListBean extends UserOnlineListBean {
}
