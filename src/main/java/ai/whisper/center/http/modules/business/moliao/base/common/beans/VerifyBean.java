/*
 * Declares a field-less type that Keep protects from removal during code shrinking.
 */
package ai.whisper.center.http.modules.business.moliao.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class VerifyBean {
}
