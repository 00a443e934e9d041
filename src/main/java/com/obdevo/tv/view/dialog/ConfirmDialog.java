/*
 * Builds a two-button confirmation dialog from a title and button labels, passes its window
 * through ViewUtils.adaptView, and installs handlers that only dismiss it. Callers get the buttons
 * through the getters to attach their own actions. A view keeps one click listener, so setting a
 * new one replaces the default dismiss.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

public class ConfirmDialog extends Dialog {
  private TextView titleView;
  private Button confirmButton;
  private Button cancelButton;

  public ConfirmDialog(Context context, String title) {
    super(context, R.style.dialog_style);
    // This form falls back to the app's cancel and confirm strings for the button labels.
    setup(title, context.getResources().getString(R.string.cancel),
        context.getResources().getString(R.string.confirm));
  }

  public ConfirmDialog(Context context, String title, String cancel, String confirm) {
    super(context, R.style.dialog_style);
    setup(title, cancel, confirm);
  }

  private void setup(String title, String cancel, String confirm) {
    setContentView(R.layout.confirm_dialog);
    titleView = (TextView) findViewById(R.id.title);
    cancelButton = (Button) findViewById(R.id.btn_cancel);
    confirmButton = (Button) findViewById(R.id.btn_confirm);

    // A null or empty value leaves the text from the layout in place; the same holds for both
    // button labels.
    if (title != null && !TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }
    if (cancel != null && !TextUtils.isEmpty(cancel)) {
      cancelButton.setText(cancel);
    }
    if (confirm != null && !TextUtils.isEmpty(confirm)) {
      confirmButton.setText(confirm);
    }
    ViewUtils.adaptView(getWindow().getDecorView());
    cancelButton.setOnClickListener(new ConfirmCancelListener(this));
    confirmButton.setOnClickListener(new ConfirmConfirmListener(this));
  }

  public Button getCancelButton() {
    return this.cancelButton;
  }

  public Button getConfirmButton() {
    return this.confirmButton;
  }
}
