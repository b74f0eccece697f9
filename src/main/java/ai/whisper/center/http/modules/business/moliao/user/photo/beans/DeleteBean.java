/*
 * Has no members, and @Keep preserves this empty class under shrinking.
 */
package ai.whisper.center.http.modules.business.moliao.user.photo.beans;

import androidx.annotation.Keep;

@Keep
public class DeleteBean {
}
