/*
 * Wraps one dictionary bean in the shared DataWrapper type, adding nothing of its own.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.DicsBean;

/**
 * 字典数据
 */
public class DicsItem extends DataWrapper<DicsBean> {

    public DicsItem(DicsBean dicsBean) {
        super(dicsBean);
    }
}
