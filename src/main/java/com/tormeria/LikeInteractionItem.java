/*
 * An interaction item of type 0 carrying the liked moment, set through setMoment and read through
 * getDetail.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;

/**
 * Someone liked one's moment.
 */
public class LikeInteractionItem extends InteractionItem {
    private DetailBean moment;

    @Override
    public int getType() {
        return 0;
    }

    public DetailBean getDetail() {
        return moment;
    }

    public void setMoment(DetailBean moment) {
        this.moment = moment;
    }
}
