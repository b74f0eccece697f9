/*
 * Holds an int id, an int num and an array of RewardBean, each with an int id and a double num.
 * The nested num is a double while the outer one is an int, so only reward amounts keep fractions.
 */
package ai.whisper.center.http.modules.business.moliao.hall.dailyactivity.beans;

import androidx.annotation.Keep;

@Keep
public class RegisterAwardBean {
    private int id;
    private int num;
    private RewardBean[] rewards;

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public RewardBean[] getRewards() {
        return rewards;
    }

    @Keep
    public static class RewardBean {
        private int id;
        private double num;

        public int getId() {
            return id;
        }

        public double getNum() {
            return num;
        }
    }
}
