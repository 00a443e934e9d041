package com.obdevo.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevo.tv.view.MainActivity;
import com.obdevo.tv.view.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts the app as the launcher does, through the manifest's application and launcher activity,
 * and prints what the main screen shows: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Launches the launcher activity, waits for it to route, and starts what it routes to. */
    public static Activity launch(Intent extras) throws Exception {
        Intent launch = GlobalApplication.instance.getPackageManager()
                .getLaunchIntentForPackage(GlobalApplication.instance.getPackageName());
        assertNotNull(launch);
        if (extras != null) {
            launch.putExtras(extras);
        }
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(startup).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull("the start routes on", next);
        Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(target, next).setup().get();
    }

    /** Sends aria2.forceShutdown to the app's aria2 daemon on 127.0.0.1:6800, if one runs. */
    public static void shutdownAria() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:6800/jsonrpc").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write("{\"jsonrpc\":\"2.0\",\"id\":\"t\",\"method\":\"aria2.forceShutdown\"}".getBytes());
            c.getResponseCode();
            c.disconnect();
        } catch (Exception none) {
        }
    }

    @Test
    public void printMainScreen() throws Exception {
        Activity main = launch(null);
        assertEquals(MainActivity.class, main.getClass());
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("Main screen:\n");
        collectTexts(main.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
