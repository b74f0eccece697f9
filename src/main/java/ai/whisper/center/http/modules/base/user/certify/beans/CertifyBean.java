/*
 * Empty type with no fields or methods; an instance carries no data.
 */
package ai.whisper.center.http.modules.base.user.certify.beans;

import androidx.annotation.Keep;

@Keep
public class CertifyBean {
}
