/*
 * Fluent builder for an options picker. Every setter writes one or more fields of a single
 * TimePickerOptions object and returns this, and build passes that object to a new OptionsPicker.
 * Because all settings live in one object, a later call overwrites an earlier one on the same
 * field, and some setters share fields.
 */
package com.tormeria;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.contrarywind.view.WheelView;

@SuppressWarnings("all")
public class OptionsPickerBuilder {

    /**
     * Created in the constructor with the context and listener already set; every setter writes
     * into this one object.
     */
    public TimePickerOptions params;

    public OptionsPickerBuilder(Context context, ViewPositionListener listener) {
        params = new TimePickerOptions(1);
        params.context = context;
        params.listener = listener;
    }

    /**
     * 取消按钮的字体大小
     */
    public OptionsPickerBuilder setCancelTextSize(int textSize) {
        params.cancelTextSize = textSize;
        return this;
    }

    /**
     * 取消按钮的文字
     */
    public OptionsPickerBuilder setCancelText(String textContentCancel) {
        params.cancelText = textContentCancel;
        return this;
    }

    /**
     * 选择器中间颜色
     */
    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        params.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 分隔线颜色
     */

    public OptionsPickerBuilder setDividerColor(@ColorInt int dividerColor) {
        params.dividerColor = dividerColor;
        return this;
    }

    /**
     * 默认选中项
     */
    public OptionsPickerBuilder setSelectedOptions(int option1, int option2, int option3) {
        // These three fields are separate from currentItem, currentItem2 and currentItem3, which
        // setCurrentItem and its variants write.
        params.selectedOption1 = option1;
        params.selectedOption2 = option2;
        params.selectedOption3 = option3;
        return this;
    }

    /**
     * Writes lineSpacing, a different field from the lineSpacingMultiplier that
     * setLineSpacingMultiplier sets.
     */
    public OptionsPickerBuilder setLineSpacing(int lineSpacing) {
        params.lineSpacing = lineSpacing;
        return this;
    }


    /**
     * Set text content offset
     *
     * @param xOffset offset x
     */
    public OptionsPickerBuilder setTextXOffset(int xOffset) {
        params.textXOffset = xOffset;
        return this;
    }

    /**
     * @param yOffset offset y
     */
    public OptionsPickerBuilder setTextYOffset(int yOffset) {
        params.textYOffset = yOffset;
        return this;
    }

    /**
     * 单位
     */
    public OptionsPickerBuilder setLabelText(String label) {
        params.labelText = label;
        return this;
    }

    /**
     * 字体样式
     */

    public OptionsPickerBuilder setTypeface(Typeface typeface) {
        params.typeface = typeface;
        return this;
    }

    public OptionsPickerBuilder setOnClickListener(View.OnClickListener onClickListener) {
        params.clickListener = onClickListener;
        return this;
    }

    /**
     * Build a OptionsPicker
     *
     * @return instance of OptionsPicker
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> OptionsPicker<T> build() {
        // The unchecked cast does not check T. The raw OptionsPicker is built from params as they
        // stand at this call.
        return (OptionsPicker<T>) new OptionsPicker(params);
    }



    /**
     * 循环
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        // Sets a single cyclic flag. setCyclicParts writes cyclicOption1 to cyclicOption3 instead,
        // so the two calls do not overwrite each other.
        this.params.cyclic = cyclic;
        return this;
    }

    /**
     * 可取消
     */
    public OptionsPickerBuilder setCancelable(boolean cancelable) {
        this.params.cancelable = cancelable;
        return this;
    }

    /**
     * 中间label显示粗体
     */
    public OptionsPickerBuilder setBold(boolean isBold) {
        this.params.bold = isBold;
        return this;
    }

    /**
     * 文字逐渐透明
     */
    public OptionsPickerBuilder setCenterLabel(boolean centerLabel) {
        params.centerLabel = centerLabel;
        return this;
    }

    /**
     * 文字大小，单位是sp
     */
    public OptionsPickerBuilder setTextSize(int textSize) {
        // setSelectedTextSize writes this same textSize field, so the last call wins:
        // setTextSize(18) then setSelectedTextSize(14) leaves 14.
        params.textSize = textSize;
        return this;
    }

