/*
 * Builds a Dialog with no title from a layout inflated by the Builder. The Builder collects the
 * context, view, theme, outside-tap cancelling and an optional height divisor, and build() applies
 * them all in the private constructor. view(...) must be called before addViewOnclick(...),
 * because the listeners are attached to that inflated view.
 */
package com.raltelin.copyright.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog around an inflated layout, configured through its Builder.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        super(builder.context, builder.style);
        // This must run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        // A divisor of 0, the default, keeps the height from the theme; a divisor of 3 on a
        // 1920-pixel-tall display sets the dialog to 640 pixels.
        if (window != null && builder.heightDivisor > 0) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = builder.context.getResources().getDisplayMetrics().heightPixels / builder.heightDivisor;
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Stays 0 unless style(...) is called, and 0 is passed to the Dialog constructor as "no
         * explicit theme".
         */
        private int style;
        private int heightDivisor;
        /**
         * Outside taps cancel the dialog unless cancelTouchout(false) is called.
         */
        private boolean cancelTouchout = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutRes) {
            view = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder style(int styleRes) {
            style = styleRes;
            return this;
        }

        public Builder heightpx(int divisor) {
            heightDivisor = divisor;
            return this;
        }

        public Builder cancelTouchout(boolean cancel) {
            cancelTouchout = cancel;
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
