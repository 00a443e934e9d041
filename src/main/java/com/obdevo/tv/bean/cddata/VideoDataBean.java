package com.obdevo.tv.bean.cddata;

/**
 * One entry of the video list ("video_list"): a name and cover for the recommendation strip, and
 * data, the WxIntentData JSON that opens it.
 */
public class VideoDataBean {
    private String name;
    private String cover;
    private String data;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getData() {
        return data;
    }
}
