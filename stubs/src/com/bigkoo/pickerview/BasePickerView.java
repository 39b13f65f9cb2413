// Stand-in for the Android-PickerView library (not served): the dialog shared by the pickers this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class BasePickerView {

    static class Style {
        String titleText;
        int titleSize = 18;
        int subCalSize = 17;
        int contentSize;
        int titleColor = Color.BLACK;
        int submitColor = Color.BLUE;
        int cancelColor = Color.BLUE;
        int titleBgColor = Color.LTGRAY;
        boolean isDialog;
        boolean outSideCancelable = true;
    }

    /** The style setters that both pickers' builders take; each returns the builder itself. */
    @SuppressWarnings("unchecked")
    public abstract static class StyleBuilder<B extends StyleBuilder<B>> {
        final Style style = new Style();

        public B setTitleText(String text) {
            style.titleText = text;
            return (B) this;
        }

        public B setTitleSize(int size) {
            style.titleSize = size;
            return (B) this;
        }

        public B setSubCalSize(int size) {
            style.subCalSize = size;
            return (B) this;
        }

        public B setTitleColor(int color) {
            style.titleColor = color;
            return (B) this;
        }

        public B setSubmitColor(int color) {
            style.submitColor = color;
            return (B) this;
        }

        public B setCancelColor(int color) {
            style.cancelColor = color;
            return (B) this;
        }

        public B setTitleBgColor(int color) {
            style.titleBgColor = color;
            return (B) this;
        }

        public B isDialog(boolean isDialog) {
            style.isDialog = isDialog;
            return (B) this;
        }
    }

    private final Context context;
    private final Style style;
    private LinearLayout wheelRow;

    BasePickerView(Context context, Style style) {
        this.context = context;
        this.style = style;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(style.titleBgColor);
        int padding = dp(12);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView cancel = createText("取消", style.cancelColor, style.subCalSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = createText(style.titleText, style.titleColor, style.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = createText("确定", style.submitColor, style.subCalSize);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dialog.dismiss();
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        root.addView(wheelRow);
        addWheels();

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            if (style.isDialog) {
                window.setGravity(Gravity.CENTER);
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    abstract void addWheels();

    abstract void onSubmit(View submitView);

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Here setContentTextSize takes effect only on Android 10 and later, because
        // NumberPicker.setTextSize exists only from that level. The library's own wheel view
        // applies the size on every version.
        if (style.contentSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.contentSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView createText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
