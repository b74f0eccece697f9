package ai.whisper.center.http.modules.business.moliao.user.taskv2.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListV2Bean {
    private List<TaskBean> tasks;

    public List<TaskBean> getTasks() {
        return tasks;
    }

    @Keep
    public static class TaskBean {
        private int completeValue;
        private int deadline;
        private int rewardNum;
        private int rewardState;
        private TaskInfoBean taskInfo;

        public int getCompleteValue() {
            return completeValue;
        }

        public int getDeadline() {
            return deadline;
        }

        public int getRewardNum() {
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
            private RewardV2Bean rewardV2;
            private String target;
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

            public RewardV2Bean getRewardV2() {
                return rewardV2;
            }

            public String getTarget() {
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
                private ListV2Bean.TaskBean.TaskInfoBean.RewardBean.ItemBean item;
                private int type;

                public ListV2Bean.TaskBean.TaskInfoBean.RewardBean.ItemBean getItem() {
                    return item;
                }

                public int getType() {
                    return type;
                }

                @Keep
                public static class ItemBean {
                    private int id;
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

            @Keep
            public static class RewardV2Bean {
                private ListV2Bean.TaskBean.TaskInfoBean.RewardV2Bean.ItemBean item;

                public ListV2Bean.TaskBean.TaskInfoBean.RewardV2Bean.ItemBean getItem() {
                    return item;
                }

                @Keep
                public static class ItemBean {
                    private long id;
                    private double num;

                    public long getId() {
                        return id;
                    }

                    public double getNum() {
                        return num;
                    }
                }
            }
        }
    }
}
