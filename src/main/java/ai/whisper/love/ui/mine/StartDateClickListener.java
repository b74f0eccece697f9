/*
 * Opens a year-month-day picker for the start of the transaction date range and passes the
 * confirmed date to CbMingXiAct.setStartDate. Cancelling calls setStartDate(null), clearing the
 * start bound, and both paths reload the list.
 */
package ai.whisper.love.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tormeria.DateParser;
import com.tormeria.DateUtils;
import com.tormeria.ThrottleClickListener4;
import com.tormeria.TimePickerBuilder2;
import com.tormeria.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class StartDateClickListener implements ThrottleClickListener4 {
    private final Calendar calendar;
    private final TextView view;
    private final CbMingXiAct activity;
    public StartDateClickListener(CbMingXiAct act,Calendar calendar,TextView view){
        activity = act;
        this.calendar = calendar;
        this.view = view;
    }
    @Override
    public void onThrottleClick(View v) {
        // The selectable range runs from the calendar given at construction up to now; the picker
        // is rebuilt on each click, so the upper bound is the time of the click.
        TimePickerView start_time_picker = new TimePickerBuilder2(activity, (date, v1) ->{
            activity.setStartDate(date);
        }).setType(new boolean[]{true,true,true,false,false,false})
                .setRangeDate(calendar,Calendar.getInstance())
                .setOnCancelClickListener(view->{
                    activity.setStartDate(null);
                })
                .build();

        // Reads the view field, not the cancel lambda's parameter of the same name; an empty label
        // starts the picker at today, otherwise at the shown yyyy-MM-dd date.
        Calendar defaultCalendar = DateParser.parse(TextUtils.isEmpty(view.getText().toString()) ?
                DateUtils.format(new Date(), "yyyy-MM-dd") :view.getText().toString());
        start_time_picker.setDate(defaultCalendar);
        start_time_picker.show();
    }
}
