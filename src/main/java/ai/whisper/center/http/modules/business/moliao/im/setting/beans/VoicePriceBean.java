/*
 * Carries no fields or methods, and @Keep stops shrinking from removing or renaming it.
 */
package ai.whisper.center.http.modules.business.moliao.im.setting.beans;

import androidx.annotation.Keep;

@Keep
public class VoicePriceBean {
}
