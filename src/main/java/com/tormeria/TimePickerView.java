/*
 * Wraps a platform DatePickerDialog around a shared TimePickerOptions. show reads the options at
 * call time, so setDate or builder changes made before show take effect. The positive button
 * builds a Calendar from the picker's year, month and day and passes its Date to the time-select
 * listener. The negative button hands the DatePicker to the cancel click listener.
 */
package com.tormeria;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker built by TimePickerBuilder2 from its options: shows the set date within the set
 * range, reports the chosen date to the select listener, and cancel to the cancel listener.
 */
public class TimePickerView {
    private final TimePickerOptions options;

    public TimePickerView(TimePickerOptions options) {
        this.options = options;
    }

    /**
     * The date shown first when the picker opens.
     */
    public void setDate(Calendar date) {
        options.date = date;
    }

    public void show() {
        // With no date set, the dialog opens on today.
        Calendar shown = options.date != null ? options.date : Calendar.getInstance();
        // No OnDateSetListener is given; the chosen date is read in the positive button handler
        // set below.
        DatePickerDialog dialog = new DatePickerDialog(options.context, null,
                shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        // Only bounds that are not null are applied, so either side can stay open.
        if (options.start != null) {
            picker.setMinDate(options.start.getTimeInMillis());
        }
        if (options.end != null) {
            picker.setMaxDate(options.end.getTimeInMillis());
        }
        if (options.textContentTitle != null) {
            dialog.setTitle(options.textContentTitle);
        }
        dialog.setCancelable(options.canCancelAble);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE,
                options.textContentConfirm != null ? options.textContentConfirm : options.context.getString(android.R.string.ok),
                (d, which) -> {
                    // This starts from now, so only the year, month and day come from the picker.
                    // For example, choosing March 3 with a tap at 14:05 yields March 3 at 14:05.
                    Calendar chosen = Calendar.getInstance();
                    chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (options.timeSelectListener != null) {
                        options.timeSelectListener.onTimeSelectChanged(chosen.getTime(), picker);
                    }
                });
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE,
                options.textContentCancel != null ? options.textContentCancel : options.context.getString(android.R.string.cancel),
                (d, which) -> {
                    if (options.cancelClickListener != null) {
                        options.cancelClickListener.onClick(picker);
                    }
                });
        dialog.show();
    }
}
