/*
 * Background work for FileOperationManager.start: getItems runs the whole job by calling run with
 * the fields start stored, and returns its result.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.TaskProducer;

class ProcessWork implements TaskProducer {

    final FileOperationManager manager;

    ProcessWork(FileOperationManager manager) {
        this.manager = manager;
    }

    @Override
    public Object getItems() {
        return manager.run(manager.sources, manager.operation, manager.listener);
    }
}
