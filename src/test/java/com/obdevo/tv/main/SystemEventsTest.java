package com.obdevo.tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.category.FileCategoryManager;
import com.obdevo.tv.business.event.BaseEvent;
import com.obdevo.tv.business.event.EmptyEvent;
import com.obdevo.tv.business.event.ErrorEvent;
import com.obdevo.tv.business.event.EventPoster;
import com.obdevo.tv.business.event.InstallAction;
import com.obdevo.tv.business.event.InstallEvent;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.business.server.SmbHttpServer;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.FileExplorerActivity;
import com.obdevo.tv.view.StartupActivity;
import com.obdevo.tv.view.browse.DeviceType;
import com.obdevo.tv.view.dialog.UsbDialog;
import com.obdevo.tv.view.model.CategoryType;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {

    final List<BaseEvent> events = new CopyOnWriteArrayList<BaseEvent>();

    final Object subscriber = new Object() {
        @Subscribe
        public void onError(ErrorEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onEmpty(EmptyEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onInstall(InstallEvent event) {
            events.add(event);
        }
    };

    Application app;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        app = GlobalApplication.instance;
        EventPoster.postObject(subscriber);
        idle();
    }

    @After
    public void tearDown() {
        EventPoster.postSticky(subscriber);
        Screens.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The background service as the app starts it; it registers the mount and package receivers. */
    private static void startService() {
        Robolectric.buildService(BackgroundService.class).create();
    }

    private void send(String action, Uri data) {
        app.sendBroadcast(new Intent(action, data));
        idle();
    }

    /**
     * Hands the broadcast to the receivers the manifest declares for it (Robolectric delivers
     * sendBroadcast only to registered receivers).
     */
    private void deliver(String action, Uri data) throws Exception {
        Intent intent = new Intent(action, data);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        idle();
    }

    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void bootStartsTheBackgroundService() throws Exception {
        deliver(Intent.ACTION_BOOT_COMPLETED, null);
        Intent service = nextService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        assertEquals(0, service.getIntExtra("action", 0));
    }

    @Test
    public void serviceActionsStartAndRestartTheStreamServer() throws Exception {
        SmbHttpServer.getInstance().stop();
        Intent start = new Intent(app, BackgroundService.class).putExtra("action", 21);
        Robolectric.buildService(BackgroundService.class, start).create().startCommand(0, 1);
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.canConnect(Screens.streamServerPort());
            }
        });
        SmbHttpServer.getInstance().stop();
        assertEquals(-1, Screens.streamServerPort());
        Intent restart = new Intent(app, BackgroundService.class).putExtra("action", 22);
        Robolectric.buildService(BackgroundService.class, restart).create().startCommand(0, 2);
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.canConnect(Screens.streamServerPort());
            }
        });
        SmbHttpServer.getInstance().stop();
    }

    @Test
    public void mountShowsTheUsbDialogOnlyWhenEnabledAndPostsTheEvent() {
        startService();
        String usb = new File(Environment.getExternalStorageDirectory(), "usb").getPath();
        AppSettings.setUpdateDialog(false);
        send(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(usb)));
        assertNull(ShadowDialog.getLatestDialog());
        Intent scan = nextService();
        assertEquals(3, scan.getIntExtra("action", 0));
        assertEquals(usb, scan.getStringExtra("scan_volume_path"));
        ErrorEvent mounted = (ErrorEvent) events.get(0);
        assertEquals(0, mounted.code);
        assertEquals(usb, mounted.message);

        AppSettings.setUpdateDialog(true);
        send(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(usb)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UsbDialog);
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.device_text)).getText().toString().endsWith(usb));

        events.clear();
        send(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(new File(usb)));
        assertFalse(dialog.isShowing());
        nextService();
        Intent clear = nextService();
        assertEquals(5, clear.getIntExtra("action", 0));
        assertEquals(usb, clear.getStringExtra("scan_volume_path"));
        ErrorEvent ejected = (ErrorEvent) events.get(0);
        assertEquals(1, ejected.code);
        assertEquals(usb, ejected.message);

        // Other removals clean up without the event.
        events.clear();
        send(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(new File(usb)));
        assertEquals(5, nextService().getIntExtra("action", 0));
        assertTrue(events.isEmpty());
    }

    @Test
    public void usbDialogButtonsOpenTheExplorerInTheirCategory() throws Exception {
        startService();
        AppSettings.setUpdateDialog(true);
        File usb = new File(Environment.getExternalStorageDirectory(), "usb");
        usb.mkdirs();
        String onUsb = " - " + app.getString(R.string.str_item_volume_name_other);
        Object[][] buttons = {
                {R.id.video_btn, CategoryType.Video, DeviceType.Usb, app.getString(R.string.video_category) + onUsb},
                {R.id.apk_btn, CategoryType.Apk, DeviceType.Usb, app.getString(R.string.apk_category) + onUsb},
                {R.id.all_btn, CategoryType.File, DeviceType.Normal, usb.getPath()},
        };
        for (Object[] button : buttons) {
            send(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(usb));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById((Integer) button[0]).performClick();
            assertFalse(dialog.isShowing());
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(StartupActivity.class.getName(),
                    app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
            assertEquals(((CategoryType) button[1]).name(), open.getStringExtra("open"));
            Activity startup = Robolectric.buildActivity(StartupActivity.class, open).setup().get();
            assertEquals(((CategoryType) button[1]).ordinal(), Prefs.getInt("s_category", -1));
            assertEquals(((DeviceType) button[2]).ordinal(), Prefs.getInt("s_f_m", -1));
            assertEquals(usb.getPath(), Prefs.getString("s_exp_cur_file_path", null));
            Activity explorer = Screens.follow(startup);
            assertEquals(FileExplorerActivity.class, explorer.getClass());
            assertEquals(button[3], ((TextView) explorer.findViewById(R.id.title_text)).getText().toString());
        }
    }

    @Test
    public void networkChangeRestartsTheStreamServerAndPostsTheEvent() throws Exception {
        deliver(ConnectivityManager.CONNECTIVITY_ACTION, null);
        assertEquals(22, nextService().getIntExtra("action", 0));
        assertTrue(events.get(0) instanceof EmptyEvent);
    }

    @Test
    public void mediaScannerBroadcastAddsTheFileToItsCategory() throws Exception {
        File doc = new File(Environment.getExternalStorageDirectory(), "Documents/notes.pdf");
        doc.getParentFile().mkdirs();
        new FileOutputStream(doc).close();
        deliver(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(doc));
        Intent scan = nextService();
        assertEquals(4, scan.getIntExtra("action", 0));
        assertEquals(doc.getPath(), scan.getStringExtra("scan_path"));
        Robolectric.buildService(BackgroundService.class, scan).create().startCommand(0, 1);
        final Map<FileCategory, Integer> counts = new ConcurrentHashMap<FileCategory, Integer>();
        // A count is asked again only once the last one answered: each new one cancels the last.
        final AtomicBoolean asking = new AtomicBoolean();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                if (asking.compareAndSet(false, true)) {
                    FileCategoryManager.getInstance().countByType(new FileCategory[] {FileCategory.Office},
                            new ResultCallback<Map<FileCategory, Integer>>() {
                                public void onResult(Map<FileCategory, Integer> result) {
                                    counts.putAll(result);
                                    asking.set(false);
                                }
                            });
                }
                return Integer.valueOf(1).equals(counts.get(FileCategory.Office));
            }
        });
    }

    @Test
    public void packageAddedAndRemovedPostInstallEvents() {
        startService();
        send(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.app"));
        send(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.test.app"));
        assertEquals(2, events.size());
        InstallEvent added = (InstallEvent) events.get(0);
        assertEquals("com.test.app", added.packageName);
        assertEquals(InstallAction.Install, added.action);
        assertEquals(InstallAction.UnInstall, ((InstallEvent) events.get(1)).action);
    }
}
