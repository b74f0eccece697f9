package com.tormeria;

/**
 * The window side a drawer popup built by ListDialog.DialogBuilder sits on.
 */
public enum PopupSide {
    Right
}
