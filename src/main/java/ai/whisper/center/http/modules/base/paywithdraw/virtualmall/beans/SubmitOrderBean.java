/*
 * Read-only holder of a submitted order's id, a long that reads 0 when absent.
 */
package ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans;

import androidx.annotation.Keep;

@Keep
public class SubmitOrderBean {
    private long id;

    public long getId() {
        return id;
    }
}
