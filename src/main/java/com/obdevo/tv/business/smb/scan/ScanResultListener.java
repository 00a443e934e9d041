/*
 * Callback that receives each SMB device as a range scan finds it.
 */
package com.obdevo.tv.business.smb.scan;

import com.obdevo.tv.bean.smb.SmbDeviceBean;

public interface ScanResultListener {
   void onDeviceFound(SmbDeviceBean device);
}
