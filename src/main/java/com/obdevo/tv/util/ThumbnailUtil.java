/*
 * Makes thumbnails and app icon images and writes them to disk. Video frames come from the
 * platform ThumbnailUtils and images come from BitmapFactory. On both paths, a bitmap strictly
 * larger than THUMB_WIDTH by THUMB_HEIGHT goes through centerCropScale, then compressToFile
 * encodes it, and the save methods recycle it afterwards. App icons are found through PackageUtils
 * and the PackageManager.
 */
package com.obdevo.tv.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.TextUtils;
import android.util.Log;

import com.obdevo.tv.GlobalApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbnailUtil {
	/**
	 * Target size in pixels. It is public and non-final, so a change affects all later thumbnail
	 * calls.
	 */
	public static int THUMB_WIDTH = 144;
	public static int THUMB_HEIGHT = 144;

	public static void saveAppIcon(String packagename,String iconFilePath){
		compressToFile(getAppIconBitmap(packagename), Bitmap.CompressFormat.PNG, iconFilePath);
	}

	public static Bitmap getAppIconBitmap(String packagename){
		Drawable drawable = getAppIcon(packagename);
		// Returns null when the icon is missing or is not a BitmapDrawable, in which case
		// saveAppIcon writes nothing.
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable)drawable).getBitmap() : null;
	}

	public static Drawable getAppIcon(String packagename){
		PackageManager pkgmager = GlobalApplication.instance.getPackageManager();
		ApplicationInfo appInfo = PackageUtils.getApplicationInfo(packagename);
		Drawable drawable = appInfo != null ? appInfo.loadIcon(pkgmager) : null;
		return drawable;
	}
	
	/**
	 * Defaults to JPEG. The finally block recycles the bitmap even if compression throws, and a
	 * null thumbnail writes nothing.
	 */
	public static void saveVideoThumbnail(final Bitmap.CompressFormat format,final String videoPath, final String thumbPath) {
		Bitmap.CompressFormat cf = format;
		if(null == cf) {
			cf = Bitmap.CompressFormat.JPEG;
		}
		
				Bitmap thumb = null;
				try {
					thumb = createVideoThumbnail(videoPath);
					compressToFile(thumb, cf, thumbPath);
				} finally {
					if (thumb != null) {
						thumb.recycle();
						thumb = null;
					}
				}
	}
	
	public static Bitmap createVideoThumbnail(final String videoPath) {
		if (TextUtils.isEmpty(videoPath)) {
			return null;
		}
		
		final File video = new File(videoPath);
		if (!video.exists()) {
			return null;
		}
		
		// The platform call can return null; isLargerThan treats null as not larger, so null is
		// returned.
		Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath,
				Thumbnails.MINI_KIND); 
		if (isLargerThan(thumb, THUMB_WIDTH, THUMB_HEIGHT)) {
			// The full-size frame is recycled once the cropped copy exists. Callers own the
			// returned bitmap.
			Bitmap subThumb = centerCropScale(thumb, THUMB_WIDTH, THUMB_HEIGHT);
			if (thumb != null) {
				thumb.recycle();
				thumb = null;
			}
			
			thumb = subThumb;
		}
		return thumb;
	}

	public static void saveImageThumbnail(final Bitmap.CompressFormat format,final String imagePath, final String thumbPath) {

		Bitmap.CompressFormat cf = format;
		if (cf == null) {
			cf = Bitmap.CompressFormat.PNG;
		}

				Bitmap thumb = null;
				try {
					thumb = decodeImageThumbnail(imagePath);
					compressToFile(thumb, cf, thumbPath);
				} finally {
					if (thumb != null) {
						thumb.recycle();
					}
				}
	}

	public static Bitmap decodeImageThumbnail(final String imagePath) {
		if (TextUtils.isEmpty(imagePath)) {
			return null;
		}

		final File image = new File(imagePath);
		if (!image.exists()) {
			return null;
		}

		Bitmap thumb = BitmapFactory.decodeFile(imagePath);
		if (isLargerThan(thumb, THUMB_WIDTH, THUMB_HEIGHT)) {
			Bitmap subThumb = centerCropScale(thumb, THUMB_WIDTH, THUMB_HEIGHT);
			if (thumb != null) {
				thumb.recycle();
			}

			thumb = subThumb;
		}
		return thumb;
	}
	
	/**
	 * Writes at quality 100. A null bitmap, null format or empty path returns silently. Any
	 * failure is logged and the output file is deleted, and nothing is thrown to the caller.
	 */
	public static void compressToFile(Bitmap bitmap, Bitmap.CompressFormat format, final String outputFile) {
		if (null == bitmap || null == format || TextUtils.isEmpty(outputFile)) {
			return;
		}
		
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(outputFile);
			if (!bitmap.compress(format, 100, outputStream)) {
				throw new IOException("Bitmap compression failed: " + outputFile);
			}
			outputStream.flush();
		} catch (Exception e) {
			Log.e("ThumbnailUtils", e.getMessage(), e);

			// Remove the partially written file
			try {
				org.apache.commons.io.FileUtils.forceDelete(new File(outputFile));
			} catch (IOException e1) {
			}
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {

				}
			}
		}
	}
	
	public static boolean isLargerThan(Bitmap bitmap, int width, int height) {
		if (bitmap == null) return false;
		// Both dimensions must strictly exceed the bounds. With 144x144, a 200x100 image returns
		// false and keeps its decoded size.
		return (width < bitmap.getWidth() && height < bitmap.getHeight());
	}
	
	/**
	 * Scales so the shorter side matches its target, then crops or pads around the middle into a
	 * desiredWidth by desiredHeight bitmap.
	 */
	public static Bitmap centerCropScale(Bitmap srcBitmap, int desiredWidth, int desiredHeight) {
		if (srcBitmap == null) {
			return srcBitmap;
		}

		Bitmap scaledBitmap = null;

		Canvas canvas = new Canvas();
		Paint paint = new Paint();
		paint.setDither(false);
		paint.setFilterBitmap(true);
		Rect rect = new Rect();
		Rect area = new Rect();

		int srcWidth = srcBitmap.getWidth();
		int srcHeight = srcBitmap.getHeight();
		float ratio;

		canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));

		// Example, 400x300 to 144x144: the width is not smaller, so ratio = 144/300 = 0.48, giving
		// a 192x144 scaled image.
		if (srcWidth < srcHeight) {
			ratio = (float) desiredWidth / srcWidth;
		}
		else {
			ratio = (float) desiredHeight / srcHeight;

		}

		int desWidth = (int) (srcWidth * ratio);
		int desHeight = (int) (ratio * srcHeight);
		Bitmap scaledImage = Bitmap.createScaledBitmap(srcBitmap, desWidth, desHeight, true);

		int w = scaledImage.getWidth();
		int h = scaledImage.getHeight();
		// A scaled image no bigger than the target in either dimension is centered on a
		// transparent canvas, leaving empty borders.
		if (w <= desiredWidth && h <= desiredHeight) {
			scaledBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
			canvas.setBitmap(scaledBitmap);
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawBitmap(scaledImage, (desiredWidth - w) / 2, (desiredHeight - h) / 2, paint);
		}
		else {
			Bitmap.Config config = Bitmap.Config.ARGB_8888;
			if (desiredWidth == desiredWidth && desiredHeight == desiredHeight && scaledImage.getConfig() != null)
				config = scaledImage.getConfig();
			scaledBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, config);
			canvas.setBitmap(scaledBitmap);
			canvas.drawColor(Color.TRANSPARENT);

			int x = 0;
			int y = 0;

			// For the 192x144 example, x = (192-144)/2 = 24, so source columns 24 to 168 fill the
			// output, trimming equal strips from left and right.
			if (w > desiredWidth){
				x = (w - desiredWidth) / 2;
				rect.set(x, 0, x + desiredWidth, h);

				x = (desiredHeight - h) / 2;
				area.set(0, x, desiredWidth, desiredHeight - x);
			} else {
				// A tall image, such as 300x400 scaled to 144x192, keeps rows 24 to 168, trimming
				// top and bottom equally.
				y = (h - desiredHeight) / 2;
				rect.set(0, y, w, y + desiredHeight);

				y = (desiredWidth - w) / 2;
				area.set(y, 0, desiredWidth - y, desiredHeight);
			}

			canvas.drawBitmap(scaledImage, rect, area, paint);

		}
		// Only the intermediate copy is recycled; srcBitmap stays the caller's to release.
		scaledImage.recycle();

		return scaledBitmap;
	}
	
	public static Point getImageSize(String imagePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the header, so no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		return new Point(options.outWidth, options.outHeight);
	}

}
