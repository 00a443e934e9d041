/*
 * Task producer that, when run, writes the owning manager's current device list to storage and
 * yields no items.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.business.TaskProducer;

class RefreshTask implements TaskProducer {
   final SmbDeviceManager owner;

   RefreshTask(SmbDeviceManager manager) {
      this.owner = manager;
   }

   @Override
   public Object getItems() {
      this.owner.saveDevices(this.owner.devices);
      return null;
   }
}
