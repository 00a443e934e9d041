/*
 * Queue wrapper that runs owner.initService on the task thread and returns null.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;

class StartServiceTask implements TaskProducer {

    final AriaDownloadBusiness owner;

    StartServiceTask(AriaDownloadBusiness owner) {
        this.owner = owner;
    }

    @Override
    public Object getItems() {
        owner.initService();
        return null;
    }
}
