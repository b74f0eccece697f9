package com.tormeria;

/**
 * A profile task shown as a hint: its type, its name with the reward, and whether its progress
 * has reached the target.
 */
public class TaskStatus {
    public int type;
    public String name;
    public boolean award;

    public int getType() {
        return type;
    }

    public String getText() {
        return name;
    }

    public boolean isAward() {
        return award;
    }

    public boolean isFinished() {
        return award;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAward(boolean award) {
        this.award = award;
    }
}
