/*
 * Clean group holding one large file found by OutdatedScanner.
 */
package com.obdevo.tv.business.clean.task;

import com.obdevo.tv.business.clean.FileCleanGroup;

public class OutdatedItem extends FileCleanGroup {

}
