// Stand-in for Universal Image Loader's ImageScaleType under its shrunk name (only the value used).
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class e_2 {

    public static final ImageScaleType EXACTLY = ImageScaleType.EXACTLY;
}