    /**
     * 设置布局的item数
     */
    public OptionsPickerBuilder setItemsVisible(int itemsVisibleCount) {
        params.itemsVisible = itemsVisibleCount;
        return this;
    }

    /**
     * 设置item间距
     *
     * @param textDistance 设置Distance
     */
    public OptionsPickerBuilder setTextDistance(int textDistance) {
        params.textDistance = textDistance;
        return this;
    }

    /**
     * 确定按钮文字
     */
    public OptionsPickerBuilder setSubmitText(String submitTextContent) {
        params.submitText = submitTextContent;
        return this;
    }

    /**
     * 标题文字大小
     */
    public OptionsPickerBuilder setTitleSize(int textSizeTitle) {
        params.titleSize = textSizeTitle;
        return this;
    }

    /**
     * 多级选项设置循环
     *
     * @param cyclic1 第1级
     * @param cyclic2 第2级
     * @param cyclic3 第3级
     */
    public OptionsPickerBuilder setCyclicParts(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        params.cyclicOption1 = cyclic1;
        params.cyclicOption2 = cyclic2;
        params.cyclicOption3 = cyclic3;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        this.params.decorView = decorView;
        return this;
    }
    /**
     * 设置标题背景色
     */
    public OptionsPickerBuilder setBgColor(@ColorInt int bgColorTitle) {
        params.bgColor = bgColorTitle;
        return this;
    }

    public OptionsPickerBuilder setItemSelectedListener(WheelView.c wheelSelectedListener) {
        this.params.itemSelectedListener = wheelSelectedListener;
        return this;
    }

    public OptionsPickerBuilder setAnimationStyle(int animationStyle) {
        params.animationStyle = animationStyle;
        return this;
    }

    /**
     * 设置选项的单位
     *
     * @param label1 单位
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        params.label1 = label1;
        params.label2 = label2;
        params.label3 = label3;
        return this;
    }

    /**
     * 自定义布局中子控件事件
     */
    public OptionsPickerBuilder setViewListener(int layoutRes, LabelFormatter listener) {
        // Sets the custom layout id and its listener together, so neither can be replaced alone.
        params.layoutId =layoutRes;
        params.viewListener = listener;
        return this;
    }

    /**
     * 设置间距倍数
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        params.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * 选项改变时的监听
     */
    public OptionsPickerBuilder setOnOptionsSelectChangeListener(OnOptionsSelectChangeListener optionsSelectChangeListener) {
        params.optionsSelectChangeListener = optionsSelectChangeListener;
        return this;
    }

    public OptionsPickerBuilder setCenterOnly(boolean isCenterOnly) {
        params.centerOnly = isCenterOnly;
        return this;
    }

    @Deprecated
    public OptionsPickerBuilder setSelectedTextSize(int textSize) {
        // Writes the same field as setTextSize.
        params.textSize = textSize;
        return this;
    }

    /**
     * 下标
     */
    public OptionsPickerBuilder setCurrentItem(int currentItem) {
        // Writes only currentItem. setCurrentItems also writes currentItem2, and
        // setCurrentItemsAll writes all three. Fields a call does not name keep their earlier
        // values: setCurrentItemsAll(1,2,3) then setCurrentItems(4,5) leaves 4, 5, 3.
        params.currentItem = currentItem;
        return this;
    }
    public OptionsPickerBuilder setCurrentItems(int currentItem,int currentItem2) {
        params.currentItem = currentItem;
        params.currentItem2 = currentItem2;
        return this;
    }

    public OptionsPickerBuilder setCurrentItemsAll(int currentItem,int currentItem2,int currentItem3) {
        params.currentItem = currentItem;
        params.currentItem2 = currentItem2;
        params.currentItem3 = currentItem3;
        return this;
    }
    /**
     * 添加选项最大数量
     */
    public OptionsPickerBuilder setMaxItems(int max) {
        // Stored as given; no bound is checked here.
        params.maxItems = max;
        return this;
    }

    public OptionsPickerBuilder setDialog(boolean isDialog) {
        params.isDialog = isDialog;
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int outSideColor) {
        params.outSideColor = outSideColor;
        return this;
    }
}
