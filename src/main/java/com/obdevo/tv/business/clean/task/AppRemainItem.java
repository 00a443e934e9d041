/*
 * Clean group for one folder whose name matches no installed package.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.FileCleanGroup;

public class AppRemainItem extends FileCleanGroup {

}
