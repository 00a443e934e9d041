/*
 * Deferred step of EventPoster.postObject(Object): when run, registers the stored object on the
 * shared bus.
 */
package com.obdevo.tv.business.event;

final class PostObjectRunnable implements Runnable {

    final Object object;

    PostObjectRunnable(Object obj) {
        object = obj;
    }

    @Override
    public void run() {
        EventPoster.bus.register(object);
    }

}
