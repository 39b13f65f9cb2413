/*
 * Builds a full-width sheet at the bottom of the screen with camera, gallery and cancel buttons.
 * The camera and gallery buttons both go through choose, which passes a boxed source code to the
 * optional listener and then dismisses. Cancel notifies the listener separately and then closes.
 */
package com.raltelin.copyright.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.raltelin.copyright.R;

/**
 * Bottom sheet for choosing a picture source. onOKClick gets Integer 1 for the camera and 2 for
 * the gallery; cancel calls onCancelClick. The dialog closes after the listener returns.
 */
public class PicDialog extends Dialog {
    /**
     * The listener tells the two sources apart by comparing obj with these values, 1 and 2.
     */
    private static final int CAMERA = 1;
    private static final int GALLERY = 2;

    Context context;
    DialogClickListener dialogClickListener;

    public PicDialog(Context context, DialogClickListener dialogClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The transparent window background keeps the default dialog frame from drawing around the
        // sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View dialog = LayoutInflater.from(context).inflate(R.layout.pic_dialog, null);
        setContentView(dialog);
        // A match-parent width with a wrap-content height and bottom gravity makes the window span
        // the screen width and rest on the bottom edge. Only the buttons' height is used.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        Button cameraButton = (Button) dialog.findViewById(R.id.pic_dialog_camera);
        Button galleryButton = (Button) dialog.findViewById(R.id.pic_dialog_gallery);
        Button cancelButton = (Button) dialog.findViewById(R.id.pic_dialog_cancel);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(CAMERA);
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(GALLERY);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    dialogClickListener.onCancelClick(PicDialog.this);
                }
                dismiss();
            }
        });
    }

    /**
     * Shared by both source buttons. The int is boxed with Integer.valueOf, so obj arrives as an
     * Integer equal to 1 or 2.
     */
    private void choose(int source) {
        if (dialogClickListener != null) {
            dialogClickListener.onOKClick(PicDialog.this, Integer.valueOf(source));
        }
        // The dialog closes even when no listener is set.
        dismiss();
    }
}
