/*
 * Background task that tries the given credentials through SmbManager.connect2. A success with a
 * non-empty user or password also stores them for the ip.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.TaskProducer;

class LoginTask implements TaskProducer {
    final String user;
    final String password;
    final String ip;
    final SmbManager owner;

    LoginTask(SmbManager owner, String user, String password, String ip) {
        this.owner = owner;
        this.user = user;
        this.password = password;
        this.ip = ip;
    }

    @Override
    public Object getItems() {
        return login();
    }

    public Boolean login() {
        return owner.connect2(user, password, ip);
    }
}
