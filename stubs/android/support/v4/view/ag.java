// Stand-in for support-v4 android.support.v4.view.PagerAdapter under its shrunk name: the real
// adapter's calls hand on to the shrunk names.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ag extends PagerAdapter {

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);

    /** instantiateItem */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** getCount */
    public abstract int b();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public int getCount() {
        return b();
    }
}
