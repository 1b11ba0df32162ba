package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The picture shared from the player: the current frame with the app's share logo in a corner,
 * saved as a file another app can read.
 */
public class ImageShareUtils {

    /**
     * @param logoPath   the stored share logo (a local image file; none: the frame alone)
     * @param frame      the player's current frame
     * @param logoHeight the logo's height, in dp
     * @param logoWidth  the logo's width, in dp
     */
    public static Bitmap createShareImage(String logoPath, Bitmap frame, int logoHeight, int logoWidth, Context context) {
        if (frame == null) {
            return null;
        }
        Bitmap result = frame.copy(Bitmap.Config.ARGB_8888, true);
        if (TextUtils.isEmpty(logoPath) || !new File(logoPath).isFile()) {
            return result;
        }
        Bitmap logo = BitmapFactory.decodeFile(logoPath);
        if (logo == null) {
            return result;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int width = Math.min((int) (logoWidth * density), result.getWidth());
        int height = Math.min((int) (logoHeight * density), result.getHeight());
        Rect dst = new Rect(result.getWidth() - width, result.getHeight() - height, result.getWidth(), result.getHeight());
        new Canvas(result).drawBitmap(logo, null, dst, null);
        return result;
    }

    /** Saves the picture in the app's cache; null when it can't be written. */
    public static Uri saveShareImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return null;
        }
        return FileIntentUtil.getFileUri(context, file);
    }
}
