package com.tormeria;

import java.util.List;

/**
 * Posted when the user tasks shown on the message tab change.
 */
public class MoLiaoMessageTasksChangedEvent {
    public final List<TaskItem> tasks;

    public MoLiaoMessageTasksChangedEvent(List<TaskItem> tasks) {
        this.tasks = tasks;
    }

    public List<TaskItem> getTasks() {
        return tasks;
    }
}
