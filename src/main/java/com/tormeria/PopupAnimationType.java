package com.tormeria;

/**
 * How a popup built by ListDialog.DialogBuilder enters.
 */
public enum PopupAnimationType {
    TranslateFromLeft
}
