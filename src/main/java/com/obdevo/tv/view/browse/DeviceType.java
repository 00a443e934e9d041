package com.obdevo.tv.view.browse;

/**
 * 存储设备类型
 *
 */
public enum DeviceType {
	/** 普通存储设备 */
	Normal,
	/** USB存储设备 */
	Usb,
	Down
}
