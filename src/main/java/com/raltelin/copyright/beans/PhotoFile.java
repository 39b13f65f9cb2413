/*
 * Pairs a picture's Uri with a File when a path can be found. The path comes from a File directly,
 * from a media store query for content URIs, or from the Uri's own path otherwise.
 */
package com.raltelin.copyright.beans;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class PhotoFile {

    private File file;
    private Uri uri;

    public PhotoFile(File file) {
        this.file = file;
        // file must be non-null, as Uri.fromFile throws on null.
        this.uri = Uri.fromFile(file);
    }

    public PhotoFile(Context context, Uri uri) {
        this.uri = uri;
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (index >= 0) {
                            path = cursor.getString(index);
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading the column
                    // throws.
                    cursor.close();
                }
            }
        } else {
            path = uri.getPath();
        }
        // If no path was found, file stays null and getFileName returns null, while getUri still
        // works.
        if (path != null) {
            this.file = new File(path);
        }
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFileName() {
        return file == null ? null : file.getName();
    }
}
