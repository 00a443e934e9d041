package com.obdevo.tv.business.download.aria.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One aria2 download as tellActive/tellWaiting/tellStopped report it. Sizes and the speed are
 * decimal strings in bytes; status is active, waiting, paused, error, complete or removed.
 */
public class Status {
    public String gid;
    public String status;
    public String totalLength;
    public String completedLength;
    public String downloadSpeed;
    public String dir;
    @SerializedName("files")
    public List<Files> filesList;
    public BitTorrent bittorrent;

    public static class BitTorrent {
        public Info info;

        public static class Info {
            public String name;
        }
    }

    public boolean isTorrent() {
        return bittorrent != null;
    }

    /**
     * The name aria2 saves under: the torrent's name, else the first file's base name, else the
     * last segment of its first URI while aria2 has not named the file yet.
     */
    public String getName() {
        if (bittorrent != null && bittorrent.info != null && bittorrent.info.name != null) {
            return bittorrent.info.name;
        }
        if (filesList == null || filesList.isEmpty()) {
            return "";
        }
        Files file = filesList.get(0);
        if (file.path != null && file.path.length() > 0) {
            return file.path.substring(file.path.lastIndexOf('/') + 1);
        }
        if (file.uris != null && !file.uris.isEmpty()) {
            String uri = file.uris.get(0).uri;
            int end = uri.indexOf('?');
            uri = end < 0 ? uri : uri.substring(0, end);
            return uri.substring(uri.lastIndexOf('/') + 1);
        }
        return "";
    }

    /**
     * Time left as hh:mm:ss at the current speed, or "--:--:--" when nothing is coming in.
     */
    public String getETA() {
        try {
            long speed = Long.parseLong(downloadSpeed);
            if (speed > 0) {
                long left = (Long.parseLong(totalLength) - Long.parseLong(completedLength)) / speed;
                return String.format("%02d:%02d:%02d", left / 3600, (left % 3600) / 60, left % 60);
            }
        } catch (Exception e) {
            // sizes not known yet
        }
        return "--:--:--";
    }
}
