package com.tormeria;

/**
 * The task shown in the recommend list: task type, title, reward kind (0 money, else the reward
 * item id) and amount. HallTaskManager fills it; the list reads the type, price type and amount.
 */
public class PeriodTaskInfo {
    public int type;
    public String title;
    public int rewardType;
    public double reward;

    public int getTaskType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriceType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public double getRewardAmount() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }
}
