package com.obdevo.tv.clean;

import static com.obdevo.tv.clean.CleanTest.install;
import static com.obdevo.tv.clean.CleanTest.uninstall;
import static com.obdevo.tv.clean.CleanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obdevo.tv.StartApp;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.UnInstallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {

    /** The app names the grid shows, in order. */
    static String names(GridView grid) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            out.append(((TextView) cell.findViewById(R.id.install_item_name)).getText()).append('|');
        }
        return out.toString();
    }

    ActivityController<UnInstallActivity> controller;

    @After
    public void tearDown() {
        // A screen left resumed stays on the event bus and would take later tests' install events.
        if (controller != null) {
            controller.pause();
        }
    }

    ActivityController<UnInstallActivity> open() throws Exception {
        Activity main = StartApp.launch(null);
        main.findViewById(R.id.uninstall).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UnInstallActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<UnInstallActivity> c = controller = Robolectric.buildActivity(UnInstallActivity.class, next).setup();
        GridView grid = c.get().findViewById(R.id.uninstall_list);
        waitFor(() -> names(grid).contains("alpha|") && names(grid).contains("beta|"));
        return c;
    }

    @Test
    public void gridUninstallsTheSelectedAppAndRefreshesOnReturn() throws Exception {
        install("com.test.alpha", 1);
        install("com.test.beta", 1);
        install("com.test.sys", 1, ApplicationInfo.FLAG_SYSTEM);
        install("com.test.sysupdated", 1, ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        ActivityController<UnInstallActivity> c = open();
        String names = "|" + names(c.get().findViewById(R.id.uninstall_list));
        assertTrue(names, names.contains("|sysupdated|"));
        assertTrue(names, !names.contains("|sys|"));
        UnInstallActivity activity = c.get();
        GridView grid = activity.findViewById(R.id.uninstall_list);
        assertTrue(grid.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int alpha = java.util.Arrays.asList(names(grid).split("\\|")).indexOf("alpha");
        grid.setSelection(alpha);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View cell = grid.getSelectedView();
        assertEquals("alpha", ((TextView) cell.findViewById(R.id.install_item_name)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.uninstall_btn).getVisibility());

        grid.performItemClick(cell, alpha, alpha);
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.test.alpha", delete.getDataString());

        c.pause();
        uninstall("com.test.alpha");
        c.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        waitFor(() -> !names(grid).contains("alpha|"));
        assertTrue(names(grid).contains("beta|"));
    }

    @Test
    public void gridRefreshesOnInstallEvent() throws Exception {
        install("com.test.alpha", 1);
        install("com.test.beta", 1);
        GridView grid = open().get().findViewById(R.id.uninstall_list);
        uninstall("com.test.beta");
        waitFor(() -> !names(grid).contains("beta|"));
        assertTrue(names(grid).contains("alpha|"));
    }
}
