// Stand-in for Universal Image Loader's SimpleBitmapDisplayer (final, so wrapped) under its shrunk name.
package com.b.a.b.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class b_2 implements BitmapDisplayer {

    private final BitmapDisplayer displayer = new SimpleBitmapDisplayer();

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        displayer.display(bitmap, imageAware, loadedFrom);
    }
}
