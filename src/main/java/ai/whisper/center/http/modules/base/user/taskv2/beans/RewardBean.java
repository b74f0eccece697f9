/*
 * Declares a field-less type that Keep protects from removal during code shrinking.
 */
package ai.whisper.center.http.modules.base.user.taskv2.beans;

import androidx.annotation.Keep;

@Keep
public class RewardBean {
}
