/*
 * Opens the camera in onResume once CAMERA is granted and releases it in onPause, so it is held
 * only while the screen is in front. The preview starts once both the camera and the surface
 * exist, whichever of openCamera or surfaceCreated comes second, with hasSurface tracking the
 * surface. Frames arrive through a one-shot callback that is re-armed after each frame without a
 * code, so frames are decoded one after another.
 */
package com.raltelin.copyright.utils.RqCode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raltelin.copyright.R;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

/**
 * QR-code scanner: shows the back camera's preview and decodes its NV21 frames one at a time until
 * a code is read, then returns its text as the String extra "result" with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int REQUEST_CAMERA = 1;

    /**
     * One reader serves the whole activity and is reset after every decode attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceHolder holder;
    private boolean hasSurface;
    private Camera camera;
    private Camera.Size previewSize;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        holder.addCallback(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can still run after finish(), for example once the permission was refused; this
        // check stops the permission request or camera opening from starting again.
        if (isFinishing()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When granted, the onResume that follows the permission dialog opens the camera.
        if (requestCode == REQUEST_CAMERA && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            ToastUtils.showShort("没有相机权限，无法扫码");
            finish();
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Throws when the camera is busy or unavailable and returns null when there is no back
            // camera; either case ends the scan.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.showShort("无法打开相机");
            finish();
            return;
        }
        // Rotates only what is shown, to suit portrait; the frames passed to onPreviewFrame keep
        // the sensor's orientation.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // Read after the focus change so the size matches what the camera streams; onPreviewFrame
        // needs it to interpret each frame.
        previewSize = camera.getParameters().getPreviewSize();
        // Armed before the preview starts, so the first frame after startPreview is delivered.
        camera.setOneShotPreviewCallback(this);
        if (hasSurface) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtils.showShort("无法打开相机");
            finish();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // A frame still queued when the camera was released is ignored.
        if (camera == null) {
            return;
        }
        int width = previewSize.width;
        int height = previewSize.height;
        // The frame must at least hold the width*height luminance plane at its start; 640x480
        // needs 307200 bytes. A shorter frame is skipped, but the callback is still re-armed.
        if (data != null && data.length >= width * height) {
            // Reads only luminance, from the whole frame, uncropped and unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            try {
                String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
                setResult(RESULT_OK, new Intent().putExtra("result", text));
                finish();
                return;
            } catch (ReaderException e) {
                // No code in this frame: wait for the next one.
            } finally {
                // Runs on success too, so the reader is reset before any next attempt.
                reader.reset();
            }
        }
        // Re-arms for exactly one more frame; reached only when no code was found.
        camera.setOneShotPreviewCallback(this);
    }

    private void releaseCamera() {
        if (camera != null) {
            // Detaches the pending callback before the preview stops and the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // When onPause has already released the camera, camera is null here and this does nothing.
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The preview stops but the camera is kept; surfaceCreated restarts the preview on the new
        // surface.
        hasSurface = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
