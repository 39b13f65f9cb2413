/*
 * Stores the title, listener and starting date in the constructor but builds its views only in
 * onCreate, which Dialog runs when it is first shown; the picker is set to the stored date there.
 * Confirm reads the picker back and gives year, month and day to the listener before dismissing.
 * Cancel only dismisses.
 */
package com.raltelin.copyright.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.raltelin.copyright.R;

/**
 * Titled year/month/day picker. Confirm reports the date (month 0-based, as Calendar.MONTH) and
 * closes; cancel just closes. The last constructor argument says whether back and outside taps
 * may close it.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear, int dayOfMonth);
    }

    Context context;
    String title;
    OnDateSetListener onDateSetListener;
    int year;
    int monthOfYear;
    int dayOfMonth;

    public DatePickerDialog(Context context, String title, OnDateSetListener onDateSetListener,
                            int year, int monthOfYear, int dayOfMonth, boolean cancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.onDateSetListener = onDateSetListener;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        // Both flags follow the same argument, so a non-cancelable dialog closes only through its
        // buttons.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background means only the inflated layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View dialog = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog, null);
        setContentView(dialog);

        TextView titleView = (TextView) dialog.findViewById(R.id.date_dialog_title);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.date_dialog_picker);
        Button okButton = (Button) dialog.findViewById(R.id.date_dialog_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.date_dialog_cancel);
        titleView.setText(title);
        // monthOfYear is 0-based, so 0 is January; a 1-based month would show the date one month
        // later.
        datePicker.updateDate(year, monthOfYear, dayOfMonth);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus makes the picker commit a value still being typed into one of its
                // fields before the date is read.
                datePicker.clearFocus();
                // With no listener, confirm just closes the dialog.
                if (onDateSetListener != null) {
                    onDateSetListener.onDateSet(datePicker.getYear(), datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
