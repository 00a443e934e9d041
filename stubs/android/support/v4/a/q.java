// Stand-in for support-v4 android.support.v4.app.FragmentManager under its shrunk name: holds the
// real manager (a FragmentManagerImpl, so it cannot be subclassed).
package android.support.v4.a;

import android.support.v4.app.FragmentManager;

public class q {

    final FragmentManager a;

    q(FragmentManager manager) {
        this.a = manager;
    }
}
