/*
 * Describes sign-in state: whether the function is open, whether today is signed, a running count,
 * and an array of ConfigBean entries. Each ConfigBean pairs a boxed count with an array of
 * RewardBean, and each RewardBean gives a description, an icon, a long id and an int type.
 */
package ai.whisper.center.http.modules.base.user.sign.bean;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private ConfigBean[] configs;
    /**
     * getIsFuncOpen and getIsTodaySigned return false when these are unset.
     */
    private boolean isFuncOpen;
    private boolean isTodaySigned;
    private int signCount;

    public ConfigBean[] getConfigs() {
        return configs;
    }

    public boolean getIsFuncOpen() {
        return isFuncOpen;
    }

    public boolean getIsTodaySigned() {
        return isTodaySigned;
    }

    public int getSignCount() {
        return signCount;
    }

    @Keep
    public static class ConfigBean {
        /**
         * Boxed Integer, so null stays apart from zero; unboxing a null count into an int throws
         * NullPointerException.
         */
        private Integer count;
        private RewardBean[] reward;

        public Integer getCount() {
            return count;
        }

        public RewardBean[] getReward() {
            return reward;
        }

        @Keep
        public static class RewardBean {
            private String desc;
            private String icon;
            private long id;
            private int type;

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public long getId() {
                return id;
            }

            public int getType() {
                return type;
            }
        }
    }
}
