/*
 * Wraps the universal-image-loader singleton for the app's image needs. needInit configures it
 * once, with a disk cache that names each file by ConstantUtil.getMD5 of its URI and with shared
 * default options; every later call goes through ImageLoader.getInstance(). The overload of
 * display that takes a resource id copies those stored defaults, so needInit has to run before it.
 * setBackgroundToBlur loads an image asynchronously, shrinks it to a quarter and runs three blur
 * passes (rows, then columns) before using it as a view background. getBitmapMerge copies a bitmap
 * and draws a badge on it.
 */
package com.bratevel.com.afinal.init;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.util.ConstantUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * 图片加载: 交给 universal-image-loader. 磁盘缓存的文件名是 URL 的 MD5 (与
 * ConstantUtil.getImageFilePath 一致), 所以缓存目录里的图片也能按路径直接读取.
 */
public final class AFinalUtil {
	/**
	 * Stays null until needInit builds it; the display overload that takes a resource id uses it
	 * as the template for its options.
	 */
	private static DisplayImageOptions defaultOptions;

	/** 只初始化一次; 缓存目录和默认图片取第一次调用的参数 */
	public static void needInit(Context context, String cacheDir, int iconResId) {
		// Later calls return here, so their cacheDir and iconResId are ignored.
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		// One icon serves as the loading, empty-URI and failure image. RGB_565 stores 2 bytes per
		// pixel instead of the 4 that ARGB_8888 uses, with no alpha channel.
		DisplayImageOptions options = defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(iconResId).showImageForEmptyUri(iconResId)
				.showImageOnFail(iconResId).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Uses the application context, so the loader's configuration does not hold on to the
		// caller's Activity.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.diskCache(new UnlimitedDiskCache(new File(cacheDir), null, new FileNameGenerator() {
					@Override
					public String generate(String imageUri) {
						return ConstantUtil.getMD5(imageUri);
					}
				})).defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
	}

	/** 同步加载, 失败时加载 errorPath (可为 null) */
	public static Bitmap getBitmap(Context context, String path, String errorPath) {
		// loadImageSync blocks the calling thread until the image is decoded or fails, and returns
		// null on failure. Only then is errorPath tried, once.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(path);
		if (bitmap == null && errorPath != null) {
			bitmap = ImageLoader.getInstance().loadImageSync(errorPath);
		}
		return bitmap;
	}

	public static void display(ImageView image, String uri) {
		ImageLoader.getInstance().displayImage(uri, image);
	}

	/** resource 为加载中、空地址和失败时显示的图片 */
	public static void display(ImageView image, String uri, int resource, boolean resetViewBeforeLoading) {
		// The copy keeps the defaults' memory and disk caching and RGB_565, and overrides only the
		// three placeholder images and the reset flag.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cloneFrom(defaultOptions)
				.showImageOnLoading(resource).showImageForEmptyUri(resource).showImageOnFail(resource)
				.resetViewBeforeLoading(resetViewBeforeLoading).build();
		ImageLoader.getInstance().displayImage(uri, image, options);
	}

	/** 滑动时继续加载, 快速滑动时暂停 */
	public static PauseOnScrollListener getPauseOnScrollListener(View view) {
		// Arguments are the loader, pauseOnScroll = false and pauseOnFling = true, so loading goes
		// on during a normal scroll and pauses only during a fling.
		return new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
	}

	public static void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	public static String downLoadImagefromUrl(String urlString, String filename) {
		return ConstantUtil.downLoadImagefromUrl(urlString, filename);
	}

	/** 已缓存到磁盘的图片路径, 未缓存时为 null */
	public static String getBitmapLocalPath(Context context, String url) {
		// findInCache returns a file only if it exists in the disk cache. With the generator
		// above, that file is cacheDir/MD5(url).
		File file = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
		return file == null ? null : file.getAbsolutePath();
	}

	/** 加载图片, 模糊后设为 view 的背景 */
	public static void setBackgroundToBlur(final View view, String url) {
		// Only onLoadingComplete is overridden, so a failed or cancelled load leaves the view's
		// background unchanged.
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
				view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), blur(loadedImage)));
			}
		});
	}

	/** 缩小后做三遍盒式模糊(近似高斯模糊) */
	private static Bitmap blur(Bitmap source) {
		// Quarter size, but at least 1 pixel on each side. For example, 1080x720 becomes 270x180,
		// and a 3-pixel-wide source becomes 1 pixel wide instead of 0.
		int w = Math.max(1, source.getWidth() / 4), h = Math.max(1, source.getHeight() / 4);
		// The copy is mutable and ARGB_8888, so setPixels can write into it and every pixel holds
		// the four 8-bit channels that boxBlur unpacks.
		Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
		int[] pix = new int[w * h], tmp = new int[w * h];
		small.getPixels(pix, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			// First call: rows (len = w, lines = h, step 1, lineStep w), from pix into tmp. Second
			// call: columns (len = h, lines = w, step w, lineStep 1), from tmp back into pix. So
			// pix holds the result after each pass. Radius 3 gives a window of up to 7 pixels.
			boxBlur(pix, tmp, w, h, 1, w, 3);
			boxBlur(tmp, pix, h, w, w, 1, 3);
		}
		small.setPixels(pix, 0, w, 0, 0, w, h);
		return small;
	}

	/** 沿一个方向的盒式模糊: len 个点一行, step 为行内步长, lineStep 为行间步长 */
	private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep, int r) {
		for (int l = 0; l < lines; l++) {
			int base = l * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, rr = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the ends and n counts only real samples. At i = 0 with
				// r = 3, k runs 0..3, so n = 4.
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
					int c = in[base + k * step];
					// >>> is used for alpha so a pixel with the top bit set does not give a
					// negative sum.
					a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
				}
				// Each channel is an integer average, truncated, so it stays within 0..255 and
				// fits its byte again.
				out[base + i * step] = (a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}

	/**
	 * Decodes at full size with no sampling; BitmapFactory.decodeFile returns null when the file
	 * is missing or can't be decoded.
	 */
	public static Bitmap getDecodeFileToBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** 在 bitmap 的右上角画上角标 subscript */
	public static Bitmap getBitmapMerge(Bitmap bitmap, Bitmap subscript) {
		// Draws on an ARGB_8888 mutable copy, so the bitmap passed in is not changed.
		Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// x = width difference puts the badge's right edge on the copy's right edge. If the badge
		// is wider, x is negative and its left part is clipped.
		new Canvas(result).drawBitmap(subscript, result.getWidth() - subscript.getWidth(), 0, null);
		return result;
	}
}
