/*
 * A MessageInfo that carries a task reward amount and two task completion flags, all fixed at
 * construction.
 */
package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class TaskRewardMessageInfo extends MessageInfo {
    /**
     * 奖励
     */
    public final long reward;
    /**
     * 新手任务是否完成
     */
    public final boolean noviceTaskCompleted;
    /**
     * 真人认证任务是否完成
     */
    public final boolean realPersonTaskCompleted;


    /**
     * Argument order is reward, realPersonTaskCompleted, noviceTaskCompleted, and the fields are assigned in that order.
     */
    public TaskRewardMessageInfo(long reward, boolean realPersonTaskCompleted, boolean noviceTaskCompleted) {
        // Every instance gets the same message type, and it is set before the fields are assigned.
        setMsgType(10003);
        this.reward = reward;
        this.realPersonTaskCompleted = realPersonTaskCompleted;
        this.noviceTaskCompleted = noviceTaskCompleted;
    }

    public long getReward() {
        return reward;
    }

    public boolean isNoviceTaskCompleted() {
        return noviceTaskCompleted;
    }

    public boolean isRealPersonTaskCompleted() {
        return realPersonTaskCompleted;
    }
}
