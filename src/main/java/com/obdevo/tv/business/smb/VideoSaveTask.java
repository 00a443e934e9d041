package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.util.ErrorReporter;

import java.sql.SQLException;

/**
 * Task 3 of SmbVideoBusiness. It saves or removes the record for one path through saveFile,
 * reports any SQLException and returns null.
 */
class VideoSaveTask implements TaskProducer {
    final String path;
    final SmbVideoBusiness business;

    VideoSaveTask(SmbVideoBusiness business, String path) {
        this.business = business;
        this.path = path;
    }

    @Override
    public Object getItems() {
        try {
            business.saveFile(path);
        } catch (SQLException e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return null;
    }

}
