/*
 * One boolean withdraw flag, which reads as false when never set.
 */
package ai.whisper.center.http.modules.business.moliao.paywithdraw.withdraw.beans;

import androidx.annotation.Keep;

@Keep
public class IsWithdrawBean {
    private boolean withdraw;

    public boolean isWithdraw() {
        return withdraw;
    }
}
