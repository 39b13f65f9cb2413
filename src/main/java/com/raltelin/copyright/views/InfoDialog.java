/*
 * Shows a title and a message in a custom-themed modal with two buttons, and reports the choice to
 * an optional DialogClickListener. The constructor only stores the texts and the listener. Views
 * are inflated and filled in onCreate, which the platform runs when the dialog is first shown, so
 * the fields must be set before show().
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
 * Title and message with confirm and cancel buttons. The listener is told first (obj is null)
 * and the dialog closes afterwards.
 */
public class InfoDialog extends Dialog {
    Context context;
    String title;
    String content;
    DialogClickListener dialogClickListener;

    public InfoDialog(Context context, String title, String content, DialogClickListener dialogClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets the inflated layout's own background and shape
        // show, instead of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The layout is inflated without a parent, and setContentView then places it as the whole
        // window content.
        View dialog = LayoutInflater.from(context).inflate(R.layout.info_dialog, null);
        setContentView(dialog);

        TextView titleView = (TextView) dialog.findViewById(R.id.info_dialog_title);
        TextView contentView = (TextView) dialog.findViewById(R.id.info_dialog_content);
        Button okButton = (Button) dialog.findViewById(R.id.info_dialog_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.info_dialog_cancel);
        titleView.setText(title);
        contentView.setText(content);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so the dialog still closes without one.
                if (dialogClickListener != null) {
                    dialogClickListener.onOKClick(InfoDialog.this, null);
                }
                // dismiss runs only after the callback returns, so a listener that throws leaves
                // the dialog open.
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.onCancelClick(InfoDialog.this);
                }
                dismiss();
            }
        });
    }
}
