// Stand-in for Universal Image Loader's DisplayImageOptions.Builder under its shrunk name.
package com.b.a.b;

import com.b.a.b.c.b_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** showImageOnLoading */
    public f_2 a(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    /** showImageForEmptyUri */
    public f_2 b(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    /** showImageOnFail */
    public f_2 c(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    /** cacheInMemory */
    public f_2 a(boolean on) {
        builder.cacheInMemory(on);
        return this;
    }

    /** cacheOnDisk */
    public f_2 b(boolean on) {
        builder.cacheOnDisk(on);
        return this;
    }

    /** considerExifParams */
    public f_2 c(boolean on) {
        builder.considerExifParams(on);
        return this;
    }

    /** displayer */
    public f_2 a(b_2 displayer) {
        builder.displayer(displayer);
        return this;
    }

    /** imageScaleType */
    public f_2 a(ImageScaleType type) {
        builder.imageScaleType(type);
        return this;
    }

    /** build */
    public d_2 a() {
        return new d_2(builder.build());
    }
}
