/*
 * Callable that replaces the stored SMB device table with a given list: it clears the table, then
 * inserts each bean through an ORMLite DAO. Any exception is reported, and the call still returns
 * null.
 */
package com.obdevo.tv.business.smb;

import com.j256.ormlite.dao.Dao;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.db.RemoteDbHelper;
import com.obdevo.tv.util.ErrorReporter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class SaveDevicesTask implements Callable {
   final SmbDeviceManager owner;
   final List devices;

   SaveDevicesTask(SmbDeviceManager manager, List devices) {
      this.owner = manager;
      this.devices = devices;
   }

   @Override
   public Object call() {
      return this.saveDevices();
   }

   public Void saveDevices() {
      try {
         // The table is emptied first, so if an insert fails partway, it holds only the devices
         // inserted before the failure.
         RemoteDbHelper.getInstance().clearSmbDeviceTable();
         Dao dao = RemoteDbHelper.getInstance().getDao(SmbDeviceBean.class);
         Iterator iterator = this.devices.iterator();

         while(iterator.hasNext()) {
            SmbDeviceBean device = (SmbDeviceBean)iterator.next();
            dao.create(device);
         }
      } catch (Exception e) {
         ErrorReporter.reportIfEnabled(e);
      }

      return null;
   }
}
