/*
 * Bundles the three task lists of one task-center load. The constructor keeps the given list
 * references as they are, and the getters hand them back, so a later change to a passed list shows
 * through this state. The nested TaskItem shadows com.tormeria.TaskItem inside this file, so every
 * unqualified TaskItem here, including the one in equals, means the nested type.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.taskv2.beans.ListV2Bean;
import java.util.List;
import java.util.Objects;

/**
 * The task lists of the task center: one-off tasks (period 0), daily tasks (period 1, with the
 * sign-in first) and weekly tasks (period 2).
 */
public class TaskListState {
    public final List<TaskItem> onceTasks;
    public final List<TaskItem> dailyTasks;
    public final List<TaskItem> weeklyTasks;

    public List<TaskItem> getOnceTasks() {
        return onceTasks;
    }

    public List<TaskItem> getDailyTasks() {
        return dailyTasks;
    }

    public List<TaskItem> getWeeklyTasks() {
        return weeklyTasks;
    }

    public TaskListState(List<TaskItem> onceTasks, List<TaskItem> dailyTasks, List<TaskItem> weeklyTasks) {
        this.onceTasks = onceTasks;
        this.dailyTasks = dailyTasks;
        this.weeklyTasks = weeklyTasks;
    }

    /**
     * One task of the task list: its id and type, title, the reward text, the reward state (0 to do,
     * 1 to collect, 2 done) and the progress towards the target; the deadline is the end time.
     */
    public static class TaskItem {
        public long id;
        public int type;
        public String title;
        public String content;
        /**
         * The reward text; getReward returns this field, not rewardV2.
         */
        public String desc;
        public int state;
        /**
         * The reward bean that TaskRewardCalculator reads. equals and hashCode both leave it out,
         * so two items that differ only here compare equal.
         */
        public ListV2Bean.TaskBean.TaskInfoBean.RewardBean rewardV2;
        public long target;
        public long completeValue;
        public long deadline;
        public long rewardNum;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getReward() {
            return desc;
        }

        public int getState() {
            return state;
        }

        /**
         * Returns the same state field as getState, under a second name.
         */
        public int getStatus() {
            return state;
        }

        public long getTarget() {
            return target;
        }

        public long getProgress() {
            return completeValue;
        }

        public long getEndTime() {
            return deadline;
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setRewardV2(ListV2Bean.TaskBean.TaskInfoBean.RewardBean rewardV2) {
            this.rewardV2 = rewardV2;
        }

        public void setTarget(long target) {
            this.target = target;
        }

        public void setCompleteValue(long completeValue) {
            this.completeValue = completeValue;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        /**
         * Writes the same deadline field as setDeadline, so whichever of the two is called last
         * wins.
         */
        public void setEndTime(long deadline) {
            this.deadline = deadline;
        }

        public void setRewardNum(long rewardNum) {
            this.rewardNum = rewardNum;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TaskItem)) {
                return false;
            }
            TaskItem other = (TaskItem) o;
            // Compares every field except rewardV2. Strings go through Objects.equals, so titles
            // null and null match, while titles null and "A" differ.
            return id == other.id && type == other.type && state == other.state && target == other.target
                    && completeValue == other.completeValue && deadline == other.deadline && rewardNum == other.rewardNum
                    && Objects.equals(title, other.title) && Objects.equals(content, other.content) && Objects.equals(desc, other.desc);
        }

        @Override
        public int hashCode() {
            // Hashes only id, type, state and completeValue, which equals also checks, so equal
            // items always get equal hashes. Items that differ only in title or deadline share a
            // hash and are told apart by equals.
            return Objects.hash(id, type, state, completeValue);
        }
    }
}
