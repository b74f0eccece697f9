/*
 * Field-less class; the Keep annotation stops shrinking tools from removing it.
 */
package ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans;

import androidx.annotation.Keep;

@Keep
public class GreetingBean {
}
