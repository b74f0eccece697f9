package com.tormeria;

public  interface PickerCallback {
    /**
     * Gives the position together with whether it came from a cancel.
     */
    void onSelected(boolean isCancel,int position);
    void onConfirm();
    void onCancel();
}
