package ai.whisper.center.http.modules.business.voice.room.guess.beans;

import androidx.annotation.Keep;

/** The guess room's like info: the same form as the sing room's ({@link ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeInfoBean}). */
@Keep
public class LikeInfoBean extends ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeInfoBean {
}
