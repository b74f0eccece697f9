/*
 * An empty kept class with no fields, methods or superclass beyond Object.
 */
package ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans;

import androidx.annotation.Keep;

@Keep
public class TypeBean {
}
