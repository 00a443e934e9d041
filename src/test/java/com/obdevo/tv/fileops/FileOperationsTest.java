package com.obdevo.tv.fileops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.view.model.FileAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The explorer's file operations on local storage, driven through its action menu, the dialogs it
 * shows and FileTaskManager.
 */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest extends ExplorerTest {
    private File dst;

    @Before
    public void makeTarget() throws Exception {
        dst = new File(Environment.getExternalStorageDirectory(), "dst");
        assertTrue(dst.mkdirs());
    }

    @Test
    public void copyAndPasteAsksBeforeOverwriting() throws Exception {
        write(new File(src, "a.txt"), "new");
        write(new File(dst, "a.txt"), "old");
        open(src);
        select("a.txt");
        menu(FileAction.COPY);
        go(dst);
        menu(FileAction.PASTE);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.copy_override), ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        prompt.findViewById(R.id.btn_confirm).performClick();
        finish();
        assertEquals("new", read(new File(dst, "a.txt")));
        assertEquals(text(R.string.tip_paste_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelMidCopyShowsProgressAndRemovesThePartialTarget() throws Exception {
        RandomAccessFile big = new RandomAccessFile(new File(src, "big.bin"), "rw");
        big.setLength(1L << 30);
        big.close();
        open(src);
        select("big.bin");
        menu(FileAction.COPY);
        go(dst);
        menu(FileAction.PASTE);
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView message = (TextView) progress.findViewById(R.id.message);
        ProgressBar bar = (ProgressBar) progress.findViewById(R.id.progress_bar);
        waitFor(() -> bar.getProgress() > 0);
        assertEquals(text(R.string.operation_handling) + " (0/1) : big.bin", message.getText().toString());
        progress.findViewById(R.id.btn_cancel).performClick();
        finish();
        assertFalse(new File(dst, "big.bin").exists());
        assertTrue(new File(src, "big.bin").exists());
    }

    @Test
    public void pasteIntoReadOnlyTargetFails() throws Exception {
        write(new File(src, "a.txt"), "a");
        open(src);
        select("a.txt");
        menu(FileAction.COPY);
        go(dst);
        // root ignores the mode bits; the immutable flag holds even for root
        dst.setWritable(false, false);
        try {
            assumeTrue(!dst.canWrite() || chattr("+i"));
            menu(FileAction.PASTE);
            finish();
        } finally {
            chattr("-i");
            dst.setWritable(true, false);
        }
        assertFalse(new File(dst, "a.txt").exists());
        assertEquals(text(R.string.tip_paste_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cutAndPasteOnTheSameVolumeMovesTheFolder() throws Exception {
        write(new File(src, "d/b.txt"), "b");
        open(src);
        select("d");
        menu(FileAction.CUT);
        go(dst);
        menu(FileAction.PASTE);
        finish();
        assertFalse(new File(src, "d").exists());
        assertEquals("b", read(new File(dst, "d/b.txt")));
    }

    @Test
    public void cutAcrossVolumesCopiesThenDeletes() throws Exception {
        // a folder outside the primary volume: the cut can't be a rename
        File target = new File(ShadowEnvironment.addExternalDir("usb"), "in");
        assertNotEquals(CacheCleaner.getVolumePath(src.getPath()), CacheCleaner.getVolumePath(target.getPath()));
        assertTrue(target.mkdirs());
        write(new File(src, "d/e/c.txt"), "c");
        open(src);
        select("d");
        menu(FileAction.CUT);
        go(target);
        menu(FileAction.PASTE);
        finish();
        assertFalse(new File(src, "d").exists());
        assertEquals("c", read(new File(target, "d/e/c.txt")));
    }

    @Test
    public void deleteAfterConfirm() throws Exception {
        write(new File(src, "d/x.txt"), "x");
        open(src);
        select("d");
        menu(FileAction.DELETE);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.delete_hint), ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        assertTrue(new File(src, "d").exists());
        confirm.findViewById(R.id.btn_confirm).performClick();
        finish();
        assertFalse(new File(src, "d").exists());
        assertEquals(text(R.string.tip_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameThroughTextInputDialog() throws Exception {
        write(new File(src, "a.txt"), "a");
        write(new File(src, "b.txt"), "b");
        open(src);

        rename("a.txt", "");
        rename("a.txt", "a.txt");
        assertFalse(FileTaskManager.getInstance().isRunning());
        assertTrue(new File(src, "a.txt").exists());

        rename("a.txt", "b.txt");
        assertEquals(text(R.string.tip_rename_failure), ShadowToast.getTextOfLatestToast());
        assertEquals("a", read(new File(src, "a.txt")));

        rename("a.txt", "c.txt");
        finish();
        assertFalse(new File(src, "a.txt").exists());
        assertEquals("a", read(new File(src, "c.txt")));
        assertEquals(text(R.string.tip_rename_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newFolderGetsAUniqueNameAndIsSelected() throws Exception {
        String name = text(R.string.operation_new_folder_name);
        assertTrue(new File(src, name).mkdir());
        write(new File(src, "a.txt"), "a");
        open(src);
        menu(FileAction.NEW_FOLDER);
        String created = name + "(1)";
        waitFor(() -> new File(src, created).isDirectory() && names().contains(created));
        AbsListView list = activeList();
        waitFor(() -> list.getSelectedItemPosition() == names().indexOf(created));
    }

    @Test
    public void unzipIntoAUniqueFolderThenOfferToOpenIt() throws Exception {
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(src, "arc.zip")));
        zip.putNextEntry(new ZipEntry("in/z.txt"));
        zip.write("z".getBytes(StandardCharsets.UTF_8));
        zip.close();
        assertTrue(new File(src, "arc").mkdir());
        write(new File(src, "bad.zip"), "not a zip");
        open(src);

        click("arc.zip");
        finish();
        File out = new File(src, "arc(1)");
        assertEquals("z", read(new File(out, "in/z.txt")));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.open_zip_folder), ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        prompt.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(out.getPath(), hub.getCurrentPath());

        go(src);
        click("bad.zip");
        finish();
        assertEquals(text(R.string.unZip_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(src, "bad").exists());
    }

    @Test
    public void fileInfoShowsNameSizeTimeAndPath() throws Exception {
        File file = new File(src, "a.txt");
        write(file, "12345");
        open(src);
        select("a.txt");
        menu(FileAction.SHOW_INFO);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("a.txt", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertEquals("5 B", ((TextView) info.findViewById(R.id.file_size)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(file.lastModified()),
                ((TextView) info.findViewById(R.id.modify_time)).getText().toString());
        assertEquals(file.getPath(), ((TextView) info.findViewById(R.id.file_path)).getText().toString());
    }

    private void rename(String from, String to) throws Exception {
        select(from);
        menu(FileAction.RENAME);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text)).setText(to);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        settle();
    }

    private boolean chattr(String flag) throws Exception {
        try {
            return new ProcessBuilder("chattr", flag, dst.getPath()).start().waitFor() == 0;
        } catch (java.io.IOException e) {
            return false;
        }
    }

}
