package com.tormeria;

/**
 * A task shown in the home task list: id, type, title, reward kind (0 money, else the reward
 * item id), amount and its text, and the state (0 to do, 1 to collect, 2 done).
 */
public class TaskItem {
    public long id;
    public int type;
    public String title;
    public int rewardType;
    public double reward;
    public String desc;
    public int state;

    public Long getTaskId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getPriceType() {
        return rewardType;
    }

    public double getPrice() {
        return reward;
    }

    public String getDesc() {
        return desc;
    }

    public double getReward() {
        return reward;
    }

    public int getState() {
        return state;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setState(int state) {
        this.state = state;
    }
}
