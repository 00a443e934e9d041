// Stand-in for support-v4 android.support.v4.app.FragmentStatePagerAdapter under its shrunk name.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class z extends FragmentStatePagerAdapter {

    public z(q manager) {
        super(manager.a);
    }

    /** getItem */
    public abstract f a(int position);

    /** getCount */
    public abstract int b();

    /** getItemPosition */
    public int a(Object object) {
        return super.getItemPosition(object);
    }

    /** notifyDataSetChanged */
    public void c() {
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public int getItemPosition(Object object) {
        return a(object);
    }
}
