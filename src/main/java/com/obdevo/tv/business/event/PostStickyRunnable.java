/*
 * Deferred step of EventPoster.postSticky: when run, unregisters the stored object from the shared
 * bus.
 */
package com.obdevo.tv.business.event;

final class PostStickyRunnable implements Runnable {
    final Object object;

    PostStickyRunnable(Object obj) {
        object = obj;
    }

    @Override
    public void run() {
        EventPoster.bus.unregister(object);
    }
}
