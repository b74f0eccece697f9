package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

/**
 * A dress (seat frame, bubble, tail light, public screen) with its config: as shop goods (goods id,
 * price, days it lasts) or as one the user owns (type, end time, whether it is worn).
 */
public class DressItem {
    private long id;
    private Integer price;
    private Integer time;
    private int type;
    private long endTime;
    private boolean isInUse;
    private ConfigBean.DressBean dress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean getIsInUse() {
        return isInUse;
    }

    public void setIsInUse(boolean isInUse) {
        this.isInUse = isInUse;
    }

    public ConfigBean.DressBean getDress() {
        return dress;
    }

    public void setDress(ConfigBean.DressBean dress) {
        this.dress = dress;
    }
}
