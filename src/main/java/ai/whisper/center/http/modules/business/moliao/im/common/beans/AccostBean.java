/*
 * Field-less class; the Keep annotation stops shrinking tools from removing it.
 */
package ai.whisper.center.http.modules.business.moliao.im.common.beans;

import androidx.annotation.Keep;

@Keep
public class AccostBean {
}
