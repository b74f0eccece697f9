/*
 * Fluent builder that fills one TimePickerOptions object and hands it to a TimePickerView. Every
 * setter writes fields on that same object without validation and returns this for chaining. build
 * passes the shared options object itself, so building twice yields views that share one options
 * object, and setters called afterwards still change it.
 */
package com.tormeria;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder2 {
    /**
     * Created once per builder and shared with every view that build returns.
     */
    public TimePickerOptions options;


    public TimePickerBuilder2(Context context, OnTimeSelectListener listener) {
        options = new TimePickerOptions(2);
        // Context and selection listener go into the options before any setter runs, so every
        // built view receives them.
        options.context = context;
        options.timeSelectListener = listener;
    }


    /**
     * 年月日时分秒 的显示与隐藏
     */
    public TimePickerBuilder2 setType(boolean[] type) {
        // The array is stored as given; its length and order are not checked here.
        options.type = type;
        return this;
    }

    /**
     * 拓展字段
     */
    public TimePickerBuilder2 setPickerContext(PickerContext pickerContext) {
        options.pickerContext = pickerContext;
        return this;
    }

    /**
     * 设置滚轮的布局id
     */
    public TimePickerBuilder2 setLayoutRes(int res) {
        options.layoutRes = res;
        return this;
    }

    /**
     * 设置选项的单位
     *
     * @param label1 单位
     */
    public TimePickerBuilder2 setLabels(String label1, String label2, String label3,
                                        String label4, String label5, String label6) {
        // Labels map in order: label1 to year, label2 to month, label3 to day, label4 to hours,
        // label5 to minutes and label6 to seconds.
        options.label_year = label1;
        options.label_month = label2;
        options.label_day = label3;
        options.label_hours = label4;
        options.label_minutes = label5;
        options.label_seconds = label6;
        return this;
    }


    /**
     * 年月日时分秒的默认显示格式
     */
    public TimePickerBuilder2 setDateWheelStyle(int dateWheelStyle, LabelFormatter labelFormatter) {
        // Style and formatter are set together, so passing a null formatter overwrites any earlier
        // one.
        options.dateWheelStyle = dateWheelStyle;
        options.labelFormatter = labelFormatter;
        return this;
    }

    /**
     * 获取使用当前Builder构建出来的控件
     */
    public TimePickerView build() {
        // Each call creates a new view over the same options object.
        return new TimePickerView(options);
    }

    /**
     * 设置确定按钮文字
     */
    public TimePickerBuilder2 setSubmitText(String textContentConfirm) {
        options.textContentConfirm = textContentConfirm;
        return this;
    }

    /**
     * 设置确定按钮文字颜色
     */
    public TimePickerBuilder2 setSubmitColor(@ColorInt int textColorConfirm) {
        options.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * 设置确定按钮文字大小
     */
    public TimePickerBuilder2 setSubmitTextSize(int textSizeSubmitCancel) {
        // Writes textSizeSubmitCancel, which is a different field from the textSizeCancel that
        // setCancelTextSize writes.
        options.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    /**
     * 设置滚轮文字X轴偏移量
     */
    public TimePickerBuilder2 setTextXOffset(int x_offset_year, int x_offset_month,
                                             int x_offset_day, int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        // Offsets follow the same year-to-seconds order as setLabels.
        options.x_offset_year = x_offset_year;
        options.x_offset_month = x_offset_month;
        options.x_offset_day = x_offset_day;
        options.x_offset_hours = x_offset_hours;
        options.x_offset_minutes = x_offset_minutes;
        options.x_offset_seconds = x_offset_seconds;
        return this;
    }

    /**
     * 设置取消按钮文字大小
     */
    public TimePickerBuilder2 setCancelTextSize(int size) {
        options.textSizeCancel = size;
        return this;
    }

    /**
     * 设置标题文字大小
     */
    public TimePickerBuilder2 setTitleTextSize(int size) {
        options.textSizeTitle = size;
        return this;
    }


    /**
     * 设置标题
     */
    public TimePickerBuilder2 setTitleText(String textContentTitle) {
        options.textContentTitle = textContentTitle;
        return this;
    }

    /**
     * 设置标题颜色
     */
    public TimePickerBuilder2 setTitleColor(int textColorTitle) {
        options.textColorTitle = textColorTitle;
        return this;
    }

    /**
     * 设置分割线颜色
     */
    public TimePickerBuilder2 setDividerColor(@ColorInt int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    /**
     * 设置分割线的样式
     */
    public TimePickerBuilder2 setDividerStyle(int dividerStyle) {
        options.dividerStyle = dividerStyle;
        return this;
    }

    public TimePickerBuilder2 setDividerCount(int dividerCount) {
        options.dividerCount = dividerCount;
        return this;
    }

    /**
     * 设置行间距倍数
     */
    public TimePickerBuilder2 setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // The multiplier is stored as given; no range is enforced here.
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * 设置选中项字体颜色
     */
    public TimePickerBuilder2 setTextColorCenter(@ColorInt int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 设置未选中项字体颜色
     */
    public TimePickerBuilder2 setTextColorOut(int textColorOut) {
        options.textColorOut = textColorOut;
        return this;
    }


    /**
     * 设置中间背景色
     */
    public TimePickerBuilder2 setDecorColor(@ColorInt int decorColor) {
        // Shares the decorColor field with the deprecated setBgColor, so whichever is called last
        // wins.
        options.decorColor = decorColor;
        return this;
    }

    /**
     * 是否自定义中间背景色
     */
    public TimePickerBuilder2 setIsDecorColor(boolean isDecorColor) {
        options.isDecorColor = isDecorColor;
        return this;
    }

    /**
     * 设置父容器
     */
    public TimePickerBuilder2 setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    /**
     * 设置背景颜色
     */
    @Deprecated
    public TimePickerBuilder2 setBgColor(int bgColor) {
        // Writes decorColor, the same field that setDecorColor sets.
        options.decorColor = bgColor;
        return this;
    }

    /**
     * 设置显示可见条目数
     */
    public TimePickerBuilder2 setItemsVisible(int itemsVisible) {
        options.itemsVisible = itemsVisible;
        return this;
    }

    /**
     * 设置是否是对话框模式
     */
    public TimePickerBuilder2 setIsDialog(boolean isDialog) {
        // isDialog is only stored here; applying it is left to TimePickerView.
        options.isDialog = isDialog;
        return this;
    }

    /**
     * 设置日期，当前日期
     */
    public TimePickerBuilder2 setDate(Calendar date) {
        // Keeps the caller's Calendar object itself, so later changes to it show through the
        // options.
        options.date = date;
        return this;
    }

    /**
     * 设置日期范围
     */
    public TimePickerBuilder2 setRangeDate(Calendar startDate, Calendar endDate) {
        // Both ends are stored as given; nothing here checks that startDate precedes endDate or
        // that either one is non-null.
        options.start = startDate;
        options.end = endDate;
        return this;
    }

    /**
     * 设置item对齐方式
     */
    public TimePickerBuilder2 setGravity(int gravity) {
        options.gravity = gravity;
        return this;
    }

    /**
     * 设置滚轮滚动监听器
     */
    public TimePickerBuilder2 setTimeSelectChangeListener(WheelView.c listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * 设置是否显示中间文字label
     */
    public TimePickerBuilder2 setIsCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    /**
     * 设置是否可滚动循环
     */
    public TimePickerBuilder2 setCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }


    /**
     * 设置点击屏幕外是否可以取消
     */
    public TimePickerBuilder2 setOutSideCancelable(boolean cancelable) {
        // outSideCancelable is a separate field from canCancelAble, which setCancelable sets; each
        // one is stored independently.
        options.outSideCancelable = cancelable;
        return this;
    }

    /**
     * 设置取消点击监听器
     */
    public TimePickerBuilder2 setOnCancelClickListener(android.view.View.OnClickListener cancelListener) {
        options.cancelClickListener = cancelListener;
        return this;
    }

    public TimePickerBuilder2 setCancelable(boolean canCancelable) {
        options.canCancelAble = canCancelable;
        return this;
    }
    public TimePickerBuilder2 setCancelText(String cancelText) {
        // Sets only the cancel button text; textSizeCancel and cancelClickListener are set by
        // their own methods.
        options.textContentCancel = cancelText;
        return this;
    }
}
