package com.obdevo.tv.business.download.aria.item;

import java.util.List;

/**
 * One file of an aria2 download (an entry of tellStatus "files"). path is "" until aria2 has
 * decided the file name; uris are the sources it is fetched from.
 */
public class Files {
    public String path;
    public List<Uri> uris;

    public static class Uri {
        public String uri;
    }
}
