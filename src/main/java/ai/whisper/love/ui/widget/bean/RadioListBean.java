/*
 * Adds a mutable selected flag to a dictionary entry so a radio-style list can mark which entry is
 * chosen.
 */
package ai.whisper.love.ui.widget.bean;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.DicsBean;

/**
 * 选中标记
 */
public class RadioListBean extends DicsBean.DicBean {
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
