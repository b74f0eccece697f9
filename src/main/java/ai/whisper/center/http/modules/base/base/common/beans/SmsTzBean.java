/*
 * Empty type with no fields or methods, so an instance carries no data.
 */
package ai.whisper.center.http.modules.base.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class SmsTzBean {
}
