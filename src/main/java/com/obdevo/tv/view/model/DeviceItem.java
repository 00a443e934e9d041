/*
 * Mutable holder for a device's display name and path, and for whether it is removable and
 * currently mounted.
 */
package com.obdevo.tv.view.model;

public class DeviceItem {
	
	public String name;
	public String path;
	public boolean removable;
	public boolean mounted;
	
	public DeviceItem(String name, String path, boolean removable, boolean mounted){
		
		this.mounted = mounted;
		this.removable = removable;
		this.name= name;
		this.path = path;
	}
}
