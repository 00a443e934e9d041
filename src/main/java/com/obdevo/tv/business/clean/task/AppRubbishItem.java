/*
 * Clean group that collects one app's rubbish paths together with that app's package name.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.FileCleanGroup;

public class AppRubbishItem extends FileCleanGroup {
    public String packageName;
    
}
