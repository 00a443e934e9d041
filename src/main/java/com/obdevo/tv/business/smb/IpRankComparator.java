/*
 * Orders SMB device beans by numeric IP, lowest first, giving the same order as IpOrderComparator
 * but testing for equality before the lower case.
 */
package com.obdevo.tv.business.smb;

import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.util.IpUtils;

import java.util.Comparator;

class IpRankComparator implements Comparator {
   final SmbDeviceManager owner;

   IpRankComparator(SmbDeviceManager manager) {
      this.owner = manager;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareIp((SmbDeviceBean)first, (SmbDeviceBean)second);
   }

   /**
    * Both addresses go through IpUtils.ipToLong; equal values return 0, so devices sharing an IP
    * keep their relative order under a stable sort.
    */
   public int compareIp(SmbDeviceBean first, SmbDeviceBean second) {
      String firstIp = first.getIp();
      String secondIp = second.getIp();
      byte result;
      if(IpUtils.ipToLong(firstIp) > IpUtils.ipToLong(secondIp)) {
         result = 1;
      } else if(IpUtils.ipToLong(firstIp) == IpUtils.ipToLong(secondIp)) {
         result = 0;
      } else {
         result = -1;
      }

      return result;
   }
}
