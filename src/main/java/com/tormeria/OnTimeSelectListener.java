package com.tormeria;

import java.util.Date;

/**
 * Called with the newly selected date each time the selection changes.
 */
public interface OnTimeSelectListener {
    void onTimeSelectChanged(Date date);
}
