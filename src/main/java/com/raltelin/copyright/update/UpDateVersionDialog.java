/*
 * Custom Dialog that shows the update title and release notes with confirm and cancel buttons, and
 * on confirm swaps the buttons for a horizontal progress bar. The confirm and cancel clicks are
 * passed to the MyUpDateDialogCallBack given to the constructor. Progress comes in as raw byte
 * counts through setDMax and setDProgress, which scale them to kilobytes or megabytes. Each
 * setDProgress posts a message whose handler redraws the bar, the size text and the percentage
 * only when the whole percent value changes.
 */
package com.raltelin.copyright.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelin.copyright.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 自定义升级版本对话框。
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class UpDateVersionDialog extends Dialog implements View.OnClickListener {

    public static final int K = 1024;
    public static final int M = 1024 * 1024;

    /**
     * The byte divisor chosen by setDMax and also applied by setDProgress; it starts at kilobytes
     * until setDMax runs.
     */
    private int middle = K;

    private void onProgressChanged() {
        mViewUpdateHandler.sendEmptyMessage(0);
    }

    private HorizontalProgressBar mProgress;
    private TextView mProgressNumber;
    private TextView mProgressPercent;

    private double dMax;
    private double dProgress;

    public double getDMax() {
        return dMax;
    }

    /**
     * Sizes above 1048576 bytes switch to megabytes. Progress values are divided by the same unit,
     * so setDMax must be called before the progress it scales.
     */
    public void setDMax(double dMax) {

        if (dMax > M) {
            middle = M;
        } else {
            middle = K;
        }
        this.dMax = dMax / middle;
    }

    public double getDProgress() {
        return dProgress;
    }

    /**
     * Stores the scaled value and posts a redraw to the handler, which keeps widget updates off
     * the caller's thread.
     */
    public void setDProgress(double dProgress) {

        this.dProgress = dProgress / middle;
        onProgressChanged();
    }

    private static final NumberFormat nf = NumberFormat.getPercentInstance();

    private static final DecimalFormat df = new DecimalFormat("###.##");


    private String title;
    private String content;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btSure;
    private Button btCancel;
    private Activity mActivity;
    private View view;
    private LinearLayout showHorizontalProgressBar;
    private LinearLayout twoButtonLinearLayout;

    public interface MyUpDateDialogCallBack {
        /*
         * 升级按钮事件
         */
        public void myDialogCallBackToDo();

        /*
        * 取消按钮事件
        * */
        public void myDialogcancelToDo();
    }

    private MyUpDateDialogCallBack myDialogCallBack;

    public UpDateVersionDialog(Activity activity, String title,
                               String content, MyUpDateDialogCallBack myDialogCallBack) {
        super(activity);
        this.myDialogCallBack = myDialogCallBack;
        mActivity = activity;
        this.title = title;
        this.content = content;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.update_version_dialog, null);
        setContentView(view);
        setViews();
        onProgressChanged();
    }

    private int prev = 0;

    /**
     * The handler is created with the dialog, so it belongs to the thread that built the dialog,
     * and its messages run there.
     */
    private Handler mViewUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("------dProgress  ==-", dProgress + "");

            Log.d("------dMax  ==-", dMax + "");

            // At the call in onCreate both values are 0, so 0/0 gives NaN, which casts to 0 and
            // matches prev, so nothing is redrawn.
            double precent = dProgress / dMax;
            // Skips redraws until the whole percent changes. For example, with dMax 3.0 and
            // dProgress 1.5 it shows 50, "1.5/3M" and "50%".
            if (prev != (int) (precent * 100)) {
                mProgress.setProgress((int) (precent * 100));

                // Uses at most two decimals, with a K or M suffix that follows the unit setDMax
                // chose.
                mProgressNumber.setText(df.format(dProgress) + "/"
                        + df.format(dMax) + (middle == K ? "K" : "M"));
                mProgressPercent.setText(nf.format(precent));
                prev = (int) (precent * 100);
            }
        }
    };

    /**
     * 初始化界面控件
     */
    private void setViews() {
        tvTitle = (TextView) view.findViewById(R.id.dialog_title);
        tvContent = (TextView) view.findViewById(R.id.dialog_content);
        btSure = (Button) view.findViewById(R.id.dialog_bt_confirm);
        btCancel = (Button) view.findViewById(R.id.dialog_bt_cancel);
        twoButtonLinearLayout = (LinearLayout) view.findViewById(R.id.twoButtonLinearLayout);
        showHorizontalProgressBar = (LinearLayout) view.findViewById(R.id.showHorizontalProgressBar);
        tvTitle.setText(title);

        // Turns the literal two-character sequence backslash-n from the release notes into real
        // line breaks.
        tvContent.setText(content.replace("\\n", "\n"));
        btSure.setOnClickListener(this);
        btCancel.setOnClickListener(this);

        mProgress = (HorizontalProgressBar) view.findViewById(R.id.pb);
        mProgress.setMax(100);
        mProgress.setPadding(0);
        mProgress.setBgColor(Color.parseColor("#cccccc"));
        mProgress.setProgressColor(Color.parseColor("#F15352"));
        mProgressNumber = (TextView) view.findViewById(R.id.progress_number);
        mProgressPercent = (TextView) view.findViewById(R.id.progress_percent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_bt_confirm:
                // Shows the progress bar in place of the buttons before the callback starts the
                // download.
                showHorizontalProgressBar.setVisibility(View.VISIBLE);
                twoButtonLinearLayout.setVisibility(View.GONE);
                myDialogCallBack.myDialogCallBackToDo();
                break;
            case R.id.dialog_bt_cancel:
                // The callback runs before the dialog is dismissed.
                myDialogCallBack.myDialogcancelToDo();// 取消不再提示立即更新
                dismiss();
                break;
            default:
                break;
        }
    }
}
