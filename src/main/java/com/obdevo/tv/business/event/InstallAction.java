/*
 * Kind of package change an InstallEvent reports: install or uninstall.
 */
package com.obdevo.tv.business.event;

public enum InstallAction {

    Install, UnInstall

}
