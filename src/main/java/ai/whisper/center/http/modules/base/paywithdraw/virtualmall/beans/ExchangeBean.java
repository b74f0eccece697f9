/*
 * Read-only holder of one integer type code, which reads 0 when not set.
 */
package ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans;

import androidx.annotation.Keep;

@Keep
public class ExchangeBean {
    private int type;

    public int getType() {
        return type;
    }
}
