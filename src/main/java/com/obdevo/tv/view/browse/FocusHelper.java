/*
 * Draws a focus effect over a chosen view. It copies the view's drawing cache into an ImageView
 * inside an overlay layout, moves the overlay over the view's screen position and plays a short
 * grow animation. The overlay is inflated and added to the activity's content view on the first
 * show. When the view has no size yet, show posts FocusShowTask to wait for layout; refresh copies
 * the last shown view's pixels again so the overlay follows changes in its content.
 */
package com.obdevo.tv.view.browse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

public class FocusHelper
{

    private Activity activity;
    private RelativeLayout container;
    /**
     * Image view inside the overlay that shows the snapshot; it stays null until ensureView runs.
     */
    private ImageView highlight;
    /**
     * The last view passed to showAt; refresh reads it again.
     */
    private View lastView;

    public FocusHelper(Activity activity1)
    {
        activity = activity1;
    }

    private void ensureView()
    {
        if(container == null)
        {
            container = (RelativeLayout)LayoutInflater.from(activity).inflate(R.layout.hover, null, false);
            // Wrap-content size; the real size and position are set for each view in showAt.
            ViewUtils.getContentView(activity).addView(container, new android.widget.FrameLayout.LayoutParams(-2, -2));
            highlight = (ImageView)container.findViewById(R.id.content);
        }
    }

    public void refresh()
    {
        // lastView is only set by showAt, which runs after ensureView, so highlight already exists
        // here.
        if(lastView != null)
        {
            lastView.invalidate();
            lastView.buildDrawingCache();
            highlight.setImageBitmap(lastView.getDrawingCache());
        }
    }

    public void show(View view)
    {
        ensureView();
        // A view that is not laid out yet is retried shortly
        if(view.getWidth() != 0 && view.getHeight() != 0)
            showAt(view);
        else
            highlight.postDelayed(new FocusShowTask(this, view), 300L);
    }

    final void showAt(View view)
    {
        container.clearAnimation();
        lastView = view;
        view.buildDrawingCache();
        highlight.setImageBitmap(view.getDrawingCache());
        android.view.ViewGroup.LayoutParams layoutparams = highlight.getLayoutParams();
        layoutparams.width = view.getWidth();
        layoutparams.height = view.getHeight();
        // These offsets centre the snapshot inside the overlay using the last measured sizes. The
        // new width and height set above take effect only at the next layout.
        int i = (container.getMeasuredWidth() - highlight.getMeasuredWidth()) / 2;
        int j = (container.getMeasuredHeight() - highlight.getMeasuredHeight()) / 2;
        int ai[] = new int[2];
        view.getLocationOnScreen(ai);
        int k = ai[0];
        int l = ai[1];
        android.widget.FrameLayout.LayoutParams layoutparams1 = (android.widget.FrameLayout.LayoutParams)container.getLayoutParams();
        // Example: with the overlay measured 240 wide and the image 200, i is 20. A view at x=100
        // then gets leftMargin 80, which places the image at x=100, over the view.
        layoutparams1.leftMargin = k - i;
        layoutparams1.topMargin = l - j;
        container.bringToFront();
        container.requestLayout();
        container.setVisibility(View.VISIBLE);
        // Grow the snapshot by a scaled 20px in each direction
        float f = (float)ViewUtils.scaleWidth(20) + view.getWidth();
        int i1 = view.getWidth();
        float f2 = 1.0F;
        float f3 = f / (float)i1;
        float f4 = 1.0F;
        float f5 = (float)ViewUtils.scaleHeight(20) + view.getHeight();
        int j1 = view.getHeight();
        float f6 = f5 / (float)j1;
        ScaleAnimation scaleanimation = new ScaleAnimation(f2, f3, f4, f6, 1, 0.5F, 1, 0.5F);
        scaleanimation.setDuration(200L);
        scaleanimation.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimationSet animationset = new AnimationSet(true);
        animationset.addAnimation(scaleanimation);
        // setFillAfter keeps the enlarged size after the 200 ms run; clearAnimation at the next
        // showAt resets it.
        animationset.setFillAfter(true);
        container.startAnimation(animationset);
    }


}
