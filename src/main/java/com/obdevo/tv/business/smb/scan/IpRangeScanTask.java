/*
 * Probes each address of an inclusive numeric IP range for SMB hosts and returns those that
 * answer. For every address it does a NetBIOS lookup through jcifs and builds a device bean for
 * each active host. It then runs an AuthProbe with empty credentials to learn whether a login is
 * needed, collects the device and reports it to the optional listener. If the running thread is
 * interrupted, the scan stops with a null result.
 */
package com.obdevo.tv.business.smb.scan;

import jcifs.netbios.NbtAddress;

import android.util.Log;

import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.business.smb.AuthProbe;
import com.obdevo.tv.util.IpUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class IpRangeScanTask implements Callable {
   private ScanResultListener listener;
   private String tag = "ScanRange";
   private long startIp = 0L;
   private long endIp = 0L;

   @Override
   public Object call() {
      return this.scanRange();
   }

   public IpRangeScanTask(long startIp, long endIp, ScanResultListener listener) {
      this.startIp = startIp;
      this.endIp = endIp;
      this.listener = listener;
   }

   /**
    * Offsets run from 0 to endIp - startIp inclusive, so a range of .1 to .84 checks 84 addresses.
    * An interrupt seen before a lookup or after a probe yields null rather than a partial list,
    * though any listener calls already made stand.
    */
   public ArrayList<SmbDeviceBean> scanRange() {
      ArrayList<SmbDeviceBean> found = new ArrayList<>();

      for(int offset = 0; (long)offset <= this.endIp - this.startIp; ++offset) {
         if(Thread.currentThread().isInterrupted()) {
            Log.e(this.tag, "thread is interupted");
            found = null;
            break;
         }

         long start = this.startIp;
         long step = (long)offset;
         long address = start + step;
         String ip = IpUtils.longToIp(address);

         try {
            NbtAddress host = NbtAddress.getByName(ip);
            if(host != null && host.isActive()) {
               String logTag = this.tag;
               String message = "IPADDR: " + host.getHostAddress() + " Device: " + host.getHostName();
               Log.e(logTag, message);
               SmbDeviceBean device = new SmbDeviceBean();
               // Group addresses are named by their IP rather than by the NetBIOS host name.
               if(host.isGroupAddress()) {
                  String hostAddress = host.getHostAddress();
                  device.setDeviceName(hostAddress);
               } else {
                  String hostName = host.getHostName();
                  device.setDeviceName(hostName);
               }

               String hostIp = host.getHostAddress();
               device.setIp(hostIp);
               AuthProbe probe = new AuthProbe(device.getIp(), "", "", "");
               int status = probe.checkAuth();
               if(Thread.currentThread().isInterrupted()) {
                  Log.e(this.tag, "scan cancel thread");
                  found = null;
                  return found;
               }

               // 3: open share, 1: login required; any other result skips the host
               if(status == 3) {
                  device.setNeedAuth(false);
               } else {
                  if(status != 1) {
                     continue;
                  }

                  device.setNeedAuth(true);
               }

               found.add(device);
               // The listener runs on this worker thread, once for each device as it is found.
               if(this.listener != null) {
                  this.listener.onDeviceFound(device);
               }
            }
         } catch (UnknownHostException e) {
            ;
         } catch (Exception e) {
            String logTag = this.tag;
            String message = "ScanRange error " + ip;
            Log.e(logTag, message);
         }
      }

      return found;
   }
}
