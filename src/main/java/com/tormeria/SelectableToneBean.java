/*
 * Extends ListBean.ToneBean with a public isDefault flag, read through isDefault() and written
 * through setDefault().
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.tone.bean.ListBean;

public class SelectableToneBean extends ListBean.ToneBean{

    public boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        this.isDefault = aDefault;
    }
}
