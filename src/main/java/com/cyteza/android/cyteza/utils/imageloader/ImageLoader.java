/*
 * Every public loader funnels into the private load, passing its own placeholder and, for the
 * blurred variant, BlurTransformation. The private load handles empty URLs itself; otherwise
 * Picasso fetches, caches and sets the image, showing the placeholder while loading and on error.
 * BlurTransformation works on a quarter-size copy and returns a new bitmap.
 */
package com.cyteza.android.cyteza.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyteza.android.cyteza.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads images into views with Picasso. A null or empty URL shows the placeholder.
 */
public class ImageLoader {

    public static Picasso getPicasso(Context context) {
        return Picasso.with(context);
    }

    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.ic_placeholder, null);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.ic_avatar, null);
    }

    public static void loadWithBlur(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.ic_placeholder, new BlurTransformation());
    }

    private static void load(Context context, String url, ImageView imageView, int placeholder,
                             Transformation transformation) {
        if (TextUtils.isEmpty(url)) {
            // Cancelling first stops an earlier request still running for this view, such as a
            // recycled list row, from landing later over the placeholder.
            getPicasso(context).cancelRequest(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        RequestCreator request = getPicasso(context).load(url).placeholder(placeholder).error(placeholder);
        if (transformation != null) {
            request.transform(transformation);
        }
        request.into(imageView);
    }

    /**
     * A box blur over a copy scaled down to a quarter, enough for a blurred background.
     */
    static class BlurTransformation implements Transformation {
        private static final int SCALE = 4;
        private static final int RADIUS = 3;

        @Override
        public Bitmap transform(Bitmap source) {
            // Math.max keeps at least one pixel per side: a 3x10 source becomes 1x2 rather than
            // 0x2.
            int width = Math.max(1, source.getWidth() / SCALE);
            int height = Math.max(1, source.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] blurred = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // Averages a window of up to 7x7 (RADIUS 3) around each pixel; neighbours
                    // outside the bitmap are skipped and n counts only those kept, so a corner
                    // pixel averages 16.
                    for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                            int px = x + dx, py = y + dy;
                            if (px < 0 || py < 0 || px >= width || py >= height) continue;
                            int c = pixels[py * width + px];
                            // The unsigned shift keeps alpha from sign-extending; a signed shift
                            // of an opaque 0xff alpha would give -1.
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                    // Each average is at most 255, so the shifted channels never spill into one
                    // another.
                    blurred[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                }
            }
            Bitmap result = Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
            // createScaledBitmap can hand back the source itself when the size is unchanged, so
            // the scaled copy is recycled only when it is a separate bitmap; Picasso expects a
            // transformation that returns a new bitmap to recycle the source.
            if (small != source) {
                small.recycle();
            }
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso caches transformed images under this key, so it includes both constants and
            // changes when either does.
            return "blur" + SCALE + "x" + RADIUS;
        }
    }
}
