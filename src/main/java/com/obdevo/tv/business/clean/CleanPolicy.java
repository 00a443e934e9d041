/*
 * Enum of three clean policy values, marked with the NotConfusedField interface.
 */
package com.obdevo.tv.business.clean;

import com.garlerix.protocol.NotConfusedField;

public enum CleanPolicy implements NotConfusedField {
    Clean, DontClean, CleanIfUninstall,
}
