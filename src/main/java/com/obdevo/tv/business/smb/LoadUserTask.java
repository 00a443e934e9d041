/*
 * Background task that loads the stored user for an ip. The result is null when there is no stored
 * user or the query fails.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.TaskProducer;

class LoadUserTask implements TaskProducer {
    final String ip;
    final SmbManager owner;

    LoadUserTask(SmbManager owner, String ip) {
        this.owner = owner;
        this.ip = ip;
    }

    @Override
    public Object getItems() {
        return owner.findUser(ip);
    }

}
