package com.tormeria;

import java.util.List;

/**
 * Posted when the task panels shown on the profile editing screen change.
 */
public class MoLiaoUserInfoTasksChangedEvent {
    public final List<TaskStatus> tasks;

    public MoLiaoUserInfoTasksChangedEvent(List<TaskStatus> tasks) {
        this.tasks = tasks;
    }

    public List<TaskStatus> getTasks() {
        return tasks;
    }
}
