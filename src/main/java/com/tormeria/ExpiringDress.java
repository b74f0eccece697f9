/*
 * Immutable pairing of a ConfigBean.DressBean with an end time, both fixed at construction.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

public class ExpiringDress {
    public final ConfigBean.DressBean dress;
    public final long endTime;

    public ExpiringDress(ConfigBean.DressBean dress, long endTime) {
        this.dress = dress;
        this.endTime = endTime;
    }

    public ConfigBean.DressBean getDress() {
        return dress;
    }

    public long getEndTime() {
        return endTime;
    }
}
