package ai.whisper.center.http.modules.business.moliao.user.intimacy.beans;

import androidx.annotation.Keep;

/** The users another user guards: the same form as {@link GuardSelfBean}. */
@Keep
public class GuardOthersBean extends GuardSelfBean {
}
