package com.tormeria;

/**
 * Four bar visibility modes; the constants carry no values or behavior.
 */
public enum StatusBarFlag {
    /**
     * hide statusbar
     */
    FLAG_HIDE_STATUS_BAR,
    /**
     * hide navigationbar
     */
    FLAG_HIDE_NAVIGATION_BAR,
    /**
     * hide navigationbar and statusbar
     */
    FLAG_HIDE_BAR,
    /**
     * show navigationbar and statusbar
     */
    FLAG_SHOW_BAR,
}
