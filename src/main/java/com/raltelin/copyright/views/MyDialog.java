/*
 * Shows a confirm-or-cancel dialog with a caller-supplied title and message on a transparent
 * window. The layout is inflated in onCreate and only then filled with the stored text. Confirm
 * runs the caller's callback and closes the dialog, while cancel just closes it. Both buttons also
 * get a touch listener that recolours them while pressed but does not take over the click.
 */
package com.raltelin.copyright.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.raltelin.copyright.R;

/**
 * The lint suppression covers the touch listeners set on the buttons; they return false, so click
 * handling is still left to onClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class MyDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvContent;
    private Button btSure;
    private Button btCancel;
    private View view;
    private String title;
    private String content;
    private Activity mActivity;
    private MyDialogCallBack myDialogCallBack;

    /**
     * Single hook that the confirm button fires just before the dialog dismisses itself.
     */
    public interface MyDialogCallBack {
        void myDialogCallBackToDo();
    }

    /**
     * Only stores the arguments, because the views they feed do not exist until onCreate inflates
     * the layout.
     */
    public MyDialog(Activity activity, String title, String content, MyDialogCallBack myDialogCallBack) {
        super(activity);
        this.myDialogCallBack = myDialogCallBack;
        this.mActivity = activity;
        this.title = title;
        this.content = content;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // A transparent window background lets only the inflated layout's own shape show around
        // the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.common_alertdialog, null);
        setContentView(view);
        // Runs after setContentView, because setViews looks up its widgets inside the view
        // inflated just above.
        setViews();
    }

    private void setViews() {
        tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        tvContent = (TextView) view.findViewById(R.id.dialog_content);
        btSure = (Button) view.findViewById(R.id.dialog_bt_confirm);
        btCancel = (Button) view.findViewById(R.id.dialog_bt_cancel);
        tvTitle.setText(title);
        tvContent.setText(content);
        btSure.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        btSure.setOnTouchListener(new MyOnTouchListener());
        btCancel.setOnTouchListener(new MyOnTouchListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_bt_confirm://确定
                // The callback runs before dismiss and is called directly, so the callback passed
                // to the constructor must not be null.
                myDialogCallBack.myDialogCallBackToDo();
                this.dismiss();
                break;
            case R.id.dialog_bt_cancel://取消
                this.dismiss();
                break;
        }
    }

    /**
     * Gives press feedback by recolouring the button on ACTION_DOWN and restoring its colours on
     * ACTION_UP. Any other action, such as a move, leaves the colours unchanged.
     */
    private class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ((Button) v).setBackgroundColor(Color.parseColor("#999999"));
                    ((Button) v).setTextColor(Color.parseColor("#ffffffff"));
                    break;
                case MotionEvent.ACTION_UP:
                    ((Button) v).setBackgroundColor(Color.parseColor("#ffffffff"));
                    ((Button) v).setTextColor(Color.parseColor("#2484e8"));
                    break;
            }
            // Returning false leaves the event unconsumed, so the button still runs its normal
            // click handling and onClick fires.
            return false;
        }
    }
}
