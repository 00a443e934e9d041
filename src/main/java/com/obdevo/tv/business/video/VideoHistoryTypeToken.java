/*
 * Gives Gson the full Queue<VideoHistoryEntry> type for loadHistory; the stored owner reference is
 * not read in this class.
 */
package com.obdevo.tv.business.video;

import com.google.gson.reflect.TypeToken;

import java.util.Queue;

class VideoHistoryTypeToken extends TypeToken<Queue<VideoHistoryEntry>> {
    final VideoBusiness owner;

    VideoHistoryTypeToken(VideoBusiness arg) {
        owner = arg;
    }
}
