/*
 * Static front for one shared Otto Bus: each method ignores null input and wraps its bus call in a
 * runnable handed to GlobalApplication.post.
 */
package com.obdevo.tv.business.event;

import com.obdevo.tv.GlobalApplication;
import com.squareup.otto.Bus;

public final class EventPoster {
    static final Bus bus = new Bus();

    public static void postEvent(BaseEvent event) {
        if (event != null) {
            GlobalApplication.post(new PostEventRunnable(event));
        }
    }

    /**
     * Schedules registering object as a bus subscriber.
     */
    public static void postObject(Object object) {
        if (object != null) {
            GlobalApplication.post(new PostObjectRunnable(object));
        }
    }

    /** Events handed to postObject are posted, not registered. */
    public static void postObject(BaseEvent event) {
        // The overload is chosen by static type, so a BaseEvent typed as Object goes to the
        // registering overload instead.
        postEvent(event);
    }

    /**
     * Schedules unregistering object from the bus.
     */
    public static void postSticky(Object object) {
        if (object != null) {
            GlobalApplication.post(new PostStickyRunnable(object));
        }
    }
}
