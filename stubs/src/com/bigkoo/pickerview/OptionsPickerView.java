// Stand-in for the Android-PickerView library (not served): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final boolean[] cyclic;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
        cyclic = builder.cyclic;
    }

    public <T> void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    @Override
    void addWheels() {
        wheel1 = addWheel();
        setValues(wheel1, options1, cyclic[0]);
        wheel2 = null;
        wheel3 = null;
        if (options2 != null) {
            wheel2 = addWheel();
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshWheel2();
                }
            });
            if (options3 != null) {
                wheel3 = addWheel();
                wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        refreshWheel3();
                    }
                });
            }
            refreshWheel2();
        }
    }

    @Override
    void onSubmit(View submitView) {
        if (options1 == null || options1.isEmpty()) {
            return;
        }
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), submitView);
    }

    private void refreshWheel2() {
        setValues(wheel2, itemAt(options2, wheel1.getValue()), cyclic[1]);
        if (wheel3 != null) {
            refreshWheel3();
        }
    }

    private void refreshWheel3() {
        List<? extends List<?>> level = itemAt(options3, wheel1.getValue());
        setValues(wheel3, itemAt(level, wheel2.getValue()), cyclic[2]);
    }

    private static <L extends List<?>> L itemAt(List<L> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static void setValues(NumberPicker wheel, List<?> items, boolean wrap) {
        List<?> shown = items == null ? Collections.emptyList() : items;
        String[] values = new String[Math.max(1, shown.size())];
        for (int i = 0; i < values.length; i++) {
            Object item = i < shown.size() ? shown.get(i) : null;
            // Each item is shown with String.valueOf. The library instead shows an item that
            // implements its IPickerViewData interface by that item's getPickerViewText.
            values[i] = item == null ? "" : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(wrap);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends StyleBuilder<Builder> {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private final boolean[] cyclic = new boolean[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentTextSize(int size) {
            style.contentSize = size;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            style.outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
