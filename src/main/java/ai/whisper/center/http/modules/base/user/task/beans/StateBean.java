/*
 * An empty type with no fields or methods, kept through shrinking by Keep.
 */
package ai.whisper.center.http.modules.base.user.task.beans;

import androidx.annotation.Keep;

@Keep
public class StateBean {
}
