/*
 * Defines no members, and @Keep stops shrinking from dropping this empty class.
 */
package ai.whisper.center.http.modules.business.moliao.user.cheating.beans;

import androidx.annotation.Keep;

@Keep
public class VerifyBean {
}
