/*
 * Carries a list of SMB device beans and a page number; the constructor keeps the caller's list
 * reference.
 */
package com.obdevo.tv.business.event;

import com.obdevo.tv.bean.smb.SmbDeviceBean;

import java.util.List;

public class DeviceListEvent extends BaseEvent {
  private List<SmbDeviceBean> devices;
  /**
   * The initializer's 1 is always replaced by the constructor argument.
   */
  private int page = 1;

  public DeviceListEvent(List<SmbDeviceBean> lists, int page) {
    devices = lists;
    this.page = page;
  }

  public List<SmbDeviceBean> getDevices() {
    return devices;
  }

  public int getPage() {
    return page;
  }

}
