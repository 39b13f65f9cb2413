// Stand-in for the maker's SYDialog library (not served): only the members this app calls.
package addstation.kamo56.com.commondialog.sydialoglib;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a dialog fragment from settings the Builder collects, whose context must be an Activity:
 * show() hands the builder to a new instance, commits it at once and returns it. onCreateView
 * inflates the given layout and passes it to the build listener, or else stacks a title, content
 * and a cancel and confirm button for each listener set; onStart applies gravity, outside-touch
 * cancel and a width of screenWidthP times the screen width (0.8 of 1080 px gives 864), or wrap
 * content at zero. An instance without a builder shows nothing and dismisses itself.
 */
public class SYDialog extends DialogFragment implements IDialog {

    private Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (builder != null) {
            setCancelable(builder.cancelable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (builder == null) {
            return null;
        }
        View view;
        if (builder.layoutRes != 0) {
            view = inflater.inflate(builder.layoutRes, container, false);
            if (builder.buildListener != null) {
                builder.buildListener.onBuildChildView(this, view, builder.layoutRes);
            }
        } else {
            view = buildDefaultView(inflater.getContext());
        }
        if (builder.animRes != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(inflater.getContext(), builder.animRes));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        getDialog().setCanceledOnTouchOutside(builder.cancelableOutSide);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            int width = builder.screenWidthP > 0
                    ? (int) (getResources().getDisplayMetrics().widthPixels * builder.screenWidthP)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildDefaultView(Context context) {
        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setGravity(Gravity.CENTER);
            content.setPadding(0, padding, 0, padding);
            root.addView(content);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (builder.negativeListener != null) {
            buttons.addView(createButton(context, "取消", builder.negativeListener),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (builder.positiveListener != null) {
            buttons.addView(createButton(context, "确定", builder.positiveListener),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        return root;
    }

    private Button createButton(Context context, String text, final IDialog.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(SYDialog.this);
            }
        });
        return button;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String content;
        private float screenWidthP;
        private int gravity = Gravity.CENTER;
        private int animRes;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private IDialog.OnClickListener positiveListener;
        private IDialog.OnClickListener negativeListener;
        private int layoutRes;
        private IDialog.OnBuildListener buildListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setScreenWidthP(float screenWidthP) {
            this.screenWidthP = screenWidthP;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimStyle(int animRes) {
            this.animRes = animRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setPositiveButton(IDialog.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(IDialog.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            buildListener = listener;
            return this;
        }

        public SYDialog show() {
            SYDialog dialog = new SYDialog();
            dialog.builder = this;
            FragmentManager manager = ((Activity) context).getFragmentManager();
            dialog.show(manager, "SYDialog");
            manager.executePendingTransactions();
            return dialog;
        }
    }
}
