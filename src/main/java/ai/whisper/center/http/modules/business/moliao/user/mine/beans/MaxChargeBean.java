/*
 * Holds one primitive double amount, which is 0.0 when never set.
 */
package ai.whisper.center.http.modules.business.moliao.user.mine.beans;

import androidx.annotation.Keep;

@Keep
public class MaxChargeBean {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
