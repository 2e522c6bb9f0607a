/*
 * Shrinks an image file in two decodes: a bounds-only pass reads its size, a power-of-two sample
 * size is picked from it, and the real decode is written out as a JPEG at quality 80.
 */
package com.cyteza.android.cyteza.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Writes the image at srcPath to dstPath as a JPEG whose longer side is at most 1280 pixels,
     * and returns dstPath.
     */
    public static String getCompressImgPath(String srcPath, String dstPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles until the longer side fits: a 3000 px side gives 1500 at 2, still over 1280,
        // then 750 at 4, so inSampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // Null when the file cannot be decoded as an image.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + srcPath);
        }
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + dstPath, e);
        } finally {
            // In finally, so the pixels are freed whether or not the write succeeded.
            bitmap.recycle();
        }
        return dstPath;
    }
}
