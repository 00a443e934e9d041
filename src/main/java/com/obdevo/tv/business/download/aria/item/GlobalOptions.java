package com.obdevo.tv.business.download.aria.item;

/**
 * The aria2 global options this app reads and changes (aria2.getGlobalOption /
 * aria2.changeGlobalOption): only the download directory.
 */
public class GlobalOptions {
    public String dir;
}
