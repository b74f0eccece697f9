/*
 * Plain holder of picker settings that a builder fills in and a picker view reads. Every field is
 * public and mutable except pickerType, which is fixed at construction. Fields are grouped by the
 * picker that reads them: time picker, options picker, or both. TimePickerView reads context,
 * date, start, end, the title and button texts, the select and cancel listeners, and the two
 * cancel flags.
 */
package com.tormeria;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * The settings one picker builder collects: type 2 for a time picker, 1 for an options picker.
 */
public class TimePickerOptions {
    /**
     * This is final, so one options object serves one picker kind for its whole life.
     */
    public final int pickerType;

    public Context context;
    public ViewGroup decorView;
    public int layoutRes;
    public int layoutId;

    // time picker
    public OnTimeSelectListener timeSelectListener;
    public WheelView.c timeSelectChangeListener;
    public View.OnClickListener cancelClickListener;
    public PickerContext pickerContext;
    public LabelFormatter labelFormatter;
    /**
     * There are six flags, one per wheel; the default turns the first three on and the last three
     * off.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * This is the date shown when the picker opens; TimePickerView falls back to the current time
     * when it is null.
     */
    public Calendar date;
    /**
     * These are the lower and upper bounds; TimePickerView leaves a side open when its bound is
     * null.
     */
    public Calendar start;
    public Calendar end;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int x_offset_year, x_offset_month, x_offset_day, x_offset_hours, x_offset_minutes, x_offset_seconds;
    public int dateWheelStyle;
    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm;
    public int textColorTitle;
    public int textSizeSubmitCancel;
    public int textSizeCancel;
    public int textSizeTitle;
    public int dividerStyle;
    public int dividerCount;
    public int textColorOut;
    public int decorColor;
    public boolean isDecorColor;
    public boolean isDialog;
    public int gravity;
    public boolean isCenterLabel;
    /**
     * Both flags default to true, so the dialog can be dismissed by an outside tap or a back press
     * unless the builder turns them off. TimePickerView passes them to setCanceledOnTouchOutside
     * and setCancelable.
     */
    public boolean outSideCancelable = true;
    public boolean canCancelAble = true;

    // options picker
    public ViewPositionListener listener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public WheelView.c itemSelectedListener;
    public LabelFormatter viewListener;
    public View.OnClickListener clickListener;
    public Typeface typeface;
    public String cancelText;
    public String submitText;
    public String labelText;
    public String label1, label2, label3;
    public int cancelTextSize;
    public int titleSize;
    public int textSize;
    public int textXOffset;
    public int textYOffset;
    public int textDistance;
    public int lineSpacing;
    public int bgColor;
    public int animationStyle;
    public int selectedOption1, selectedOption2, selectedOption3;
    public int currentItem, currentItem2, currentItem3;
    public int maxItems;
    public int outSideColor;
    public boolean cancelable = true;
    public boolean bold;
    public boolean centerLabel;
    public boolean centerOnly;
    public boolean cyclicOption1, cyclicOption2, cyclicOption3;

    // shared
    public int textColorCenter;
    public int dividerColor;
    public float lineSpacingMultiplier;
    public int itemsVisible;
    public boolean cyclic;

    /**
     * Every other field keeps its Java default (null, 0 or false), or the initializer above, until
     * the builder sets it.
     */
    public TimePickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
