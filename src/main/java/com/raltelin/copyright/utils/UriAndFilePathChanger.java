/*
 * Turns a Uri into a File by trying three routes in order. A file Uri, or one with no scheme, maps
 * straight to its path. A content Uri first asks the provider for a readable _data path, and
 * failing that its stream is copied into a new file in the app cache. A null Uri, any other
 * scheme, a null stream or a failed copy yields null. The cache copy is left for the caller, since
 * nothing here removes it.
 */
package com.raltelin.copyright.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.raltelin.copyright.utils.log.Rlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Resolves a picked content or file Uri to a readable File (copying into the cache when no path is exposed).
 */
public class UriAndFilePathChanger {

    public static File getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated like a plain path, so a bare path parsed into a Uri
        // still maps to that file.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        // try-with-resources closes the cursor on every exit; a null cursor or an empty result
        // falls through to the stream copy.
        try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // getColumnIndex returns -1 when the provider leaves the column out, which also
                // leads to the copy.
                String path = index >= 0 ? cursor.getString(index) : null;
                // A reported path is used only if the file can actually be read here; otherwise
                // the content is copied.
                if (path != null && new File(path).canRead()) {
                    return new File(path);
                }
            }
        } catch (IllegalArgumentException | SecurityException e) {
            // A provider that rejects the projection or denies access is not fatal; control falls
            // through to the copy.
            Rlog.d("no readable _data column for " + uri + ", copying the stream");
        }
        // The file name is built from the current time in milliseconds, so each pick gets its own
        // cache file.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A partly written copy is deleted so no truncated file is left in the cache.
            copy.delete();
            return null;
        }
        return copy;
    }
}
