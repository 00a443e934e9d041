/*
 * TaskProducer that, when run, passes the stored torrent file path to owner.addTorrentNow and
 * returns whether the torrent was read and submitted.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;

class AddTorrentTask implements TaskProducer {

    final AriaDownloadBusiness owner;
    final String torrentPath;

    AddTorrentTask(AriaDownloadBusiness owner, String torrentPath) {
        this.owner = owner;
        this.torrentPath = torrentPath;
    }

    @Override
    public Object getItems() {
        return owner.addTorrentNow(torrentPath);
    }
}
