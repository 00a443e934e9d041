/*
 * Popup shown with a USB storage path, offering video, apk and all-files buttons. It highlights
 * the focused or touched button with its border view. On click it closes itself and launches this
 * app's main activity with the chosen category and the path. It is built on the application
 * context as a system alert window and shows itself from the constructor.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PackageUtils;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.model.CategoryType;

public class UsbDialog extends Dialog {
	private View videoBorder;
	private View apkBorder;
	private View allBorder;
	private TextView deviceText;
	private String path;

	private Window window;

	public UsbDialog(String path) {

		// Built on the application instance, not an activity; the TYPE_SYSTEM_ALERT window type
		// below lets it show without one.
		super(GlobalApplication.instance, R.style.dialog_style);
		setContentView(R.layout.usb_dialog);
		this.window = getWindow();
		this.window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		WindowManager.LayoutParams lp = this.window.getAttributes();
		lp.gravity = Gravity.CENTER;
		this.window.setAttributes(lp);
		this.path = path;

		initViews();

		// Shown at the end of construction, so callers need not call show().
		show();
	}

	private void initViews() {
		videoBorder = findViewById(R.id.video_border);
		apkBorder = findViewById(R.id.apk_border);
		allBorder = findViewById(R.id.all_border);
		deviceText = (TextView) findViewById(R.id.device_text);

		deviceText.setText(GlobalApplication.instance.getResources().getText(R.string.str_usb_path) + path);

		bindButton(findViewById(R.id.video_btn), videoBorder, CategoryType.Video);
		bindButton(findViewById(R.id.apk_btn), apkBorder, CategoryType.Apk);
		bindButton(findViewById(R.id.all_btn), allBorder, CategoryType.File);

		ViewUtils.adaptView(getWindow().getDecorView());
	}

	private void bindButton(View button, View border, CategoryType type) {
		// Each button gets focus, click and touch handlers tied to its own category or border.
		button.setOnFocusChangeListener(new UsbFocusListener(this, type));
		button.setOnClickListener(new UsbClickListener(this, type));
		button.setOnTouchListener(new UsbTouchListener(this, border));

		// Apk is the button that starts with focus.
		if (type == CategoryType.Apk) {
			button.requestFocus();
		}
	}

	final void showBorder(CategoryType type) {
		// Hiding all three first keeps at most one border visible; a type outside the three cases
		// leaves all of them hidden.
		videoBorder.setVisibility(View.INVISIBLE);
		apkBorder.setVisibility(View.INVISIBLE);
		allBorder.setVisibility(View.INVISIBLE);
		switch (type) {
		case Video:
			videoBorder.setVisibility(View.VISIBLE);
			break;
		case Apk:
			apkBorder.setVisibility(View.VISIBLE);
			break;
		case File:
			allBorder.setVisibility(View.VISIBLE);
			break;
		}
	}

	final void openWithType(CategoryType type) {
		try {
			// Dismissed before the launch, so the popup is closed even if starting the activity
			// throws.
			dismiss();
			reportOpen(type);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.MAIN");
			intent.setPackage(PackageUtils.getSelfPackageName());
			// "open" carries the enum name, for example "Apk", and "path" the USB path.
			intent.putExtra("open", type.name());
			intent.putExtra("path", this.path);
			// NEW_TASK is required because the start comes from the application context, not an
			// activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			GlobalApplication.instance.startActivity(intent);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}

	private void reportOpen(CategoryType type) {
		// The label is the upper-cased enum name; for example, Video becomes VIDEO.
		AnalyticsHelper.reportEvent("usb", "open_btn", type.name().toUpperCase());
	}
}
