/*
 * An empty type with no fields or methods, kept through shrinking by Keep.
 */
package ai.whisper.center.http.modules.business.moliao.hall.like.beans;

import androidx.annotation.Keep;

@Keep
public class LikeBean {
}
