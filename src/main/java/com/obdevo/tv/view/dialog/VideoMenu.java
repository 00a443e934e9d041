/*
 * Side menu over video playback, shown in a PopupWindow, with a decode-mode button and a subtitle
 * button. Labels come from VideoBusiness and SubtitleBusiness when the menu is built. The decode
 * button flips the mode through toggleDecode. The subtitle button closes the menu and opens a
 * SubtitleDialog kept for reuse, and the Menu key closes the menu. hide() dismisses and drops the
 * popup, so isShowing reports false afterwards.
 */
package com.obdevo.tv.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdevo.tv.business.video.SubtitleBusiness;
import com.obdevo.tv.business.video.VideoBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.ViewUtils;

public class VideoMenu implements View.OnKeyListener {
    private View menuView;
    private PopupWindow popup;
    private Context context;
    private SubtitleDialog subtitleDialog;
    private View decodeButton;
    private View subtitleButton;
    private TextView decodeText;
    private TextView subtitleText;

    public VideoMenu(Context context) {
        this.context = context;
        this.initViews();
    }

    public boolean isShowing() {
        // Reports false when no popup exists, which is the state after hide().
        return this.popup == null?false:this.popup.isShowing();
    }

    public void showAt(View parent) {
        this.popup.setAnimationStyle(R.style.PopupAnimation);
        // Gravity.END with zero offsets places it at the end edge of the parent's window; update()
        // then applies the new placement.
        this.popup.showAtLocation(parent, Gravity.END, 0, 0);
        this.popup.update();
    }

    private void initViews() {
        this.menuView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_menu, null);
        // Buttons are wired before the popup is created, so the popup wraps a fully bound view.
        this.bindButtons();
        // The size is 600 by 1080 before scaling by ViewUtils.adaptSize.
        this.popup = new PopupWindow(this.menuView, ViewUtils.adaptSize(600), ViewUtils.adaptSize(1080));
        // Focusable so the buttons receive key events, which the Menu-key handler needs.
        this.popup.setOutsideTouchable(true);
        this.popup.setFocusable(true);
        // Color 0 is fully transparent, so only the inflated layout is drawn.
        this.popup.setBackgroundDrawable(new ColorDrawable(0));
        // The popup is shown during construction, at the right, only when the
        // view already has a window token; otherwise showAt shows it.
        if(this.menuView.getWindowToken() != null) {
            this.popup.showAtLocation(this.menuView, Gravity.RIGHT, 0, 0);
        }
        ViewUtils.adaptView(this.menuView);
    }

    private void bindButtons() {
        this.decodeButton = this.menuView.findViewById(R.id.video_decode);
        this.subtitleButton = this.menuView.findViewById(R.id.video_subtitle);
        this.decodeText = (TextView)this.menuView.findViewById(R.id.decode_text);
        this.subtitleText = (TextView)this.menuView.findViewById(R.id.subtitle_settings);
        // Labels start from the current business state each time a menu is built.
        this.updateDecodeText(VideoBusiness.getInstance().getDecodeMode());
        this.updateSubtitleText(SubtitleBusiness.getInstance().isSubtitleShowing());
        this.decodeButton.setOnClickListener(new VideoDecodeClickListener(this));
        // The decode button takes focus first, so remote navigation starts there.
        this.decodeButton.requestFocus();
        this.subtitleButton.setOnClickListener(new VideoSubtitleClickListener(this));
        // Both buttons share this object's onKey, so the Menu key closes the menu from either one.
        this.decodeButton.setOnKeyListener(this);
        this.subtitleButton.setOnKeyListener(this);
    }

    private void updateDecodeText(int mode) {
        // Mode 0 shows the hm label; every other value shows sw.
        if(mode == 0) {
            this.decodeText.setText(R.string.video_decode_hm);
        } else {
            this.decodeText.setText(R.string.video_decode_sw);
        }
    }

    private void updateSubtitleText(boolean showing) {
        if(showing) {
            this.subtitleText.setText(R.string.video_have_subtitle);
        } else {
            this.subtitleText.setText(R.string.video_no_subtitle);
        }
    }

    final void toggleDecode() {
        // 0 becomes 1 and any other mode becomes 0, so 2 goes to 0; the label is updated before
        // the mode is stored.
        if(VideoBusiness.getInstance().getDecodeMode() == 0) {
            this.updateDecodeText(1);
            VideoBusiness.getInstance().setDecodeMode(1);
        } else {
            this.updateDecodeText(0);
            VideoBusiness.getInstance().setDecodeMode(0);
        }

    }

    public void hide() {
        try {
            if(this.popup != null) {
                // The popup is dropped after dismissal; exceptions during dismissal are reported,
                // not thrown.
                this.popup.dismiss();
                this.popup = null;
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }

    }

    final void showSubtitleDialog() {
        // The dialog is made once and reused, so its subtitle search runs only on the first open.
        if(this.subtitleDialog == null) {
            this.subtitleDialog = new SubtitleDialog(this.context);
            this.subtitleDialog.show();
        } else {
            this.subtitleDialog.show();
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Menu key on press-down closes the menu and consumes the
        // key. All other keys pass through.
        if(keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.hide();
            handled = true;
        }

        return handled;
    }
}
