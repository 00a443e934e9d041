// Stand-in for support-v4 android.support.v4.app.FragmentActivity under its shrunk name.
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;

public class k extends FragmentActivity {

    /** getSupportFragmentManager */
    public q e() {
        return new q(getSupportFragmentManager());
    }
}
