/*
 * Places a stretched hover image over a target view, as a frame 12 scaled pixels larger on each
 * side. The image view is created and added, hidden, to the activity's content view on the first
 * show. show positions it at once when the target is laid out, and otherwise retries through
 * HighlightShowTask after 100 ms. hide stops any animation and removes the image from layout.
 */
package com.obdevo.tv.view.browse;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

public class HoverHighlight
{

    private Activity activity;
    private ImageView highlight;

    public HoverHighlight(Activity activity1)
    {
        activity = activity1;
    }

    /**
     * Created once, with no size set, and added hidden.
     */
    private void ensureView()
    {
        if(highlight == null)
        {
            highlight = new ImageView(activity);
            highlight.setImageResource(R.drawable.hover_item);
            highlight.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            highlight.setVisibility(View.GONE);
            ViewUtils.getContentView(activity).addView(highlight, new android.widget.FrameLayout.LayoutParams(-2, -2));
        }
    }

    public void hide()
    {
        // Does nothing if show has never been called.
        if(highlight != null)
        {
            highlight.clearAnimation();
            highlight.setVisibility(View.GONE);
        }
    }

    public void show(View view)
    {
        ensureView();
        // A view that is not laid out yet is retried shortly
        if(view.getWidth() != 0 && view.getHeight() != 0)
            showAt(view);
        else
            highlight.postDelayed(new HighlightShowTask(this, view), 100L);
    }

    final void showAt(View view)
    {
        // Guards against showAt being reached before ensureView has created the image.
        if(highlight != null)
        {
            android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)highlight.getLayoutParams();
            // Example: if scaleWidth(24) returns 24, a 200-wide view gets a 224-wide frame.
            // Subtracting 12 from the left margin centres it, leaving 12 on each side.
            layoutparams.width = view.getWidth() + ViewUtils.scaleWidth(24);
            layoutparams.height = view.getHeight() + ViewUtils.scaleHeight(24);
            int ai[] = new int[2];
            view.getLocationOnScreen(ai);
            layoutparams.leftMargin = ai[0] - ViewUtils.scaleWidth(12);
            layoutparams.topMargin = ai[1] - ViewUtils.scaleHeight(12);
            // bringToFront keeps it above views added later.
            highlight.setVisibility(View.VISIBLE);
            highlight.requestLayout();
            highlight.bringToFront();
        }
    }


}
