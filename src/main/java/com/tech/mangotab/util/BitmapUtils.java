/*
 * Decodes image files at reduced size, checks their dimensions and type, saves bitmaps as JPEG and
 * resolves content URIs to file paths. The decode and size checks first read only the bounds with
 * inJustDecodeBounds. The decoders then pick an inSampleSize before the real decode. Errors are
 * printed or logged rather than thrown, so callers detect failure by a null result or a missing
 * file.
 */
package com.tech.mangotab.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@TargetApi(12)
public class BitmapUtils {
	// 解码文件，对文件尺寸进行缩放到指定大小
	public static Bitmap decodeScaledFile(String pathName, int expectSize) {
		Bitmap resultBitmap = null;
		try {
			BitmapFactory.Options bfo = new BitmapFactory.Options();
			bfo.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(pathName, bfo);
			int imageWidth = bfo.outWidth;
			int imageHeight = bfo.outHeight;

			// maxRatio is the longer side. Images whose longer side is within expectSize are
			// decoded at full size.
			int maxRatio = Math.max(bfo.outWidth, bfo.outHeight);
			if (maxRatio > expectSize) {
				bfo.inJustDecodeBounds = false;

				// 逐步增大采样率，直到像素数不超过 expectSize 的平方
				int sampleRate = 1;
				// Example: 3000x2000 with expectSize 1000 is 6,000,000 pixels. At rate 2 that is
				// 1,500,000, still too many. At rate 3 it is about 666,667, so sampleRate ends at
				// 3.
				while (imageWidth * imageHeight * (1.0 / Math.pow(sampleRate, 2)) > (expectSize * expectSize)) {
					++sampleRate;
				}
				bfo.inSampleSize = sampleRate;
				resultBitmap = BitmapFactory.decodeFile(pathName, bfo);
			} else {
				resultBitmap = BitmapFactory.decodeFile(pathName);
			}
		} catch (OutOfMemoryError e) {
			Log.e("BitmapUtils", e.toString());
			System.gc();
		}

		return resultBitmap;
	}

	public static Bitmap decodeFileFitting(String filepath, int targetWidth,
			int targetHeight) {
		// First get the dimensions of the file on disk
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(filepath, options);
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;

		// Determine how much to scale down the image
		float ratioX = 0.0f;
		float ratioY = 0.0f;
		// If the image already fits both limits, the ratios stay 0 and the sample size below
		// becomes 1.
		if (outWidth > targetWidth || outHeight > targetHeight) {
			ratioX = (float) outWidth / (float) targetWidth;
			ratioY = (float) outHeight / ((float) targetHeight);
		}

		// Decode the file
		options.inJustDecodeBounds = false;
		// Example: 4000x3000 into 1000x1000 gives ratios 4 and 3, so inSampleSize is 4. The
		// fraction is truncated, so 2500 wide into 1000 gives 2 and the result can stay larger
		// than the target.
		options.inSampleSize = Math.max(1, (int) Math.max(ratioX, ratioY));
		return BitmapFactory.decodeFile(filepath, options);
	}

	public static String getPathFromUri(Context context, Uri uri) {
		String[] proj = { MediaColumns.DATA };
		Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);

		if (actualimagecursor == null) {
			String recordedImage = uri.toString();
			if (recordedImage.contains("file:///")) {
				CommonUtils.closeCursor(actualimagecursor);
				return recordedImage.substring(7);
			}
			return null;
		}

		String img_path;
		try {
			int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaColumns.DATA);
			// Reads the DATA column of the first row. The finally block closes the cursor even
			// when getColumnIndexOrThrow throws.
			actualimagecursor.moveToFirst();

			img_path = actualimagecursor.getString(actual_image_column_index);
		} finally {
			CommonUtils.closeCursor(actualimagecursor);
		}

		return img_path;
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Overwrites pathName with JPEG at quality 90. Errors are printed and swallowed, and the
	 * bitmap is left usable.
	 */
	public static void saveJpeg(Bitmap orgBmp, String pathName) {
		if (orgBmp != null) {
			FileOutputStream outStream = null;
			try {
				outStream = new FileOutputStream(pathName);
				if (outStream != null) {
					orgBmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
					outStream.flush();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static boolean isLargeImage(String pathName) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, opt);
		final int width = opt.outWidth;
		final int height = opt.outHeight;
		// Either side above 1600 pixels counts as large. A file that cannot be decoded does not.
		return (width > 1600 || height > 1600);
	}

	/**
	 * Saves at quality 100. The bitmap is recycled only after compress and flush succeed; if
	 * opening or writing the file fails, it stays unrecycled.
	 */
	public static void saveAndRecycle(Bitmap orgBmp, String pathName) {
		if (orgBmp != null) {
			FileOutputStream outStream = null;
			try {
				outStream = new FileOutputStream(pathName);
				if (outStream != null) {
					orgBmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
					outStream.flush();
				}
				if (!orgBmp.isRecycled()) {
					orgBmp.recycle();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static boolean isOverMegapixel(String pathName) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		final int width = options.outWidth;
		final int height = options.outHeight;
		// Example: 1000x1000 is exactly 1,000,000 pixels and returns true.
		return (width * height) >= 1000000;
	}

	public static boolean isJpegFile(String filepath) {
		// Only the exact suffixes ".jpg" and ".JPG" match, so ".jpeg" or ".Jpg" return false.
		return !TextUtils.isEmpty(filepath) && (filepath.endsWith(".jpg") || filepath.endsWith(".JPG"));
	}
}
