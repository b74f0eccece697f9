/*
 * Has no fields, so an instance carries no data; Keep preserves the class.
 */
package ai.whisper.center.http.modules.base.user.sign.bean;

import androidx.annotation.Keep;

@Keep
public class SignInBean {
}
