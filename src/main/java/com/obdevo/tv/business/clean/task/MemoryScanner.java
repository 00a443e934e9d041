/*
 * Lists running app processes through ActivityManager and makes a MemoryItem for each one ranked
 * less important than a service, sized by its Dalvik private dirty memory. The whole memory
 * category counts as at most one entry and reports no browsable content.
 */
package com.obdevo.tv.business.clean.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.clean.CleanType;

import java.util.ArrayList;
import java.util.List;

public class MemoryScanner extends GroupTask {
    
    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public CleanType getType() {
        return CleanType.Memory;
    }
    @Override
    public int getCount() {
        // Counts 1 when enabled and at least one process was found, otherwise 0, however many
        // processes there are.
        return enabled && getChildren().size() > 0 ? 1 : 0;
    }
    
    @Override
    protected boolean doWork() {
        children = new ArrayList<CleanGroup>();
        Context context = GlobalApplication.appContext;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                ActivityManager.RunningAppProcessInfo info = infos.get(i);
                String[] packages = infos.get(i).pkgList;
                MemoryItem item = new MemoryItem();
                // A higher importance value means a less important process, so foreground, visible
                // and service processes get no packages and are dropped below.
                if(info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE){
                    for(int j = 0; j< packages.length; j++){
                        item.packages.add(packages[j]);
                    }
                }
                if(item.packages.size() > 0){
                    item.pid = info.pid;

                    Debug.MemoryInfo[] dbinfos = am.getProcessMemoryInfo(new int[]{info.pid});
                    //有一些进程没有统计就找不到dbinfos了，有些是统计不到的，就不管它
                    if(dbinfos != null && dbinfos.length>0){
                        for (Debug.MemoryInfo dbinfo: dbinfos) {
                            // dalvikPrivateDirty is in kilobytes, so a value of 2048 adds
                            // 2,097,152 bytes.
                            item.totalSize += dbinfo.dalvikPrivateDirty*1024L;
                        }
                    }
                    children.add(item);
                    this.onChildFinished(item);
                }
            }
        }
        return true;
    }
    
}
