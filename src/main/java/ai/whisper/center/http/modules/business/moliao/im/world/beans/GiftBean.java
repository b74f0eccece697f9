/*
 * Has no members at all, and @Keep keeps the class present after shrinking.
 */
package ai.whisper.center.http.modules.business.moliao.im.world.beans;

import androidx.annotation.Keep;

@Keep
public class GiftBean {
}
