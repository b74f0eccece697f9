package com.tormeria;

public  interface PickerCallback {
    /**
     * Gives the position together with whether it came from a cancel.
     */
    void onSelected(boolean isCancel,int position);
    void onConfirm();
    void onCancel();
    /** The page asks its host to show the invite rules. */
    void onInviteRuleClick();
}
