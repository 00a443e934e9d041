/*
 * Persists the current playback position into the history file on a background task. It reads
 * position when it runs, not when it is created.
 */
package com.obdevo.tv.business.video;

import com.obdevo.tv.business.TaskProducer;

class ProgressSaveTask implements TaskProducer{
    final VideoBusiness owner;

    ProgressSaveTask(VideoBusiness arg) {
        owner = arg;
    }

    @Override
    public Object getItems() {
        owner.recordPosition(owner.position);
        return null;
    }
}
