// Plain stand-in for the vendor's push SDK (an outside service that can't be had here): nothing
// is registered and no message ever arrives.
package com.obdevo.pushsdk;

import android.app.Activity;
import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void register(Context context) {
    }

    public void onActivityResume(Activity activity) {
    }
}
