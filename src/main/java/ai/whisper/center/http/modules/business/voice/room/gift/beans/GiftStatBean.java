/*
 * No fields and no methods; @Keep keeps the class name through code shrinking.
 */
package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import androidx.annotation.Keep;

@Keep
public class GiftStatBean {
}
