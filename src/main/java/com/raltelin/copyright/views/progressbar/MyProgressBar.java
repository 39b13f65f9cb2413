/*
 * Dialog without a title and with a transparent window background. It inflates my_progressbar and
 * shows a message in its text view, falling back to a default loading text when the message given
 * at construction is null or empty.
 */
package com.raltelin.copyright.views.progressbar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.MyTextUtil;

public class MyProgressBar extends Dialog
{
    private String msg;
    private View view;
    private Context context;
    private TextView textView;
    public MyProgressBar(Context mContext,String msg)
    {
        super(mContext);
        this.context=mContext;
        this.msg =msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below; requesting a window feature after the content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.view=getLayoutInflater().inflate(R.layout.my_progressbar, null);
        this.setContentView(view);
        setViews();
    }

    /**
     * Relies on view, which is only assigned in onCreate, so calling this before the dialog is
     * created throws a NullPointerException.
     */
    public void setViews()
    {
        textView= (TextView) view.findViewById(R.id.text);
        if (MyTextUtil.isNullOrEmpty(msg)){
            textView.setText("正在加载数据...");
        }else{
            textView.setText(msg);
        }

    }
}
