/*
 * Config class that declares no fields or methods.
 */
package ai.whisper.center.proxy.beans;

import androidx.annotation.Keep;

@Keep
public class CityConfig {
}
