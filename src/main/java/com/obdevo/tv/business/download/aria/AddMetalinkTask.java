/*
 * TaskProducer that, when run, hands the stored metalink path to owner.addMetalinkNow and returns
 * its boolean outcome as the task result.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;

class AddMetalinkTask implements TaskProducer {

    final AriaDownloadBusiness owner;
    final String metalinkPath;

    AddMetalinkTask(AriaDownloadBusiness owner, String metalinkPath) {
        this.owner = owner;
        this.metalinkPath = metalinkPath;
    }

    @Override
    public Object getItems() {
        return owner.addMetalinkNow(metalinkPath);
    }
}
