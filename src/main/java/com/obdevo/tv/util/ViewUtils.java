package com.obdevo.tv.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevo.tv.GlobalApplication;

/**
 * Scales sizes and views laid out for a 1920x1080 screen to the real screen. On a 1920x1080
 * screen every factor is 1 and views are left as they are.
 */
public class ViewUtils {
	
	/**
	 * Returns the system frame that holds the activity's content view.
	 */
	public static ViewGroup getContentView(Activity activity) {
		return  (ViewGroup) activity.findViewById(android.R.id.content);
	}

	private static final float DESIGN_WIDTH = 1920f;
	private static final float DESIGN_HEIGHT = 1080f;

	private static float scaleX;
	private static float scaleY;

	public static void init(Activity activity) {
		init(activity.getResources().getDisplayMetrics());
	}

	private static void init(DisplayMetrics dm) {
		scaleX = dm.widthPixels / DESIGN_WIDTH;
		scaleY = dm.heightPixels / DESIGN_HEIGHT;
	}

	private static void ensureInit() {
		if (scaleX == 0) {
			init(GlobalApplication.context.getResources().getDisplayMetrics());
		}
	}

	/** Uniform factor, the smaller of the two, so a scaled box fits both ways. */
	private static float scale() {
		ensureInit();
		return Math.min(scaleX, scaleY);
	}

	public static int scaleWidth(int px) {
		ensureInit();
		return Math.round(px * scaleX);
	}

	public static int scaleHeight(int px) {
		ensureInit();
		return Math.round(px * scaleY);
	}

	public static int adaptSize(int px) {
		return Math.round(px * scale());
	}

	public static int scaleFontSize(float size) {
		return Math.round(size * scale());
	}

	/**
	 * Scales the view and all its children: fixed sizes, margins, paddings and text sizes.
	 */
	public static void adaptView(View view) {
		ensureInit();
		if (view == null || (scaleX == 1f && scaleY == 1f)) {
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp != null) {
			if (lp.width > 0) {
				lp.width = scaleWidth(lp.width);
			}
			if (lp.height > 0) {
				lp.height = scaleHeight(lp.height);
			}
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
				mlp.setMargins(scaleWidth(mlp.leftMargin), scaleHeight(mlp.topMargin),
						scaleWidth(mlp.rightMargin), scaleHeight(mlp.bottomMargin));
			}
			view.setLayoutParams(lp);
		}
		view.setPadding(scaleWidth(view.getPaddingLeft()), scaleHeight(view.getPaddingTop()),
				scaleWidth(view.getPaddingRight()), scaleHeight(view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				adaptView(group.getChildAt(i));
			}
		}
	}

	public static void scaleView(View view) {
		adaptView(view);
	}
}
