/*
 * Makes a Glide bitmap transformation that crops each image to a circle. circleCrop cuts the
 * centered square from the source and paints it as an anti-aliased circle onto a square bitmap,
 * reusing one from Glide's pool when it can. The key bytes prepared once in the static block feed
 * the disk cache key. Since every CircleCrop equals every other, Glide can share cached results
 * between instances.
 */
package com.ixtavex.dazoppy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Circular crop.
 */
public class CircleCrop extends BitmapTransformation {

	private static final String cacheKey =StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Filled once at class load; if the UTF-8 encoding throws, the stack trace is printed and the
	 * field stays null.
	 */
	private static byte[] cacheKeyBytes;
	static {
		try {
			cacheKeyBytes = cacheKey.getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
		if (source == null)
			return null;

		// The side of the square is the shorter dimension, and the offsets center it. For a
		// 300x200 source, size is 200, x is 50 and y is 0.
		int size = Math.min(source.getWidth(), source.getHeight());
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;
		Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
		// The CLAMP tile modes only matter at the edges, because the shader bitmap and the target
		// are both exactly size by size.
		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null)
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		// The radius is half the side, so the circle touches all four edges of the square.
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		return result;
	}

	/**
	 * The requested width and height are ignored, so the output side is always min(width, height)
	 * of the source.
	 */
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source, int width, int height) {
		return circleCrop(pool, source);
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(cacheKeyBytes);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof CircleCrop;
	}

	@Override
	public int hashCode() {
		return cacheKey.hashCode();
	}
}
