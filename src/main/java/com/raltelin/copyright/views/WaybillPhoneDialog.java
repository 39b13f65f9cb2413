/*
 * Offers two phone numbers as two buttons in a dialog styled by R.style.MyDialog, reusing the
 * layout and button ids of delete_message_dialog. The first button reports through onOKClick and
 * the second through onCancelClick of the optional DialogClickListener. Either tap then dismisses
 * the dialog.
 */
package com.raltelin.copyright.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.raltelin.copyright.R;

public class WaybillPhoneDialog extends Dialog {

    Context context;
    DialogClickListener dialogClickListener;
    String mPhoneOne;
    String mPhoneTwo;

    /**
     * Stores the numbers until onCreate writes them into the buttons. A null number is shown as
     * the text null after its label, because string concatenation converts it that way.
     */
    public WaybillPhoneDialog(Context context, String mPhoneOne, String mPhoneTwo, DialogClickListener dialogClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogClickListener = dialogClickListener;
        this.mPhoneTwo = mPhoneTwo;
        this.mPhoneOne = mPhoneOne;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflates through the stored context with no parent view, then makes the result the
        // dialog's content.
        View dialog = LayoutInflater.from(context).inflate(R.layout.delete_message_dialog, null);
        setContentView(dialog);

        Button okButton = (Button) dialog.findViewById(R.id.deleteConversation);
        Button cancelButton = (Button) dialog.findViewById(R.id.deleteConversationAndMessage);

        // okButton carries the first number and cancelButton the second, whatever their ids
        // suggest.
        okButton.setText("电话1： "+ mPhoneOne);
        cancelButton.setText("电话2： "+ mPhoneTwo);
        okButton.setGravity(Gravity.CENTER);
        cancelButton.setGravity(Gravity.CENTER);

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    // Passes the dialog itself as the first argument and null as the second.
                    dialogClickListener.onOKClick(WaybillPhoneDialog.this, null);
                }
                dismiss();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both branches end in dismiss, and only a listener that is present gets notified
                // first.
                if (dialogClickListener == null) {
                    dismiss();
                } else {
                    dialogClickListener.onCancelClick(WaybillPhoneDialog.this);
                    dismiss();
                }
            }
        });
    }

}
