/*
 * Reads aria2's current global options, replaces only dir with resolveDir's value (which also
 * updates lastDir) and writes them back. Failures are printed and dropped, so the old directory
 * stays in effect.
 */
package com.obdevo.tv.business.download.aria;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.download.aria.item.GlobalOptions;

class UpdateOptionsTask implements TaskProducer {

    final AriaDownloadBusiness owner;

    UpdateOptionsTask(AriaDownloadBusiness owner) {
        this.owner = owner;
    }

    @Override
    public Object getItems() {

        try {
            GlobalOptions globalOptions = owner.session.getGlobalOptions();
            globalOptions.dir = owner.resolveDir();
            owner.session.updateOptions(globalOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
