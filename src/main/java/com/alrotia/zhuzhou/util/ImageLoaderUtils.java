/*
 * Sets up the Universal Image Loader singleton and shows images through it with shared display
 * options. initImageLoader must run once before either displayImage overload, since both use
 * ImageLoader.getInstance(). The short overload builds options from a drawable id and delegates to
 * the long one. The long overload passes the real URL only when NetWorkUtil reports Wi-Fi or
 * PreferencesUtil.getNetWorkWifi() returns true.
 */
package com.alrotia.zhuzhou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderUtils {

	/**
	 * 初始化 ImageLoader 相关配置
	 * 
	 * @param mContext
	 */
	public static void initImageLoader(Context mContext) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(mContext,
				"alrotia/cache");

		// Four download threads, the newest request served first (LIFO), a weak-reference memory
		// cache, an unbounded disk cache, and timeouts of 5 s to connect and 30 s to read; debug
		// logging is on.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mContext).threadPoolSize(4).threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.discCache(new UnlimitedDiscCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.imageDownloader(new BaseImageDownloader(mContext, 5 * 1000, 30 * 1000))
				.writeDebugLogs().build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * 加载图片
	 * 
	 * @param imgUrl
	 * @param imgView
	 */
	public static void displayImage(String imgUrl, ImageView imgView, int defaultImageId,
			ImageLoadingListener imageLoadingListener) {
		displayImage(imgUrl, imgView, displayImageOptions(defaultImageId),
				imageLoadingListener);
	}

	/**
	 * 加载图片
	 * 
	 * @param imgUrl
	 * @param imgView
	 * @param options
	 */
	public static void displayImage(String imgUrl, ImageView imgView,
			DisplayImageOptions options, ImageLoadingListener imageLoadingListener) {

		ImageLoader imageLoader = ImageLoader.getInstance();
		if (NetWorkUtil.isNetWorkWifi()) {
			imageLoader.displayImage(imgUrl, imgView, options,
					imageLoadingListener, null);
		} else {
			if (PreferencesUtil.getNetWorkWifi()) {
				imageLoader.displayImage(imgUrl, imgView, options,
						imageLoadingListener, null);
			} else {
				// An empty URI makes the loader skip the download and show the options' empty-URI
				// image, which for options from displayImageOptions is the defaultImageId
				// drawable.
				imageLoader.displayImage("", imgView, options,
						imageLoadingListener, null);

			}
		}
	}

	/**
	 * 图片加载参数设置
	 */
	public static DisplayImageOptions displayImageOptions(int defaultImageId) {
		// defaultImageId is a drawable id used for the stub, empty-URI and failure images. RGB_565 takes 2
		// bytes per pixel, so a 100×100 image needs 20,000 bytes instead of 40,000.
		return new DisplayImageOptions.Builder()
				.showStubImage(defaultImageId).showImageForEmptyUri(defaultImageId)
				.showImageOnFail(defaultImageId).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}
}
