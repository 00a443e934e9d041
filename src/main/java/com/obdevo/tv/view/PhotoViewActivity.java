/*
 * Full-screen photo viewer driven by a TV remote. onCreate binds the toolbar buttons and then asks
 * PicOpenManager to load the photos asynchronously, handing it PhotoViewLoadCallback; the pager
 * pages come from photoFragments through pagerAdapter. Most methods index photoFragments or
 * pagerAdapter with currentIndex, so they rely on both being filled and on currentIndex staying in
 * range. Toolbar visibility and isSlideShowing together decide what the indicator and arrows show
 * and how Enter, Back and Menu behave. A Timer posts PhotoViewSlideTimerTask every 2.5 seconds
 * while a slideshow runs.
 */
package com.obdevo.tv.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.category.FileHelper;
import com.obdevo.tv.business.category.FileItem;
import com.obdevo.tv.business.category.StorageType;
import com.obdevo.tv.business.pic.Listener;
import com.obdevo.tv.business.pic.PicOpenManager;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.adapter.MainPagerAdapter;
import com.obdevo.tv.view.browse.HoverHighlight;
import com.obdevo.tv.view.component.PhotoFragment;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.dialog.FileInfoDialog;
import com.obdevo.tv.view.model.CategoryType;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;

import uk.co.senab.photoview.PhotoView;

/**
 * Implements Listener so that its onComplete callback toggles the toolbar.
 */
