/*
 * Mutable holder for a daily task's name, reward, reward type and type, with value equality over
 * all four fields.
 */
package com.tormeria;

import java.util.Objects;

public class DailyTaskInfo {
    public String name;      // 任务名称
    public double reward;        // 任务奖励
    public int rewardType;   // 奖励类型
    public int type;         // 任务类型


    public String getName() {
        return name;
    }

    public double getReward() {
        return reward;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DailyTaskInfo dailyTaskInfo = (DailyTaskInfo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return type == dailyTaskInfo.type && rewardType == dailyTaskInfo.rewardType && Double.compare(dailyTaskInfo.reward, reward) == 0 && Objects.equals(name, dailyTaskInfo.name);
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal tasks hash alike; changing a
        // field after insertion into a hash set changes its bucket.
        return Objects.hash(type, name, rewardType, reward);
    }
}
