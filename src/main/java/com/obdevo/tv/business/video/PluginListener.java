package com.obdevo.tv.business.video;

public interface PluginListener {
    void onStart();
    void onProgress(int percent);
    void onResult(boolean success);
    void setDecodeMode(int mode);
}
