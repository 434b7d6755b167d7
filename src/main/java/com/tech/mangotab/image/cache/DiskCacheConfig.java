package com.tech.mangotab.image.cache;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存的参数：磁盘缓存目录（应用缓存目录下的 uniqueName）和内存缓存占可用内存的比例。
 */
public class DiskCacheConfig {
	final File diskCacheDir;
	int memCacheSize = 4 * 1024 * 1024;

	public DiskCacheConfig(Context context, String uniqueName) {
		diskCacheDir = new File(context.getCacheDir(), uniqueName);
	}

	/** 内存缓存占应用最大内存的比例，0.05 到 0.8 */
	public void setMemCacheSizePercent(float percent) {
		if (percent < 0.05f || percent > 0.8f) {
			throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.05 and 0.8");
		}
		memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
	}
}
