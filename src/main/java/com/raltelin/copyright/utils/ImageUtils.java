/*
 * Decoding goes through decodeSampled, which reads the image bounds first and picks a power-of-two
 * sample size so neither side exceeds MAX_SIDE. compressAndGenImage then re-encodes that bitmap as
 * JPEG, lowering quality step by step until it fits MAX_BYTES. getCompressedImage returns the
 * sampled bitmap as is, and saveBitmapWithName writes a given bitmap unchanged.
 */
package com.raltelin.copyright.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Downscales and recompresses pictures before they are shown or uploaded.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    public static void compressAndGenImage(String srcPath, String outPath) throws IOException {
        Bitmap bitmap = decodeSampled(srcPath);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + srcPath);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality goes 90, 80, and so on down to 10, so there are at most nine encodes; if 10
        // still exceeds MAX_BYTES, that last result is written anyway.
        while (bytes.size() > MAX_BYTES && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // Recycled once encoded, because only the byte buffer is needed from here on.
        bitmap.recycle();
        File outFile = new File(outPath);
        File parent = outFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            bytes.writeTo(out);
        }
    }

    public static Bitmap getCompressedImage(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        return decodeSampled(file.getAbsolutePath());
    }

    public static File saveBitmapWithName(String dir, String name, Bitmap bitmap) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        // The extension picks the format, in any letter case: "a.PNG" is saved as PNG and every
        // other name as JPEG.
        Bitmap.CompressFormat format = name.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 90, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    private static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Bounds of zero or less mean the file is missing or could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: 4000x3000 fails at samples 1 and 2 (2000 > 1280) and stops at 4, giving about
        // 1000x750; integer division lets a 2561-wide image stop at 2.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
