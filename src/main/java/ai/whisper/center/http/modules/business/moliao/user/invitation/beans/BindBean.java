/*
 * An empty kept class with no fields or methods to read.
 */
package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

@Keep
public class BindBean {
}
