/*
 * An empty type with no fields or methods, kept through shrinking by Keep.
 */
package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class EndBean {
}
