package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.moliao.user.taskv2.beans.ListV2Bean;

import android.util.Pair;

import java.util.List;

/**
 * Sums what the task center still offers: tasks whose reward has not been collected (state other
 * than 2). Money rewards (item id 2) are converted with the hall withdraw ratio.
 */
public class TaskRewardCalculator {

    public static boolean isDailyCompleted(TaskListState state) {
        return allCollected(state.getDailyTasks());
    }

    public static boolean isWeeklyCompleted(TaskListState state) {
        return allCollected(state.getWeeklyTasks());
    }

    /** The daily rewards still open: first the diamonds, second the money. */
    public static Pair<Double, Double> getDailyRewards(TaskListState state) {
        double diamonds = 0;
        double money = 0;
        for (TaskListState.TaskItem item : state.getDailyTasks()) {
            ListV2Bean.TaskBean.TaskInfoBean.RewardBean reward = item.rewardV2;
            if (item.getState() == 2 || reward == null || reward.getItem() == null) {
                continue;
            }
            if (reward.getItem().getId() == 2) {
                money += toMoney(reward.getItem().getNum());
            } else {
                diamonds += reward.getItem().getNum();
            }
        }
        return new Pair<>(diamonds, money);
    }

    /** The weekly rewards still open, money converted. */
    public static double getWeeklyReward(TaskListState state) {
        double total = 0;
        for (TaskListState.TaskItem item : state.getWeeklyTasks()) {
            ListV2Bean.TaskBean.TaskInfoBean.RewardBean reward = item.rewardV2;
            if (item.getState() == 2 || reward == null || reward.getItem() == null) {
                continue;
            }
            total += reward.getItem().getId() == 2 ? toMoney(reward.getItem().getNum()) : reward.getItem().getNum();
        }
        return total;
    }

    private static boolean allCollected(List<TaskListState.TaskItem> items) {
        for (TaskListState.TaskItem item : items) {
            if (item.getState() != 2) {
                return false;
            }
        }
        return true;
    }

    private static double toMoney(double num) {
        ConfigBean config = ApiManager.getInstance().getCachedHallConfig();
        return config == null ? num : num / config.getWithdrawRatio();
    }
}
