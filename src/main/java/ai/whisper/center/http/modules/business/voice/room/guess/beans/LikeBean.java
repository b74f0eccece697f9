package ai.whisper.center.http.modules.business.voice.room.guess.beans;

import androidx.annotation.Keep;

/** A like in the guess room: the same form as in the sing room ({@link ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeBean}). */
@Keep
public class LikeBean extends ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeBean {
}
