/*
 * Wraps a ConfigBean.Item by passing it unchanged to the DataWrapper constructor.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean;

public class MedalConfigWrapper extends DataWrapper<ConfigBean.Item> {
    public MedalConfigWrapper(ConfigBean.Item data) {
        super(data);
    }
}
