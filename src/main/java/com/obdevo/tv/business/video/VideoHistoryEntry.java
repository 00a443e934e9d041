/*
 * One history record of a video URL and its saved position; owner is transient, so Gson stores
 * only url and position.
 */
package com.obdevo.tv.business.video;

public class VideoHistoryEntry {
    public String url;
    public int position;
    final transient VideoBusiness owner;

    public VideoHistoryEntry(VideoBusiness arg, String url, int pos) {
        owner = arg;
        this.url = url;
        this.position = pos;
    }
}
