package com.obdevo.tv.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ProgressBar;

import com.baidu.cyberplayer.utils.VersionManager;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.view.VideoPlayActivity;
import com.obdevo.tv.view.dialog.SilentDownDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PluginDownloadTest {

    private HttpServer server;

    @Before
    public void setUp() {
        Prefs.putInt("s_v_dec_crash", 0);
        GlobalApplication.instance.deleteFile("libcyberplayer.so");
        GlobalApplication.instance.deleteFile("libcyberplayer-core.so");
        VersionManager.pluginUrl = null;
    }

    @After
    public void tearDown() {
        VersionManager.pluginUrl = null;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void missingPluginIsDownloadedUnpackedAndThePlayerStarts() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : new String[] {"libcyberplayer.so", "libcyberplayer-core.so"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(new byte[4096]);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip.toByteArray());
            }
        });
        server.start();
        VersionManager.pluginUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.zip";

        VideoPlayActivity act = VideoPlayTest.open(new File(GlobalApplication.instance.getCacheDir(), "p.mp4")).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SilentDownDialog);
        VideoPlayTest.prepared(act);
        assertTrue(new File(GlobalApplication.instance.getFilesDir(), "libcyberplayer-core.so").isFile());
        assertFalse(dialog.isShowing());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void withoutAPluginUrlTheDownloadFailsWithItsToast() throws Exception {
        VideoPlayActivity act = VideoPlayTest.open(new File(GlobalApplication.instance.getCacheDir(), "q.mp4")).get();
        Wait.until("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("插件下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, VideoPlayTest.player(act).getDuration());
    }
}
