package com.obdevo.tv.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.StartApp;
import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.server.SmbHttpServer;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.db.CommonDbHelper;
import com.obdevo.tv.util.CacheCleaner;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Starts screens for the tests and takes them off the shared event bus afterwards. */
final class Screens {

    private static final List<Activity> open = new ArrayList<Activity>();

    /**
     * Puts back what the app's start would find fresh: no stored apps (which would show the
     * Essential entry in the left menu), no cached volumes, the settings of this application.
     */
    static void reset() throws Exception {
        CommonDbHelper.getInstance().clearTable(AppInfoBean.class);
        // The volume list of an earlier test's storage.
        CacheCleaner.clean();
        // AppSettings keeps the preferences of the first test's application.
        Field prefs = AppSettings.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, GlobalApplication.instance.getSharedPreferences("AppSettings", Context.MODE_PRIVATE));
    }

    /** Unregisters every screen the test started (the bus outlives the test). */
    static void release() {
        for (Activity activity : open) {
            EventPoster.postSticky(activity);
        }
        open.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity launch(Intent extras) throws Exception {
        return keep(StartApp.launch(extras));
    }

    /** Builds and shows the screen the activity started last. */
    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return keep(Robolectric.buildActivity(cls, next).setup().get());
    }

    static <T extends Activity> T keep(T activity) {
        open.add(activity);
        return activity;
    }

    /** The stream server's port, once bound, or -1. */
    static int streamServerPort() {
        try {
            return SmbHttpServer.getInstance().getPending().getPort();
        } catch (NullPointerException unbound) {
            return -1;
        }
    }

    static boolean canConnect(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Waits up to 10 s for background work to land on the main looper. */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(100);
        }
        assertTrue("timed out", done.call());
    }
}
