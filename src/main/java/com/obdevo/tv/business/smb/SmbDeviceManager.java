package com.obdevo.tv.business.smb;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.smb.SmbDeviceBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.ResultCallback;
import com.obdevo.tv.business.smb.scan.IpScanner;
import com.obdevo.tv.business.smb.scan.ScanResultListener;
import com.obdevo.tv.db.RemoteDbHelper;
import com.obdevo.tv.util.ErrorReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The LAN hosts: those found by the scan (type 0) and those added by IP (type 1), kept in memory
 * and in the smb_device table. Hosts found while a scan runs show up in loadDevices at once.
 */
public class SmbDeviceManager extends AsyncTaskManager implements ScanResultListener {

    private static final SmbDeviceManager instance = new SmbDeviceManager();

    List<SmbDeviceBean> devices = new ArrayList<SmbDeviceBean>();
    private boolean loaded;
    private volatile boolean scanning;
    private IpScanner scanner;

    public static SmbDeviceManager getInstance() {
        return instance;
    }

    private SmbDeviceManager() {
    }

    /**
     * The first call reads the table; later calls give the hosts held in memory.
     */
    public void loadDevices(ResultCallback<List<SmbDeviceBean>> callback) {
        execute(() -> {
            synchronized (this) {
                if (!loaded) {
                    try {
                        List<SmbDeviceBean> stored = new ArrayList<SmbDeviceBean>(RemoteDbHelper.getInstance()
                                .getDao(SmbDeviceBean.class).queryForAll());
                        for (SmbDeviceBean device : devices) {
                            int index = indexOf(stored, device.getIp());
                            if (index < 0) {
                                stored.add(device);
                            } else {
                                stored.set(index, device);
                            }
                        }
                        devices = stored;
                        loaded = true;
                    } catch (Exception e) {
                        ErrorReporter.reportIfEnabled(e);
                    }
                }
                return new ArrayList<SmbDeviceBean>(devices);
            }
        }, callback);
    }

    /**
     * Scans the local /24, then keeps the hosts added by IP plus those found, sorted by address,
     * and saves them. A newer scan or a rescan supersedes this one, which then answers nothing.
     */
    public void searchDevices(ResultCallback<List<SmbDeviceBean>> callback) {
        scanning = true;
        executeTask(() -> {
            AuthProbe.init();
            IpScanner current;
            synchronized (this) {
                current = scanner = new IpScanner(this);
            }
            List<SmbDeviceBean> found = current.scan(GlobalApplication.context);
            List<SmbDeviceBean> result = new ArrayList<SmbDeviceBean>();
            synchronized (this) {
                if (scanner != current) {
                    return null;
                }
                for (SmbDeviceBean device : devices) {
                    if (device.getType() == 1) {
                        result.add(device);
                    }
                }
                if (found != null) {
                    for (SmbDeviceBean device : found) {
                        if (indexOf(result, device.getIp()) < 0) {
                            result.add(device);
                        }
                    }
                }
                Collections.sort(result, new IpOrderComparator(this));
                devices = result;
                scanner = null;
            }
            saveDevices(result);
            scanning = false;
            return new ArrayList<SmbDeviceBean>(result);
        }, callback, 1, true);
    }

    /**
     * Stops a running scan and forgets the scanned hosts; hosts added by IP stay.
     */
    public void rescan(ResultCallback<Object> callback) {
        synchronized (this) {
            if (scanner != null) {
                scanner.cancel();
                scanner = null;
            }
        }
        cancelTask(1);
        scanning = false;
        execute(() -> {
            synchronized (this) {
                for (Iterator<SmbDeviceBean> it = devices.iterator(); it.hasNext(); ) {
                    if (it.next().getType() != 1) {
                        it.remove();
                    }
                }
            }
            return null;
        }, callback);
    }

    public boolean isScanning() {
        return scanning;
    }

    public synchronized SmbDeviceBean getDevice(String ip) {
        int index = indexOf(devices, ip);
        return index < 0 ? null : devices.get(index);
    }

    public synchronized List<SmbDeviceBean> getDevices() {
        return new ArrayList<SmbDeviceBean>(devices);
    }

    /**
     * Adds the host or replaces the one with the same IP, then saves the list.
     */
    public void saveDevice(SmbDeviceBean device) {
        onDeviceFound(device);
        execute(new RefreshTask(this), null);
    }

    @Override
    public synchronized void onDeviceFound(SmbDeviceBean device) {
        int index = indexOf(devices, device.getIp());
        if (index < 0) {
            devices.add(device);
        } else {
            devices.set(index, device);
        }
    }

    void saveDevices(List<SmbDeviceBean> list) {
        try {
            List<SmbDeviceBean> copy;
            synchronized (this) {
                copy = new ArrayList<SmbDeviceBean>(list);
            }
            RemoteDbHelper.getInstance().runInTransaction(new SaveDevicesTask(this, copy));
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
        }
    }

    private static int indexOf(List<SmbDeviceBean> list, String ip) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIp().equals(ip)) {
                return i;
            }
        }
        return -1;
    }
}
