package com.obdevo.tv.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtils {

    public static void displayFileImage(String filePath, ImageView imageView, DisplayImageOptions imageOptions) {
    	ImageLoader.getInstance().displayImage(String.format("file://%s", filePath), imageView, imageOptions);
    }
    
    public static void displayImage(String imageUrl, ImageView imageView, DisplayImageOptions imageOptions) {
    	ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
    }
    
    public static void displayImageWithListener(String imageUrlOrFilePath, ImageView imageView, DisplayImageOptions imageOptions, ImageLoadingListener imageListener) {
    	// Any string starting with "http", including https, is passed as is, and everything else
    	// is treated as a local path. A null argument throws.
    	if (imageUrlOrFilePath.startsWith("http")) {
	        ImageLoader.getInstance().displayImage(imageUrlOrFilePath, imageView, imageOptions, imageListener);
    	} else {
    		ImageLoader.getInstance().displayImage(String.format("file://%s", imageUrlOrFilePath), imageView, imageOptions, imageListener);
    	}
    }
}
