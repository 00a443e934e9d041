/*
 * Groups a sid with a list of file-type mappings, each holding extension, MIME type, package name
 * and description, and a list of recommended apps; both lists start empty rather than null.
 */
package com.obdevo.tv.bean.cddata;

import java.util.ArrayList;
import java.util.List;

public class OpenFileBean {
    public String sid;
    public List<FileTypeBean> fileTypeList = new ArrayList<FileTypeBean>();
    public List<RecommendAppBean> recAppList = new ArrayList<RecommendAppBean>();


    /**
     * These inner classes are not static, so creating one directly needs an enclosing OpenFileBean
     * instance.
     */
    public class FileTypeBean {
        public String ext;
        public String mime;
        public String packageName;
        public String description;
    }

    public class RecommendAppBean {
        public String packageName;
        public String title;
        public int level;
        public int downCount;
        public String iconUrl;
        public String packageUrl;
        public String description;
    }
}
