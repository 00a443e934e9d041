/*
 * Background job for searchSubtitle. Its result, the track list built for the stored video URL, is
 * delivered to the caller's callback.
 */
package com.obdevo.tv.business.video;

import com.obdevo.tv.business.TaskProducer;

class SubtitleSearchTask implements TaskProducer{
    final SubtitleBusiness owner;
    final String keyword;

    SubtitleSearchTask(SubtitleBusiness arg, String url) {
        owner = arg;
        keyword = url;
    }

    @Override
    public Object getItems() {
        return owner.buildSubtitleList(keyword);
    }
}
