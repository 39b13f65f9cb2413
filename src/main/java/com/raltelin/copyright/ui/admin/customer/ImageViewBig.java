/*
 * Reads one address from the launching intent and hands it to the image loader initialised at app
 * start, rewriting bare paths into file addresses first.
 */
package com.raltelin.copyright.ui.admin.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one picture full screen. The "imageUrl" extra is a web address or a local file path; a tap
 * closes the screen.
 */
public class ImageViewBig extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_view_big;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = (ImageView) findViewById(R.id.image_view_big);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String imageUrl = getIntent().getStringExtra("imageUrl");
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            finish();
            // finish does not stop this method, so the return is needed to skip loading.
            return;
        }
        if (!imageUrl.contains("://")) {
            imageUrl = "file://" + imageUrl;
        }
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }
}
