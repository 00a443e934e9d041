package com.obdevo.tv.util;

import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.f.a_2;
import com.b.a.b.g_2;

public class ImageLoaderUtils {

    public static void displayFileImage(String filePath, ImageView imageView, d_2 imageOptions) {
    	g_2.a().a(String.format("file://%s", filePath), imageView, imageOptions);
    }
    
    public static void displayImage(String imageUrl, ImageView imageView, d_2 imageOptions) {
    	g_2.a().a(imageUrl, imageView, imageOptions);
    }
    
    public static void displayImageWithListener(String imageUrlOrFilePath, ImageView imageView, d_2 imageOptions, a_2 imageListener) {
    	// Any string starting with "http", including https, is passed as is, and everything else
    	// is treated as a local path. A null argument throws.
    	if (imageUrlOrFilePath.startsWith("http")) {
	        g_2.a().a(imageUrlOrFilePath, imageView, imageOptions, imageListener);
    	} else {
    		g_2.a().a(String.format("file://%s", imageUrlOrFilePath), imageView, imageOptions, imageListener);
    	}
    }
}
