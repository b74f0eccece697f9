/*
 * Holds one boxed Integer count, which may be null, unlike an int.
 */
package ai.whisper.center.http.modules.business.moliao.hall.like.beans;

import androidx.annotation.Keep;

@Keep
public class CountBean {
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
