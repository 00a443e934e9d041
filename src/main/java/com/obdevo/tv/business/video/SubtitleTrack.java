/*
 * One selectable subtitle entry. A null path makes the off entry, whose name, path and selected
 * flag keep their defaults.
 */
package com.obdevo.tv.business.video;

import com.obdevo.tv.util.PathUtils;

public class SubtitleTrack {
    final SubtitleBusiness owner;
    public String fileName;
    public String filePath;
    public boolean selected;

    public SubtitleTrack(SubtitleBusiness arg, String fullName, boolean selected) {
        owner = arg;
        if (fullName != null) {
            this.fileName = PathUtils.getFileName(fullName);
            this.filePath = fullName;
            // For the off entry the selected argument is ignored, so buildSubtitleList sets the
            // flag afterwards.
            this.selected = selected;
        }
    }
}
