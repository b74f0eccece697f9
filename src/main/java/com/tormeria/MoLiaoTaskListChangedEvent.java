package com.tormeria;

/**
 * Posted when the task center lists change.
 */
public class MoLiaoTaskListChangedEvent {
    public final TaskListState taskListState;

    public MoLiaoTaskListChangedEvent(TaskListState taskListState) {
        this.taskListState = taskListState;
    }

    public TaskListState getTaskListState() {
        return taskListState;
    }
}
