/*
 * Scans the local subnet for SMB devices by splitting its host addresses into equal slices and
 * probing each slice on its own pool thread. scan first derives the range from the local IP, then
 * submits one IpRangeScanTask per slice. It keeps the futures in a shared list that cancel can
 * interrupt and merges their results in submission order. The listener is handed to every slice
 * task, so it hears of devices as they are found, before scan returns.
 */
package com.obdevo.tv.business.smb.scan;

import android.content.Context;
import android.util.Log;

import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.IpUtils;
import com.obdevo.tv.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class IpScanner {
   String localIp;
   String netmask;
   long rangeStart;
   long rangeEnd;
   List futures;
   private ScanResultListener listener;
   /**
    * Number of slices and pool threads; splitRange accepts only 1 to 50.
    */
   private int threadCount = 3;
   private ExecutorService executor = null;
   /**
    * Set by computeRange; scan refuses any subnet larger than /24.
    */
   int prefixLength = 24;

   public IpScanner(ScanResultListener listener) {
      this.listener = listener;
   }

   /**
    * Returns the merged device list, or null when the subnet is larger than /24, the range cannot
    * be split, the thread is interrupted or an unexpected exception occurs. A slice whose task
    * failed is reported and left out. The finally block runs on every return path and gives the
    * pool up to 60 seconds to finish before forcing it down.
    */
   public List<SmbDeviceBean> scan(Context context) {
      List<SmbDeviceBean> result;
      try {
         computeRange();
         if(this.prefixLength < 24) {
            return null;
         }

         executor = Executors.newFixedThreadPool(this.threadCount);
         futures = new ArrayList();
         ArrayList found = new ArrayList();
         Log.d("ScanIp", "ScanIp start scan");
         List ranges = this.splitRange(this.rangeStart, this.rangeEnd, this.threadCount);
         if(ranges == null) {
            return null;
         }

         ArrayList tasks = new ArrayList();

         for(int index = 0; index < this.threadCount; ++index) {
            if(Thread.currentThread().isInterrupted()) {
               Log.e("ScanIp", "scan cancel thread");
               return null;
            }

            long[] range = (long[])ranges.get(index);
            IpRangeScanTask task = new IpRangeScanTask(range[0], range[1], this.listener);
            tasks.add(task);
            Future future = this.executor.submit(task);
            this.futures.add(future);
         }

         Iterator iterator = this.futures.iterator();

         while(iterator.hasNext()) {
            Future future = (Future)iterator.next();
            if(Thread.currentThread().isInterrupted()) {
               Log.e("ScanIp", "scan cancel future");
               return null;
            }

            try {
               ArrayList partial = (ArrayList)future.get();

               for(int position = 0; position < partial.size(); ++position) {
                  Object device = partial.get(position);
                  found.add(device);
               }
            } catch (InterruptedException e) {
               // Restores the interrupt flag that get cleared, so callers can still see it.
               Thread.currentThread().interrupt();
               ErrorReporter.reportIfEnabled(e);
               return null;
            } catch (ExecutionException e) {
               ErrorReporter.reportIfEnabled(e);
            }
         }

         Log.d("ScanIp", "ScanIp end scan");
         result = found;
      } catch (Exception e) {
         ErrorReporter.reportIfEnabled(e);
         return null;
      } finally {
         try {
            if(this.executor != null) {
               this.executor.shutdown();
               if(!this.executor.awaitTermination(60000L, TimeUnit.MILLISECONDS)) {
                  this.executor.shutdownNow();
               }
            }
         } catch (InterruptedException e) {
            if(this.executor != null) {
               this.executor.shutdownNow();
            }

            Thread.currentThread().interrupt();
            ErrorReporter.reportIfEnabled(e);
         }

      }

      return result;
   }

   private void computeRange() {
      String ip = NetworkUtils.getLocalIpAddress();
      localIp = ip;
      netmask = "255.255.255.0";
      String reportedIp = this.localIp;
      AnalyticsHelper.reportEvent("smb", "ip", reportedIp);
      int prefix = IpUtils.maskToPrefixLength(this.netmask);
      prefixLength = prefix;
      String hostIp = this.localIp;
      long address = IpUtils.ipToLong(hostIp);
      int hostBits = 32 - this.prefixLength;
      int currentPrefix = this.prefixLength;
      int maxPrefix = 31;
      // Larger subnets leave out the network and broadcast addresses
      if(currentPrefix < maxPrefix) {
         long network = (long)(address >> hostBits << hostBits);
         long first = network + 1L;
         rangeStart = first;
         long hostMask = (long)((1 << hostBits) - 1);
         long start = (long)this.rangeStart;
         long broadcast = start | hostMask;
         long one = 1L;
         long last = broadcast - one;
         rangeEnd = last;
      } else {
         long network = (long)(address >> hostBits << hostBits);
         rangeStart = network;
         long hostMask = (long)((1 << hostBits) - 1);
         long start = (long)this.rangeStart;
         rangeEnd = start | hostMask;
      }
   }

   /**
    * Splits start..end into contiguous inclusive ranges of size (end - start) / parts, and the
    * last range takes the remainder. For 192.168.1.1..192.168.1.254 and 3 parts the size is 84,
    * giving .1-.84, .85-.168 and .169-.254. Returns null unless parts is 1 to 50 and no greater
    * than end - start.
    */
   private List splitRange(long start, long end, int parts) {
      List ranges;
      if(parts <= Math.abs(end - start) && parts <= 50 && parts >= 1) {
         ranges = new ArrayList();
         long size = Math.abs((end - start) / (long)parts);
         long current = start;
         int index = 0;

         while(true) {
            if(index >= parts) {
               break;
            }

            long[] range = new long[2];
            range[0] = current;
            if(index != parts - 1) {
               long last = current + size - 1L;
               range[1] = last;
            } else {
               range[1] = end;
            }

            ranges.add(range);
            current = range[1] + 1L;
            ++index;
         }
      } else {
         Log.d("ScanIp", "partion Limited");
         ranges = null;
      }

      return ranges;
   }

   /**
    * Interrupts every submitted slice task, which checks its interrupt flag between addresses.
    * Does nothing before the first scan has created the futures list.
    */
   public void cancel() {
      int index = 0;

      while(true) {
         if(this.futures == null) {
            return;
         }

         if(index >= this.futures.size()) {
            return;
         }

         List pending = this.futures;
         ((Future)pending.get(index)).cancel(true);
         ++index;
      }
   }

   /**
    * Values below 1 are ignored but still logged; a new count takes effect at the next scan.
    */
   public void setThreadCount(int count) {
      if(count >= 1) {
         this.threadCount = count;
      }

      String message = "scan thread = " + Integer.toString(count);
      Log.d("ScanIp", message);
   }
}
