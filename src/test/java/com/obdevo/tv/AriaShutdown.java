package com.obdevo.tv;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * The app starts the aria2 daemon (aria2c -D), which outlives the test JVM: each test JVM asks it
 * to quit when its tests are done.
 */
public class AriaShutdown extends RunListener {

    @Override
    public void testRunFinished(Result result) {
        StartApp.shutdownAria();
    }
}
