/*
 * Immutable event wrapping a possibly null PeriodTaskInfo, readable through the field or
 * getData().
 */
package com.tormeria;

import androidx.annotation.Nullable;

public class MoLiaoHomeTaskChangedEvent {
    @Nullable
    public final PeriodTaskInfo data;

    public MoLiaoHomeTaskChangedEvent(@Nullable PeriodTaskInfo data) {
        this.data = data;
    }

    public PeriodTaskInfo getData() {
        return data;
    }

}
