package com.obdevo.tv.business.video;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.business.smb.SmbManager;
import com.obdevo.tv.util.ErrorReporter;

class SmbSubtitleFetchTask implements TaskProducer{
    final SubtitleStartTask owner;

    SmbSubtitleFetchTask(SubtitleStartTask arg) {
        owner = arg;
    }

    @Override
    public Object getItems() {
        try {
            AuthProbe helper = SmbManager.getInstance().getHelper(owner.path);
            if (helper != null) {
                String url = SmbManager.getInstance().buildOpenUrl(owner.path);
                helper.register(helper.resolve(owner.path), url);
                return url;
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        // Null covers both a missing helper and a reported exception.
        return null;
    }
}
