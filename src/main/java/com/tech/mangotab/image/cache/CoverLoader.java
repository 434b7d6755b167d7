/*
 * Loads bitmaps by URL through three levels: an LruCache sized in bytes, files in the configured
 * disk directory named from CommonUtils.md5Hex of the URL, and an HTTP download. addImageCache
 * must run before any load, because fetch and clearCache use the config and memory cache it sets
 * up. Two pool threads download and decode, and results return through a main-looper Handler. The
 * pause lock lets a caller hold workers back until setPauseWork(false) or setExitTasksEarly.
 */
package com.tech.mangotab.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.tech.mangotab.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 从网址加载封面和影集页图片到 ImageView：先查内存缓存，再查磁盘缓存，都没有时下载到磁盘缓存；
 * 解码时按 setImageSize 给的大小缩小。下载和解码在后台线程，结果在主线程显示。
 */
public class CoverLoader {
	private static final String TAG = "CoverLoader";
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Two worker threads, so at most two downloads or decodes run at once.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Guards pauseWork; workers wait on this lock and setPauseWork wakes them.
	 */
	private final Object pauseLock = new Object();
	private int imageWidth;
	private int imageHeight;
	private Bitmap loadingBitmap;
	private DiskCacheConfig config;
	private LruCache<String, Bitmap> memoryCache;
	private boolean pauseWork = false;
	/**
	 * Volatile because workers read it without holding pauseLock.
	 */
	private volatile boolean exitTasksEarly = false;

	public CoverLoader(Context context, int imageSize) {
		this.context = context;
		setImageSize(imageSize, imageSize);
	}

	public void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
	}

	/** 图片加载出来之前显示的图 */
	public void setLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public void addImageCache(FragmentManager fragmentManager, DiskCacheConfig config) {
		this.config = config;
		config.diskCacheDir.mkdirs();
		memoryCache = new LruCache<String, Bitmap>(config.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Counts the bytes of each bitmap, so memCacheSize is a byte budget.
				return bitmap.getByteCount();
			}
		};
	}

	/** 显示 data（图片网址）指向的图片 */
	public void loadImage(Object data, final ImageView imageView) {
		if (data == null) {
			return;
		}
		final String url = String.valueOf(data);
		// The tag records which URL this view now wants; the posted result checks it before
		// drawing.
		imageView.setTag(url);
		// A memory hit is shown at once on the calling thread, with no worker involved.
		Bitmap cached = memoryCache == null ? null : memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Shows the placeholder at once, so a reused view does not keep showing its previous
		// image.
		imageView.setImageBitmap(loadingBitmap);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// When exitTasksEarly is set, queued tasks skip the fetch and post nothing.
				final Bitmap bitmap = exitTasksEarly ? null : fetch(url);
				if (bitmap != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// 列表复用的 ImageView 可能已换成别的网址
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				}
			}
		});
	}

	private Bitmap fetch(String url) {
		synchronized (pauseLock) {
			// Loops so that a spurious wakeup waits again; an interrupt abandons the load and
			// returns null.
			while (pauseWork && !exitTasksEarly) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					return null;
				}
			}
		}
		// The file name is CommonUtils.md5Hex of the URL bytes, so the same URL always finds the
		// same file.
		File file = new File(config.diskCacheDir, CommonUtils.md5Hex(url.getBytes(), false));
		try {
			if (!file.exists()) {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				InputStream in = null;
				// Downloads into a .part file and renames it only after the whole body is written,
				// so exists() never sees a partial file.
				File part = new File(file.getPath() + ".part");
				OutputStream out = null;
				try {
					in = connection.getInputStream();
					out = new FileOutputStream(part);
					byte[] buffer = new byte[8192];
					int n;
					// read returns -1 at the end of the stream, which ends the loop.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					// Nested finally blocks close the output, then the input, then disconnect,
					// each one even if the step before it throws.
					try {
						if (out != null) {
							out.close();
						}
					} finally {
						try {
							if (in != null) {
								in.close();
							}
						} finally {
							connection.disconnect();
						}
					}
				}
				part.renameTo(file);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the dimensions and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);
			// Example: a 1600x1200 file with a 200x200 target gives min(8, 6) = 6, which the
			// decoder may round down to a power of two. Images smaller than the target keep 1, so
			// nothing is scaled up.
			options.inSampleSize = Math.max(1, Math.min(options.outWidth / imageWidth, options.outHeight / imageHeight));
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
			if (bitmap != null) {
				// LruCache synchronizes its own operations, so a worker thread may store here.
				memoryCache.put(url, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			Log.e(TAG, "load failed: " + url, e);
			return null;
		}
	}

	/** 暂停时还没开始的下载要等到恢复 */
	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			// Only resuming needs to wake the waiters; pausing just makes later fetches wait.
			if (!pause) {
				pauseLock.notifyAll();
			}
		}
	}

	/** 为 true 时排队中的加载不再做 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		// Clears the pause, so workers blocked in fetch wake up instead of waiting indefinitely.
		setPauseWork(false);
	}

	/** 磁盘缓存的文件下载完即写好，没有要写出的 */
	public void flushCache() {
	}

	/** 清空内存和磁盘缓存 */
	public void clearCache() {
		// Deletes every file in the directory, including .part files from downloads that are still
		// running.
		memoryCache.evictAll();
		File[] files = config.diskCacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	public void closeCache() {
		// Lets queued tasks finish but accepts no new ones; after this, a loadImage call that
		// misses the memory cache makes execute throw RejectedExecutionException.
		executor.shutdown();
	}
}
