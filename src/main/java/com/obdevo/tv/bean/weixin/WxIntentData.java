package com.obdevo.tv.bean.weixin;

import java.util.ArrayList;
import java.util.List;

/**
 * An intent to launch, parsed from JSON: action, component (pack/act), flags, data, MIME type and
 * extras. packUrl and packName name the APK to download when pack is not installed.
 */
public class WxIntentData {
    public String action;
    public String pack;
    public String act;
    public int flag;
    public String data;
    public String type;
    public List<WxExtraInfo> values = new ArrayList<WxExtraInfo>();
    public String packUrl;
    public String packName;
}
