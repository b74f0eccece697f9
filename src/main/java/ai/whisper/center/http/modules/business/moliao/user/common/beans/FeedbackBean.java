/*
 * Holds no state, and @Keep makes shrinking leave it in place.
 */
package ai.whisper.center.http.modules.business.moliao.user.common.beans;

import androidx.annotation.Keep;

@Keep
public class FeedbackBean {
}
