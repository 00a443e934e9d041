// Stand-in for Universal Image Loader's DisplayImageOptions (final, so wrapped) under its shrunk name.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

    final DisplayImageOptions a;

    d_2(DisplayImageOptions options) {
        this.a = options;
    }
}
