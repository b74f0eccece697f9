/*
 * Field-less class; the Keep annotation stops shrinking tools from removing it.
 */
package ai.whisper.center.http.modules.base.user.reputation.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
}
