/*
 * Task that runs FileCategoryManager.queryBuckets for the given bucket names with the manager's
 * default filter, passing generateThumbs as the flag that requests missing image thumbnails.
 */
package com.obdevo.tv.business.category;

import com.obdevo.tv.business.TaskProducer;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.util.ErrorReporter;

import java.util.List;

class BucketQueryTask implements TaskProducer {
    final FileCategoryManager owner;
    final FileCategory type;
    final SortType query;
    final String[] bucketNames;
    final boolean generateThumbs;
    
    BucketQueryTask(FileCategoryManager owner, FileCategory category, SortType query, String[] bucketNames, boolean generate) {
        this.owner = owner;
        this.type = category;
        this.query = query;
        this.bucketNames = bucketNames;
        this.generateThumbs = generate;
    }

    @Override
    public Object getItems() {
        List items = null;
        try {
            items = owner.queryBuckets(type, query, owner.defaultFilter, bucketNames, generateThumbs);
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
        return items;
    }
}
