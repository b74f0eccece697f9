/*
 * Callback interface that receives the vertical and loop flags when either one changes.
 */
package com.tormeria;

/**
 * 变化通知
 */
public interface ChangeListener {
    void onChanged(boolean vertical, boolean loop);
}
