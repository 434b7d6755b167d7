/*
 * Scales bitmaps uniformly so they fit inside a target width and height while keeping their aspect
 * ratio. Both public methods take the smaller of target divided by actual size for each side and
 * pass it to scaleBitmap. scaleBitmap builds a filtered copy and recycles the source whenever a
 * new object comes back.
 */
package com.tech.mangotab.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.File;

public class BitmapScaler {
	/**
	 * Callers must not use the passed bitmap afterwards, because it is recycled whenever
	 * createBitmap returns a different object.
	 */
	private static Bitmap scaleBitmap(Bitmap bmp, float ratio) {
		if ( bmp != null ) {
			Matrix mtx = new Matrix();
			mtx.postScale(ratio, ratio);
			Bitmap resultBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mtx, true);
			
			if ( resultBmp != bmp && !bmp.isRecycled() )
				bmp.recycle();
			bmp = resultBmp;
		}
		return bmp;
	}
	
	public static Bitmap fitBitmap(Bitmap orgBmp, int targetWidth, int targetHeight) {
		if (orgBmp == null) {
			return orgBmp;
		}
		// Example: 800x600 into 400x400 gives min(0.5, 0.667) = 0.5, so the result is 400x300.
		return scaleBitmap(orgBmp, Math.min(1 / ((float) orgBmp.getWidth() / targetWidth),
				1 / ((float) orgBmp.getHeight() / targetHeight)));
	}
	
	public static Bitmap loadScaledBitmap(String filepath, int targetWidth, int targetHeight) {
		Bitmap resultBmp = null;
		if (TextUtils.isEmpty(filepath)) {
			return resultBmp;
		}
		
		File pathFile = new File(filepath);
		if ((pathFile == null) || (!pathFile.exists())) {
			return null;
		}

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// This pass only reads the bounds. The full decode below uses no options and loads the
		// image at full size.
		BitmapFactory.decodeFile(filepath, options);

		final int width = options.outWidth;
		final int height = options.outHeight;

		// Determine how much to scale down the image
		float widthScale = (float)width / targetWidth;
		float heightScale = (float)height / targetHeight;
		try {
			resultBmp = BitmapFactory.decodeFile(filepath);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// If decoding threw or ran out of memory, resultBmp is null and scaleBitmap passes the
		// null through.
		resultBmp = scaleBitmap(resultBmp, Math.min(1 / widthScale,
				1 / heightScale));
		
		return resultBmp;
	}
}
