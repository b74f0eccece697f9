/*
 * Shows a dialog of one or two NumberPicker wheels for picking entries from lists. First set the
 * lists, either with setPicker, where the second wheel follows the sub-list of the first wheel's
 * entry, or with setNPicker, where the second wheel has its own fixed list. Then show builds the
 * wheels, applies the selection stored in the shared TimePickerOptions and wires the change
 * listeners. Turning the first wheel refills a linked second wheel and reports both indices. The
 * positive button passes the indices to the options' listener.
 */
package com.tormeria;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Options picker built by OptionsPickerBuilder, with one or two wheels. The second wheel lists
 * either its own items (setNPicker) or the sub-list of the first wheel's entry (setPicker).
 * Confirm reports the wheel indices to the builder's listener as (options1, options2, 0, view).
 */
public class OptionsPicker<T> {
    private final TimePickerOptions params;
    private List<T> items = new ArrayList<>();
    private List<T> items2;
    /**
     * The second wheel's list for each entry, indexed by the first wheel's position. Only
     * setPicker sets it, and setNPicker clears it, so it and items2 are never both set.
     */
    private List<List<T>> subItems;
    /**
     * Both wheels are created anew on each show and are null before it. A setSelectOptions call
     * before show only stores the indices in params.
     */
    private NumberPicker wheel1, wheel2;

    public OptionsPicker(TimePickerOptions params) {
        this.params = params;
    }

    public void setItems(List<T> items) {
        // A null list becomes empty, so fill and the confirm check never see null.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setPicker(List<T> items, List<List<T>> subItems) {
        setItems(items);
        this.subItems = subItems;
        this.items2 = null;
    }

    public void setNPicker(List<T> items, List<T> items2, List<T> items3) {
        setItems(items);
        this.items2 = items2;
        this.subItems = null;
    }

    public void setSelectOptions(int option1, int option2) {
        params.selectedOption1 = option1;
        params.selectedOption2 = option2;
        // An index past the wheel's last entry is only stored, and the wheel is left as it is. For
        // example, option1 5 on a three-entry wheel (max 2) does not move it.
        if (wheel1 != null && option1 <= wheel1.getMaxValue()) {
            wheel1.setValue(option1);
            // The second wheel is refilled before option2 is checked, so option2 is measured
            // against the sub-list of option1, not the one shown before.
            fillSecond(option1);
        }
        if (wheel2 != null && option2 <= wheel2.getMaxValue()) {
            wheel2.setValue(option2);
        }
    }

    private static String[] texts(List<?> list) {
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = list.get(i);
            // An entry that implements IPickerViewData shows its own picker text, and any other
            // entry shows String.valueOf, so a null entry reads "null".
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private static void fill(NumberPicker wheel, List<?> list) {
        String[] texts = texts(list);
        // Clearing the displayed values first lets the range change freely. The new array is set
        // only once min and max match its length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.length - 1, 0));
        // An empty list still gets the range 0..0 with one blank entry. For example, three texts
        // give max 2, and no texts give max 0 with [""].
        wheel.setDisplayedValues(texts.length > 0 ? texts : new String[]{""});
    }

    private void fillSecond(int option1) {
        if (wheel2 != null && subItems != null) {
            // An option1 past the end of subItems shows a single blank entry instead of failing.
            fill(wheel2, option1 < subItems.size() ? subItems.get(option1) : new ArrayList<>());
        }
    }

    private void notifyChange() {
        if (params.optionsSelectChangeListener != null) {
            // The third index is always 0, and the second is 0 too when there is no second wheel.
            params.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0, 0);
        }
    }

    public void show() {
        LinearLayout layout = new LinearLayout(params.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheel1 = new NumberPicker(params.context);
        fill(wheel1, items);
        wheel1.setWrapSelectorWheel(params.cyclic);
        layout.addView(wheel1, weight);
        // This reset stops a later show without items2 or subItems from keeping the old second
        // wheel.
        wheel2 = null;
        if (items2 != null || subItems != null) {
            wheel2 = new NumberPicker(params.context);
            // In setPicker mode the second wheel stays empty here, and the setSelectOptions call
            // below fills it from the selected first entry.
            if (items2 != null) {
                fill(wheel2, items2);
            }
            wheel2.setWrapSelectorWheel(params.cyclic);
            layout.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChange());
        }
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Refilling comes before notifyChange, so the reported second index is read from the
            // new sub-list.
            fillSecond(newVal);
            notifyChange();
        });
        // The larger of selectedOption1 and currentItem picks the starting first entry, and this
        // call also fills a linked second wheel.
        setSelectOptions(Math.max(params.selectedOption1, params.currentItem), params.selectedOption2);

        AlertDialog.Builder builder = new AlertDialog.Builder(params.context)
                .setView(layout)
                .setCancelable(params.cancelable)
                .setPositiveButton(params.submitText != null ? params.submitText : params.context.getString(android.R.string.ok),
                        (dialog, which) -> {
                            // Nothing is reported when the first list is empty, since the wheel
                            // then holds only the blank entry.
                            if (params.listener != null && !items.isEmpty()) {
                                params.listener.onViewAction(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0, 0, layout);
                            }
                        })
                .setNegativeButton(params.cancelText != null ? params.cancelText : params.context.getString(android.R.string.cancel),
                        (dialog, which) -> {
                            if (params.clickListener != null) {
                                // The negative button hands the layout to the click listener, and
                                // the dialog closes in either case.
                                params.clickListener.onClick((View) layout);
                            }
                        });
        builder.show();
    }
}
