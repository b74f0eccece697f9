/*
 * Describes a task list as a four-level tree: each TaskBean pairs a complete value, deadline,
 * reward number and reward state with a TaskInfoBean, whose RewardBean wraps an ItemBean with an
 * id, num and max. Every class is @Keep and has no setters, so fields are filled only by
 * reflection and must keep their names. The nested RewardBean shadows the top-level RewardBean of
 * this package, so within this file the simple name means the nested type.
 */
package ai.whisper.center.http.modules.business.moliao.user.taskv2.beans;

import androidx.annotation.Keep;

@Keep
public class ListV2Bean {
    /**
     * Null unless set, so callers must check it before iterating.
     */
    private TaskBean[] tasks;

    public TaskBean[] getTasks() {
        return tasks;
    }

    @Keep
    public static class TaskBean {
        private long completeValue;
        private int deadline;
        private long rewardNum;
        private int rewardState;
        private TaskInfoBean taskInfo;

        public long getCompleteValue() {
            return completeValue;
        }

        public int getDeadline() {
            return deadline;
        }

        public long getRewardNum() {
            return rewardNum;
        }

        public int getRewardState() {
            return rewardState;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        @Keep
        public static class TaskInfoBean {
            private String content;
            private long id;
            private int period;
            private RewardBean rewardV2;
            /**
             * Boxed, so unlike the primitive completeValue it can be null; unboxing it without a
             * check throws NullPointerException.
             */
            private Long target;
            private String title;
            private int type;

            public String getContent() {
                return content;
            }

            public long getId() {
                return id;
            }

            public int getPeriod() {
                return period;
            }

            public RewardBean getRewardV2() {
                return rewardV2;
            }

            public Long getTarget() {
                return target;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            @Keep
            public static class RewardBean {
                private ItemBean item;
                private int type;

                public ItemBean getItem() {
                    return item;
                }

                public int getType() {
                    return type;
                }

                @Keep
                public static class ItemBean {
                    private int id;
                    /**
                     * Both amounts are doubles, so fractional values are kept as they arrive.
                     */
                    private double max;
                    private double num;

                    public int getId() {
                        return id;
                    }

                    public double getMax() {
                        return max;
                    }

                    public double getNum() {
                        return num;
                    }
                }
            }
        }
    }
}
