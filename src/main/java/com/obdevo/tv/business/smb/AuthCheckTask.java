/*
 * Background task that retries the credentials stored for an ip and returns the boolean from
 * SmbManager.tryStoredLogin as its result.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.TaskProducer;

class AuthCheckTask implements TaskProducer {
    final SmbManager owner;
    final String ip;

    AuthCheckTask(SmbManager owner, String ip) {
        this.owner = owner;
        this.ip = ip;
    }

    @Override
    public Object getItems() {
        return checkAuth();
    }

    public Boolean checkAuth() {
        return owner.tryStoredLogin(ip);
    }
}
