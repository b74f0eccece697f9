/*
 * Contract for a panel that can be shown and hidden, reports whether it is showing, and tells a
 * listener of visibility changes.
 */
package com.tormeria;

public interface FloatingPanel {

    /**
     * 显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 是否显示
     */
    boolean isShowing();

    /**
     * 设置显示与隐藏的回调
     */
    void setOnVisibilityChangeListener(OnVisibilityChangeListener listener);

    interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }

}
