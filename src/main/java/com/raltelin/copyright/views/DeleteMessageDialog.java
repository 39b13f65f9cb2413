/*
 * Dialog with two buttons, inflated from delete_message_dialog in onCreate over a transparent
 * window background. The deleteConversation button calls the listener's onOKClick with this dialog
 * and null, and the deleteConversationAndMessage button calls onCancelClick. Both dismiss
 * afterwards, and with a null listener either tap only dismisses.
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
 * 删除消息对话框
 */
public class DeleteMessageDialog extends Dialog {
    Context context;
    DialogClickListener dialogClickListener;

    public DeleteMessageDialog(Context context, DialogClickListener dialogClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View dialog = LayoutInflater.from(context).inflate(R.layout.delete_message_dialog, null);
        setContentView(dialog);

        Button okButton = (Button) dialog.findViewById(R.id.deleteConversation);
        // The deleteConversationAndMessage button takes the listener's cancel path, which also
        // deletes the messages.
        Button cancelButton = (Button) dialog.findViewById(R.id.deleteConversationAndMessage);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.onOKClick(DeleteMessageDialog.this, null);
                }
                // Dismissal comes after the listener returns, so the dialog is still showing while
                // the listener runs.
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same outcome as the OK path's null check, written as two branches; the callback
                // still runs before dismissal.
                if (dialogClickListener == null) {
                    dismiss();
                } else {
                    dialogClickListener.onCancelClick(DeleteMessageDialog.this);
                    dismiss();
                }
            }
        });
    }
}