public class PhotoViewActivity extends FragmentActivity implements View.OnClickListener,
        View.OnFocusChangeListener,Listener {
    /*
     * UI
     */
    View toolBar;
    /**
     * Page arrows that updateIndicator shows or hides by position; both stay hidden during a
     * slideshow.
     */
    private View leftArrow;
    private View rightArrow;
    private View prevButton;
    private View nextButton;
    private View slideShowButton;
    private View fullscreenButton;
    private View realSizeButton;
    private View detailsButton;
    private View deleteButton;
    private TextView indexText;
    /**
     * At most one details dialog is kept: showDetails cancels a showing one before creating the
     * next, and dismissDetails drops the reference.
     */
    private FileInfoDialog detailsDialog;

    /*
     * Data
     */
    int currentIndex;
    /**
     * Selects CENTER_CROP when true and CENTER_INSIDE when false in updateScaleType, and decides
     * which of the fullscreen and real-size buttons is visible.
     */
    private boolean isFullscreen = false;
    /**
     * Set by either rotate method so that resetRotation can skip pages that were never turned.
     */
    private boolean isRotated = false;
    /**
     * While true the index text and arrows stay hidden, and Enter, Back and Menu end the slideshow
     * before doing anything else.
     */
    private boolean isSlideShowing = false;
    /**
     * Non-null only between startSlideShow and stopSlideShow or onDestroy, which both cancel it
     * and set it to null.
     */
    private Timer slideShowTimer;

    /**
     * Pages backing the pager; every element is cast to PhotoFragment, and deleteCurrentPhoto
     * removes from this list before notifying the adapter.
     */
    List<Fragment> photoFragments;
    ViewPager viewPager;
    MainPagerAdapter pagerAdapter;

    /**
     * Moves a highlight onto whichever toolbar button gains focus.
     */
    private HoverHighlight focusHelper = new HoverHighlight(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // The toolbar and arrow fields that updateIndicator and toggleToolBar read are bound here,
        // before photo loading starts in initViewPager.
        initViews();
        initViewPager();
        ViewUtils.init(this);
        startBackgroundService();
        AnalyticsHelper.reportEvent("category_index", "index",
                CategoryType.Photo.name().toUpperCase());
    }

    private void startBackgroundService() {
        try {
            Intent intent = new Intent(GlobalApplication.instance, BackgroundService.class);
            intent.putExtra("action", 21);
            GlobalApplication.instance.startService(intent);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops any further slide task from running against a destroyed
        // activity.
        if (slideShowTimer != null) {
            slideShowTimer.cancel();
            slideShowTimer = null;
        }
        // Drops this viewer's bitmaps from ImageLoader's memory cache so they do not outlive the
        // screen.
        releasePhotos();
        System.gc();
    }

    private void releasePhotos() {
        if (photoFragments != null) {
            for (Fragment fragment : photoFragments) {
                // getRealUrl is used as the memory-cache key, and entries with a null or empty url
                // are skipped.
                String url = ((PhotoFragment)fragment).getRealUrl();
                if (!TextUtils.isEmpty(url))
                    ImageLoader.getInstance().getMemoryCache().remove(url);
            }
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        // Page changes are reported to PhotoViewPageChangeListener, which is given this activity.
        viewPager.setOnPageChangeListener(new PhotoViewPageChangeListener(this));
        indexText = (TextView)findViewById(R.id.indexTV);
        loadPhotos();
    }

    /**
     * Brings the indicator and the scale type of the page at currentIndex into line with the
     * current state.
     */
    final void refreshUi() {
        updateIndicator();
        updateScaleType();
    }

    private void loadPhotos() {
        // The photo path comes from the "xb_ext_data" extra. fileType stays "" unless the intent
        // carries a data Uri, in which case it is that Uri's path.
        String picFilePath = getIntent().getStringExtra("xb_ext_data");
        String fileType = "";
        if(getIntent().getData() != null)
            fileType = getIntent().getData().getPath();
        PicOpenManager.getInstance().loadAsync(picFilePath, fileType, new PhotoViewLoadCallback(this));
    }

    public void initViews() {
        toolBar = findViewById(R.id.tool_bar);
        leftArrow = findViewById(R.id.iv_left);
        rightArrow = findViewById(R.id.iv_right);
        prevButton = findViewById(R.id.btn_left);
        nextButton = findViewById(R.id.btn_right);
        slideShowButton = findViewById(R.id.btn_slide_show);
        realSizeButton = findViewById(R.id.btn_real_size);
        fullscreenButton = findViewById(R.id.btn_fullscreen);
        detailsButton = findViewById(R.id.btn_details);
        deleteButton = findViewById(R.id.btn_delete);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        slideShowButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        realSizeButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        prevButton.setOnFocusChangeListener(this);
        nextButton.setOnFocusChangeListener(this);
        slideShowButton.setOnFocusChangeListener(this);
        fullscreenButton.setOnFocusChangeListener(this);
        realSizeButton.setOnFocusChangeListener(this);
        detailsButton.setOnFocusChangeListener(this);
        deleteButton.setOnFocusChangeListener(this);
    }

    /**
     * Advances by one page. With getCount() of 5, indexes 0 to 3 move on; at index 4 the slideshow
     * stops and the end-of-slideshow toast is shown.
     */
    final void showNextPhoto() {
        indexText.setVisibility(View.GONE);
        if(currentIndex < pagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(currentIndex + 1);
        } else {
            stopSlideShow();
            ToastUtil.showToastResource(R.string.pic_splash_end_tip);
        }
    }

    private void rotateLeft() {
        // Rotation is relative and affects only the page at currentIndex; a page whose PhotoView
        // is still null is left alone and isRotated stays unchanged.
        PhotoView pv = ((PhotoFragment)photoFragments.get(currentIndex)).getPhotoView();
        if(pv != null) {
            pv.setRotationBy(-90);
            isRotated = true;
        }
    }

    private void rotateRight() {
        // Same as rotateLeft but turns +90 degrees.
        PhotoView pv = ((PhotoFragment)photoFragments.get(currentIndex)).getPhotoView();
        if(pv != null) {
            pv.setRotationBy(90);
            isRotated = true;
        }
    }

    /**
     * toggleToolBar flips visibility, so the visible toolbar is hidden here. The first advance
     * comes after 2500 ms, then every 2500 ms.
     */
    private void startSlideShow() {
        isSlideShowing = true;
        toggleToolBar();
        slideShowTimer = new Timer();
        slideShowTimer.schedule(new PhotoViewSlideTimerTask(this), 2500, 2500);
    }

    /**
     * The toggle here flips the toolbar again, bringing it back after a slideshow that had hidden
     * it.
     */
    private void stopSlideShow() {
        isSlideShowing = false;
        if(slideShowTimer != null) {
            slideShowTimer.cancel();
            slideShowTimer = null;
        }
        toggleToolBar();
    }

    /**
     * Exactly one of the fullscreen and real-size buttons is visible, and it names the mode the
     * next click switches to.
     */
    private void toggleFullscreen() {
        if(isFullscreen) {
            realSizeButton.setVisibility(View.GONE);
            fullscreenButton.setVisibility(View.VISIBLE);
            isFullscreen = false;
        } else {
            fullscreenButton.setVisibility(View.GONE);
            realSizeButton.setVisibility(View.VISIBLE);
            isFullscreen = true;
        }
        // The new mode is applied to the current page's PhotoView before the toolbar is toggled.
        updateScaleType();
        toggleToolBar();
    }

    private void showDetails() {
        try {
            // The path comes from the adapter's item at currentIndex, not from photoFragments
            // directly.
            PhotoFragment fragment = (PhotoFragment)pagerAdapter.getItem(currentIndex);
            String filePath = fragment.getUrl();

            FileItem data;
            // SMB paths are looked up through SmbManager's helper for that path and converted by
            // AuthProbe.toFileItem; any other path is read as a local File.
            if (FileHelper.getStorageType(filePath) == StorageType.SMB) {
                data = AuthProbe.toFileItem(SmbManager.getInstance().getHelper(filePath).getFile(filePath));
            } else {
                File f = new File(filePath);
                data = FileHelper.getFileInfo(f);
            }

            // Size
            final String size = data.isDirectory ? "" : Formatter.formatFileSize(this, data.fileSize);
            // Modify time
            Date date = new Date(data.dateModified);
            // Directories get an empty size; the modified time, in milliseconds, is shown to the
            // minute in "yyyy-MM-dd HH:mm" form.
            final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);

            if (detailsDialog != null && detailsDialog.isShowing())
                detailsDialog.cancel();
            detailsDialog = FileInfoDialog.create(this, data.fileName, size, time, data.filePath,
                    true, new PhotoViewCancelListener(this),
                    new PhotoViewCloseClickListener(this));
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    /**
     * Cancels a showing dialog and clears the reference so the next showDetails builds a fresh
     * one.
     */
    final void dismissDetails() {
        try {
            if (detailsDialog != null) {
                if (detailsDialog.isShowing())
                    detailsDialog.cancel();
                detailsDialog = null;
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    private void showDeleteDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.delete_hint),
                getString(R.string.cancel), getString(R.string.delete));
        Button button = dialog.getConfirmButton();
        // The confirm button gets focus so the remote's center key lands on delete; the listener
        // is given the dialog.
        button.setOnClickListener(new PhotoViewDeleteClickListener(this, dialog));
        button.requestFocus();
        dialog.show();
    }

    final void deleteCurrentPhoto() {
        // A page is removed only while pagerAdapter.getCount() is above 1. With a single page the
        // activity goes back instead of leaving the pager empty.
        if(pagerAdapter.getCount() > 1) {
            // currentIndex is left unchanged here, so after removal it refers to the page that
            // followed the deleted one, if any.
            photoFragments.remove(currentIndex);
            pagerAdapter.notifyDataSetChanged();
            updateIndicator();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // btn_left and btn_right rotate the current photo; they do not change the page.
        if (v.getId() == R.id.btn_left) {
            rotateLeft();
        } else if (v.getId() == R.id.btn_right) {
            rotateRight();
        } else if (v.getId() == R.id.btn_slide_show) {
            startSlideShow();
        } else if (v.getId() == R.id.btn_fullscreen || v.getId() == R.id.btn_real_size) {
            toggleFullscreen();
        } else if (v.getId() == R.id.btn_details) {
            showDetails();
        } else if (v.getId() == R.id.btn_delete) {
            showDeleteDialog();
        }
    }

    /**
     * Outside a slideshow, currentIndex 2 with pagerAdapter.getCount() of 10 shows "3/10". The left arrow
     * is hidden on the first page and the right arrow on the last.
     */
    final void updateIndicator() {
        if (isSlideShowing) {
            indexText.setVisibility(View.GONE);
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        } else {
            indexText.setVisibility(View.VISIBLE);
            // Outside a slideshow, with currentIndex 0 and a single page, the text reads "1/1" and
            // both arrows are hidden.
            indexText.setText((currentIndex + 1) + "/" + pagerAdapter.getCount());
            if(currentIndex > 0) {
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.GONE);
            }
            if(currentIndex < pagerAdapter.getCount() - 1) {
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * CENTER_CROP fills the view and crops the overflow, while CENTER_INSIDE fits the whole photo
     * without enlarging it; only the page at currentIndex is changed.
     */
    private void updateScaleType() {
        if(isFullscreen) {
            PhotoView pv = ((PhotoFragment)photoFragments.get(currentIndex)).getPhotoView();
            if(pv != null)
                pv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            PhotoView pv = ((PhotoFragment)photoFragments.get(currentIndex)).getPhotoView();
            if(pv != null)
                pv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Turns the current page back to 0 degrees; isRotated is cleared only when that page's
     * PhotoView exists.
     */
    final void resetRotation() {
        if(isRotated) {
            PhotoView pv = ((PhotoFragment)photoFragments.get(currentIndex)).getPhotoView();
            if(pv != null) {
                pv.setRotationTo(0);
                isRotated = false;
            }
        }
    }

    @Override
    public void onComplete() {
        toggleToolBar();
    }

    /**
     * updateIndicator runs on both branches, and showing the toolbar moves focus to the slideshow
     * button so the D-pad starts from a known place.
     */
    private void toggleToolBar() {
        if (toolBar.getVisibility() == View.VISIBLE) {
            toolBar.setVisibility(View.GONE);
            updateIndicator();
        } else {
            toolBar.setVisibility(View.VISIBLE);
            updateIndicator();
            slideShowButton.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is acted on; other actions and keys fall through to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Enter or center first ends a slideshow, then reveals a hidden toolbar; with the
            // toolbar already shown it falls through so the focused button handles the press.
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (isSlideShowing) {
                    stopSlideShow();
                    return true;
                }
                if (toolBar.getVisibility() == View.GONE) {
                    toggleToolBar();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back ends a slideshow, or else hides a visible toolbar; only with neither does
                // the default back handling run.
                if (isSlideShowing) {
                    stopSlideShow();
                    return true;
                } else if (toolBar.getVisibility() == View.VISIBLE) {
                    toggleToolBar();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                // Menu is always consumed: it ends a slideshow if one runs, and otherwise toggles
                // the toolbar.
                if (isSlideShowing) {
                    stopSlideShow();
                    return true;
                }
                toggleToolBar();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus loss hides the highlight, so it appears only on the button that is focused.
        if (hasFocus) focusHelper.show(v);
        else focusHelper.hide();
    }
}
