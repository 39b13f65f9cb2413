/*
 * Presents a full-width, animated sheet for choosing whether an image comes from the camera or the
 * photo gallery. Each choice calls the matching method on the caller's callback and then closes
 * the dialog. The cancel row and the surrounding root layout both count as cancel. The window is
 * sized from the activity's display metrics after the content is set.
 */
package com.raltelin.copyright.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.raltelin.copyright.R;

/**
 * 选择本地相册或拍照dialog
 */

public class MyImageDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout btFromCamera;
    private RelativeLayout btFromPhotos;
    private RelativeLayout relativeLayout;
    private RelativeLayout btCancel;

    private View view;
    private MyImageDialogCallBack mImageDialogCallBack;
    private Activity mActivity;
    private Window window;

    /**
     * Exactly one of these methods is called per tap, before the dialog dismisses itself. A
     * back-key dismissal, which setCancelable(true) allows, calls none of them.
     */
    public interface MyImageDialogCallBack {

        void doFromCameraCallBack();

        void doFromPhotosCallBack();

        void doCancelCallBack();
    }

    public MyImageDialog(Activity activity, MyImageDialogCallBack myImageDialogCallBack) {
        super(activity);
        this.mImageDialogCallBack = myImageDialogCallBack;
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView below, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        window = getWindow();
        window.setWindowAnimations(R.style.image_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        view = getLayoutInflater().inflate(R.layout.get_image_dialog, null);
        setContentView(view);
        // Sizing runs after setContentView, and setViews then wires the rows inside the inflated
        // view.
        setFillScreem();
        setViews();
    }

    private void setViews() {
        btFromCamera = (RelativeLayout) view.findViewById(R.id.layout_image_selector_camera);
        btFromPhotos = (RelativeLayout) view.findViewById(R.id.layout_image_selector_photos);
        btCancel = (RelativeLayout) view.findViewById(R.id.layout_image_selector_cancel);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        btFromCamera.setOnClickListener(this);
        btFromPhotos.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
    }

    /**
     * Sets the window to the full display width and to 20 pixels less than the display height. For
     * a 1080×1920 display, for example, the window becomes 1080×1900.
     */
    private void setFillScreem() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        Display mDisplay = mActivity.getWindowManager().getDefaultDisplay();
        mDisplay.getMetrics(mDisplayMetrics);
        getWindow().setLayout(mDisplayMetrics.widthPixels,
                mDisplayMetrics.heightPixels - 20);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_image_selector_camera:
                mImageDialogCallBack.doFromCameraCallBack();
                this.dismiss();
                break;
            case R.id.layout_image_selector_photos:
                mImageDialogCallBack.doFromPhotosCallBack();
                this.dismiss();
                break;
            // The cancel row and a tap on the root layout outside the option rows share one path:
            // the cancel callback runs, then the dialog dismisses.
            case R.id.layout_image_selector_cancel:
            case R.id.relativeLayout:
                mImageDialogCallBack.doCancelCallBack();
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
