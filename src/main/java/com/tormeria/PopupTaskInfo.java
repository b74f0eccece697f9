package com.tormeria;

/**
 * The task offered in the task pop-up: its title and reward text.
 */
public class PopupTaskInfo {
    public String title;
    public String reward;

    public String getTitle() {
        return title;
    }

    public String getReward() {
        return reward;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
