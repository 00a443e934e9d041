/*
 * Pairs a package name with an InstallAction, both public fields set by the constructor.
 */
package com.obdevo.tv.business.event;

public class InstallEvent extends BaseEvent {

    public String packageName;

    public InstallAction action;

    public InstallEvent(String packageName, InstallAction action) {
        this.packageName = packageName;
        this.action = action;
    }

}
