/*
 * Typed DataWrapper subclass for a list of TIMGroup. It only passes the list to super.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TIMGroup;

import java.util.List;

/**
 * 使用TIMGroup list的DataWrapper
 */
public class TimGroupListWrapper extends DataWrapper<List<TIMGroup>> {
    public TimGroupListWrapper(List<TIMGroup> data) {
        super(data);
    }
}
