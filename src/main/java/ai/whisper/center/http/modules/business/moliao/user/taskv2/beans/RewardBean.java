/*
 * Holds a reward id and a fractional num; this type is separate from the RewardBean nested inside
 * ListV2Bean.
 */
package ai.whisper.center.http.modules.business.moliao.user.taskv2.beans;

import androidx.annotation.Keep;

@Keep
public class RewardBean {
    private int id;
    private double num;

    public int getId() {
        return id;
    }

    public double getNum() {
        return num;
    }
}
