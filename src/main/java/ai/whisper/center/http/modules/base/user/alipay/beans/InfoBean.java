/*
 * Empty type with no fields or methods, so an instance carries no data.
 */
package ai.whisper.center.http.modules.base.user.alipay.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
}
