package ai.whisper.center.http.modules.base.user.registerAndVerify.beans;

import androidx.annotation.Keep;

/** The one-tap sign-in answer: the same form as {@link LoginByPhoneCodeBean}. */
@Keep
public class LoginByDypnsBean extends LoginByPhoneCodeBean {
}
