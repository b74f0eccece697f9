/*
 * Callback that receives a chosen Date together with a View.
 */
package com.tormeria;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelectChanged(Date date, View v);
}
