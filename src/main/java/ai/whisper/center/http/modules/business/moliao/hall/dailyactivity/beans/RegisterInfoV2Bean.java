/*
 * Wraps one ActivityBean holding award and open flags, an image string and an array of RewardBean
 * with int ids and double nums. The boolean getters are named isAward and isOpen, while the others
 * use get.
 */
package ai.whisper.center.http.modules.business.moliao.hall.dailyactivity.beans;

import androidx.annotation.Keep;

@Keep
public class RegisterInfoV2Bean {
    /**
     * Null when unset, so callers of getActivity need a null check before reading its flags.
     */
    private ActivityBean activity;

    public ActivityBean getActivity() {
        return activity;
    }

    @Keep
    public static class ActivityBean {
        private boolean award;
        private String image;
        private boolean open;
        private RewardBean[] rewards;

        public String getImage() {
            return image;
        }

        public RewardBean[] getRewards() {
            return rewards;
        }

        public boolean isAward() {
            return award;
        }

        public boolean isOpen() {
            return open;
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
}
