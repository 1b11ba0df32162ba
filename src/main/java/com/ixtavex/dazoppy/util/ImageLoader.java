package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Loads pictures (posters, covers, user faces, notification pictures) with Glide.
 */
public class ImageLoader {

    public interface ImageLoadCallback {
        void onFailure();

        void onLoaded(Bitmap bitmap);
    }

    /** Loads the picture at url into the view, showing placeholder (0: none) until it is there. */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Where the poster of a downloaded video is kept: beside the video file. */
    public static String getLocalPosterPath(File videoFile) {
        return videoFile.getParent() + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void showBitmap(Context context, ImageView imageView, Bitmap bitmap) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    /** Fetches the picture at url as a bitmap and hands it to the callback. */
    public static void loadBitmap(Context context, String url, final ImageLoadCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFailure();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
