/*
 * Opens a year-month-day picker for the end of the transaction date range and passes the confirmed
 * date to CbMingXiAct.setEndDate, which stores it and reloads the list. Cancelling clears the end
 * date through ClearEndDateClickListener. The selectable range runs from the shared lower-bound
 * calendar up to the moment of the click, since the picker is rebuilt on each click.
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

public class EndDateClickListener implements ThrottleClickListener4 {
    private final Calendar calendar;
    /**
     * Package-private so ClearEndDateClickListener can reach the activity.
     */
    final CbMingXiAct activity;
    private final TextView startView;
    private final TextView endView;
    public EndDateClickListener(CbMingXiAct act,Calendar calendar,TextView view,TextView startView){
        activity = act;
        this.calendar = calendar;
        this.endView = view;
        this.startView = startView;
    }
    @Override
    public void onThrottleClick(View v) {
        TimePickerView time_end_picker = new TimePickerBuilder2(activity, (date, v1) -> {
            activity.setEndDate(date);
        }).setType(new boolean[]{true,true,true,false,false,false})
                .setOnCancelClickListener(new ClearEndDateClickListener(this))
                .setRangeDate(calendar,Calendar.getInstance())
                .build();
        // The picker starts at the date shown in the end label, or at today when the label is
        // empty; the label already holds yyyy-MM-dd, the same format as the fallback.
        Calendar defaultCalendar = DateParser.parse(TextUtils.isEmpty(endView.getText().toString()) ?
                        DateUtils.format(new Date(), "yyyy-MM-dd") :endView.getText().toString());
        time_end_picker.setDate(defaultCalendar);
        time_end_picker.show();
    }
}
