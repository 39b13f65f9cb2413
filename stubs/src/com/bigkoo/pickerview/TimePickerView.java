// Stand-in for the Android-PickerView library (not served): only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    /**
     * The wheels are plain Android NumberPickers, each showing its label through a formatter,
     * where the library draws its own wheel views.
     */
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar date;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
        type = builder.type;
        labels = builder.labels;
        date = builder.date;
    }

    /**
     * This only stores the date for the next addWheels call, whereas the library's setDate also
     * moves wheels that are already shown to it.
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    void addWheels() {
        Calendar selected = date == null ? Calendar.getInstance() : date;
        int[] min = {START_YEAR, 1, 1, 0, 0, 0};
        int[] max = {END_YEAR, 12, 31, 23, 59, 59};
        for (int i = 0; i < wheels.length; i++) {
            final String label = labels[i] == null ? "" : labels[i];
            NumberPicker wheel = addWheel();
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(Math.max(min[i], Math.min(max[i], value)));
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener dayLimiter = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitDays();
            }
        };
        wheels[0].setOnValueChangedListener(dayLimiter);
        wheels[1].setOnValueChangedListener(dayLimiter);
        limitDays();
    }

    @Override
    void onSubmit(View submitView) {
        Calendar result = Calendar.getInstance();
        result.clear();
        result.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        listener.onTimeSelect(result.getTime(), submitView);
    }

    private void limitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends StyleBuilder<Builder> {

        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, false};
        private final String[] labels = new String[6];
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setContentSize(int size) {
            style.contentSize = size;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String minute, String seconds) {
            labels[0] = year;
            labels[1] = month;
            labels[2] = day;
            labels[3] = hours;
            labels[4] = minute;
            labels[5] = seconds;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
