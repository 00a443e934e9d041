package com.obdevo.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application object. Its three static fields all hold this one instance and are set first in
 * onCreate, because eager singletons read them when their classes load.
 */
public class GlobalApplication extends Application {

    public static GlobalApplication instance;
    public static GlobalApplication context;
    public static GlobalApplication appContext;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        instance = context = appContext = this;
        super.onCreate();
        // NetworkUtils reads the context from the FTP globals before the FTP service runs.
        ftpserver.FtpGlobals.setContext(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Queues the runnable on the main thread.
     */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs the runnable now when called on the main thread, else queues it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
