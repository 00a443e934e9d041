// Stand-in for support-v4 ViewPager.OnPageChangeListener under its shrunk name: the real
// callbacks hand on to the shrunk ones.
package android.support.v4.view;

public interface bn extends ViewPager.OnPageChangeListener {

    /** onPageScrolled */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected */
    void a(int position);

    /** onPageScrollStateChanged */
    void b(int state);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
