package com.raltelin.copyright.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the camera (writing into a given file) or the gallery picker for a result.
 */
public class GetImageFromPhotoAndCameraUtils {

    public static void requstFromCamera(Activity activity, File out, int requestCode) {
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput(activity, out, intent));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Where the camera writes its shot: from API 24 on a file:// Uri may not leave the app, so the
     * app's FileProvider names the file and the camera is let write to it.
     */
    public static Uri cameraOutput(Context context, File out, Intent cameraIntent) {
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return FileProvider.getUriForFile(context, "com.raltelin.copyright.fileProvider", out);
        }
        return Uri.fromFile(out);
    }

    public static void requstFromPhotos(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
