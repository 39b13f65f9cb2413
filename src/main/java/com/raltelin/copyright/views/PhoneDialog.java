/*
 * Confirms a call by showing a name and a phone number in a custom-themed modal with call and
 * cancel buttons. The constructor stores the values and the listener, and onCreate inflates the
 * layout and fills it when the dialog is first shown. Each button notifies the optional
 * DialogClickListener and then dismisses the dialog.
 */
package com.raltelin.copyright.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltelin.copyright.R;

/**
 * Asks whether to call a number: shows a name and the phone number with call and cancel buttons.
 * The listener is told first and the dialog closes afterwards; obj is the phone number.
 */
public class PhoneDialog extends Dialog {
    Context context;
    String name;
    String phone;
    DialogClickListener dialogClickListener;

    public PhoneDialog(Context context, String name, String phone, DialogClickListener dialogClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.name = name;
        this.phone = phone;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View dialog = LayoutInflater.from(context).inflate(R.layout.phone_dialog, null);
        setContentView(dialog);

        TextView nameView = (TextView) dialog.findViewById(R.id.phone_dialog_name);
        TextView phoneView = (TextView) dialog.findViewById(R.id.phone_dialog_phone);
        Button okButton = (Button) dialog.findViewById(R.id.phone_dialog_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.phone_dialog_cancel);
        nameView.setText(name);
        // The number is shown as it was given, with no formatting applied.
        phoneView.setText(phone);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    // The number goes back as obj, so the listener can dial it without keeping its
                    // own copy.
                    dialogClickListener.onOKClick(PhoneDialog.this, phone);
                }
                // Dismissal follows the callback, so an exception in the listener leaves the
                // dialog on screen.
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.onCancelClick(PhoneDialog.this);
                }
                // Cancel also closes the dialog, whether or not a listener is set.
                dismiss();
            }
        });
    }
}
