/*
 * Background job for reloadSubtitle that chooses the lookup by URL prefix: paths starting with
 * http are searched through the SMB listing, and others on local disk. Exceptions are only
 * reported, and the null result carries no data.
 */
package com.obdevo.tv.business.video;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.ErrorReporter;

class SubtitleLoadTask implements TaskProducer{
    final SubtitleBusiness owner;
    final String path;

    SubtitleLoadTask(SubtitleBusiness arg, String url) {
        owner = arg;
        path = url;
    }

    @Override
    public Object getItems() {
        try {
            if (path.startsWith("http")) {
                owner.findNetworkSubtitle(path);
            } else {
                owner.findLocalSubtitle(path);
            }
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return null;
    }
}
