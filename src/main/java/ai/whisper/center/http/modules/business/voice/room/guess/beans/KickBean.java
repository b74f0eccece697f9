/*
 * No fields and no methods; @Keep keeps the class name through code shrinking.
 */
package ai.whisper.center.http.modules.business.voice.room.guess.beans;

import androidx.annotation.Keep;

@Keep
public class KickBean {
}
