/*
 * Shows a single-button notice dialog with a caller-supplied title and message on a transparent
 * window. The acknowledge button closes the dialog and then fires the caller's callback. A tap on
 * the outer linear layout closes it without any callback.
 */
package com.raltelin.copyright.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelin.copyright.R;

public class PromptDialog extends Dialog implements View.OnClickListener{

    private String title;
    private String content;
    private TextView mTitle;
    private TextView mContent;
    private Button zhidaole;
    private View view;
    private LinearLayout linearLayout;
    private dialogSucceed dialogSucceed;

    /**
     * Stores the text and callback until onCreate, when the views that display them exist.
     */
    public PromptDialog(Activity activity, String title, String content, dialogSucceed dialogSucceed) {
        super(activity);
        this.title    = title;
        this.content  = content;
        this.dialogSucceed  = dialogSucceed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        LayoutInflater mILayoutInflater =getLayoutInflater();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = mILayoutInflater.inflate(R.layout.dialog_prompt,null);
        setContentView(view);
        setViews();



    }

    private void setViews() {
        // The lookups go through the dialog, which searches the content view set in onCreate, so
        // setViews must run after setContentView.
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);
        zhidaole = (Button) findViewById(R.id.zhidaole);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        zhidaole.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        mTitle.setText(title);
        mContent.setText(content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.zhidaole:
                // Dismisses before notifying, so the callback runs after the dialog has begun
                // closing. This is the reverse of the order used by the confirm dialog.
                dismiss();
                dialogSucceed.Succeed();
                break;
            case R.id.linearLayout:
                dismiss();
                break;
        }
    }

    /**
     * Fired only from the acknowledge button, never from the outer layout.
     */
    public interface dialogSucceed{
        public void Succeed();
    }
}
