// Stand-in for PhotoView's PhotoViewAttacher.OnViewTapListener (1.2.4) under its shrunk name.
package uk.co.senab.photoview;

import android.view.View;

public interface k extends PhotoViewAttacher.OnViewTapListener {

    /** onViewTap */
    void a(View view, float x, float y);

    @Override
    default void onViewTap(View view, float x, float y) {
        a(view, x, y);
    }
}
