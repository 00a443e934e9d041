// Stand-in for Universal Image Loader's ImageLoader (1.9.5) under its shrunk name: hands on to
// the real loader singleton (GlobalApplication initialises it).
package com.b.a.b;

import android.widget.ImageView;

import com.b.a.b.f.a_2;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 {

    private static final g_2 instance = new g_2();

    /** getInstance */
    public static g_2 a() {
        return instance;
    }

    /** displayImage(uri, imageView, options) */
    public void a(String uri, ImageView imageView, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.a);
    }

    /** displayImage(uri, imageView, options, listener) */
    public void a(String uri, ImageView imageView, d_2 options, a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.a, listener);
    }

    /** getMemoryCache */
    public Cache b() {
        return new Cache(ImageLoader.getInstance().getMemoryCache());
    }

    /** The loader's MemoryCache. */
    public static class Cache {
        private final MemoryCache cache;

        Cache(MemoryCache cache) {
            this.cache = cache;
        }

        /** remove(key) */
        public void b(String key) {
            cache.remove(key);
        }
    }
}
