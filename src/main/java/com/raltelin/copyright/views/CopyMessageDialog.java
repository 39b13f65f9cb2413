/*
 * Styled dialog with a single button labelled with the caller's title, inflated from
 * copy_message_dialog in onCreate over a transparent window background. Tapping the button passes
 * this dialog and a null object to the listener's onOKClick, then dismisses.
 */
package com.raltelin.copyright.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.raltelin.copyright.R;

/**
 * 复制消息
 */
public class CopyMessageDialog extends Dialog {
    Context context;
    DialogClickListener dialogClickListener;
    String mTitle;

    public CopyMessageDialog(Context context, String title, DialogClickListener dialogClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.mTitle = title;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View dialog = LayoutInflater.from(context).inflate(R.layout.copy_message_dialog, null);
        setContentView(dialog);

        // The layout's only button has the id deleteConversation; mTitle from the constructor
        // becomes its label.
        Button okButton = (Button) dialog.findViewById(R.id.deleteConversation);
        okButton.setText(mTitle);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the tap then only dismisses the dialog.
                if (dialogClickListener != null) {
                    dialogClickListener.onOKClick(CopyMessageDialog.this, null);
                }
                dismiss();
            }
        });
    }
}
