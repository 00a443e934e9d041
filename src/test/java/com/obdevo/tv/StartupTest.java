package com.obdevo.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherRoutesToMainWithTiles() throws Exception {
        Activity main = StartApp.launch(null);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(main.findViewById(R.id.main_apk).isShown());
        assertTrue(main.findViewById(R.id.main_all).isShown());
    }
}
