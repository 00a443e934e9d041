/*
 * Deferred step of EventPoster.postEvent: when run, posts the stored event on the shared bus.
 */
package com.obdevo.tv.business.event;

final class PostEventRunnable implements Runnable {
    final BaseEvent event;

    PostEventRunnable(BaseEvent baseEvent) {
        event = baseEvent;
    }

    @Override
    public void run() {
        EventPoster.bus.post(event);
    }
}
