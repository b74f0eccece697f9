package com.tormeria;

/**
 * Posted when a task is completed: the task title, the reward kind (0 money, else the reward item
 * id), the amount and its text.
 */
public class UserTaskCompletedEvent {
    public String title;
    public int rewardType;
    public double reward;
    public String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
