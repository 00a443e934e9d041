/*
 * TaskProducer that, when run, submits the stored URI through owner.addUriNow and returns its
 * boolean success.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;

class AddUriTask implements TaskProducer {

    final AriaDownloadBusiness owner;
    final String uri;

    AddUriTask(AriaDownloadBusiness owner, String uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public Object getItems() {
        return owner.addUriNow(uri);
    }
}
