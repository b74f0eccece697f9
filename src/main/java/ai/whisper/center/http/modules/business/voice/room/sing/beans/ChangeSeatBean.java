/*
 * Declares no fields or methods; @Keep stops shrinking from removing or renaming it.
 */
package ai.whisper.center.http.modules.business.voice.room.sing.beans;

import androidx.annotation.Keep;

@Keep
public class ChangeSeatBean {
}
