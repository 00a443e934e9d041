/*
 * Matches a bundled list of per-app rubbish path rules against the storage roots from
 * CacheCleaner.getPaths and builds one AppRubbishItem per app name. readPathFile parses the asset
 * rules. doWork first settles shared CleanIfUninstall paths by install state and groups the rules
 * by app name. It then probes each rule path under each root and records the measured entries
 * through addTask, addItem and onChildFinished. Items are sorted by totalSize, largest first, and
 * doWork returns false when there are no roots or no rules.
 */
package com.obdevo.tv.business.clean.task;

import android.content.Context;
import android.text.TextUtils;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.clean.AppPathBean;
import com.obdevo.tv.business.category.FolderEntry;
import com.obdevo.tv.business.clean.CleanItemInfo;
import com.obdevo.tv.business.clean.CleanPolicy;
import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.CleanGroup;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.util.CacheCleaner;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.FileUtils;
import com.obdevo.tv.util.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 功能：应用垃圾扫描
 */
public class AppRubbishScanner extends GroupTask {

    @Override
    public CleanType getType() {
        return CleanType.AppRubbish;
    }

    @Override
    protected boolean doWork() {
        children = new ArrayList<CleanGroup>();
        String[] pathMap = CacheCleaner.getPaths();
        if(pathMap == null || pathMap.length == 0) {
            return false;
        }
        
        List<AppPathBean> pathBeans = this.loadPathBeans();
        if(pathBeans == null || pathBeans.size() == 0) {
            return false;
        }
        // Rules whose policy is fixed per line go straight to their app group. CleanIfUninstall
        // rules are first pooled by path, since several packages may share one folder.
        Map<String, List<AppPathBean>> appBeans = new HashMap<String, List<AppPathBean>>();//key是APPName
        Map<String, List<AppPathBean>> pathMaps = new HashMap<String, List<AppPathBean>>();//key是Path
        for(AppPathBean bean : pathBeans) {
            if(bean.getCleanLogic() != CleanPolicy.CleanIfUninstall) {
                addBean(appBeans, bean.getAppName(), bean);
            } else {//路径相同，APP同时也卸载了 的情况
                List<AppPathBean> ifUninstalls = pathMaps.get(bean.getPath());
                if(ifUninstalls == null) {
                    ifUninstalls = new ArrayList<AppPathBean>();
                    pathMaps.put(bean.getPath(), ifUninstalls);
                }
                ifUninstalls.add(bean);
            }
        }
        // A shared path is cleaned only if every package listing it is uninstalled. With packages
        // A and B on one path and only A removed, uninstalls is 1 of 2, so the policy becomes
        // DontClean.
        for(Entry<String, List<AppPathBean>> entry : pathMaps.entrySet()) {
            List<AppPathBean> beans = entry.getValue();
            int uninstalls = 0;
            for(AppPathBean bean : beans) {
                if(!PackageBusiness.getInstance().isInstalled(bean.getPackageName())) {
                    uninstalls++;
                }
            }
            // Only the first rule for each path carries the decided policy into its app group; the
            // other rules sharing that path are not added.
            AppPathBean bean = beans.get(0);
            bean.setCleanLogic(uninstalls == beans.size() ? 
                    CleanPolicy.Clean : CleanPolicy.DontClean);
            addBean(appBeans, bean.getAppName(), bean);
        }
        
        for(Entry<String, List<AppPathBean>> entry : appBeans.entrySet()) {
            List<AppPathBean> beans = entry.getValue();
            if(beans == null || beans.size() == 0) {
                continue;
            }
            AppRubbishItem appItem = new AppRubbishItem();
            // The first rule supplies the item's package name and display name for the whole app
            // group.
            AppPathBean first = beans.get(0);
            appItem.packageName = first.getPackageName();
            appItem.setPath(first.getAppName());
            for(AppPathBean bean : beans) {
                for(String path : pathMap) {
                    String cleanPath = bean.getPath();
                    // A relative rule path is resolved under each root. An absolute one is probed
                    // as is, once per root, and the duplicate check below keeps it from being
                    // added twice.
                    if(!cleanPath.startsWith(File.separator)) {
                        cleanPath = PathUtils.joinPath(path, cleanPath);
                    }
                    this.setCurrentPath(cleanPath);
                    FolderEntry info = FileUtils.getFileInfo(cleanPath);
                    if(info != null && info.count > 0) {
                        CleanItemInfo cleanItem = new CleanItemInfo();
                        // Rules whose policy is not Clean are skipped here, so their paths never
                        // appear in the item.
                        cleanItem.selected = bean.getCleanLogic() == CleanPolicy.Clean;
                        if(!cleanItem.selected) {
                            continue;
                        }
                        cleanItem.file = info;
                        cleanItem.path = bean.getAlias();
                        // Two rules of one app can resolve to the same folder; comparing filePath
                        // against the entries already added keeps each folder only once.
                        boolean exists = false;
                        List<FolderEntry> subItems = appItem.getItems();
                        if(subItems != null && subItems.size() > 0) {
                            for(FolderEntry sub :subItems) {
                                if(sub.filePath.equals(info.filePath)) {
                                    exists = true;
                                    break;
                                }
                            }
                        }
                        if(!exists) {
                            appItem.addTask(cleanItem);
                            appItem.addItem(info);
                        }
                    }
                }
            }
            // Apps with no existing path that may be cleaned are dropped.
            if(appItem.getItems().size() > 0) {
                children.add(appItem);
                this.onChildFinished(appItem);
            }
        }
        if(children.size() > 0) {
            Collections.sort(children, new AppRubbishSorter());
        }
        return true;
    }
    
    /**
     * Appends bean to the list stored under name and creates that list on first use.
     */
    private void addBean(Map<String, List<AppPathBean>> map, String name, AppPathBean bean) {
        List<AppPathBean> beans = map.get(name);
        if(beans == null) {
            beans = new ArrayList<AppPathBean>();
            map.put(name, beans);
        }
        beans.add(bean);
    }
    
    private List<AppPathBean> loadPathBeans(){
        prepareRules();
        return readPathFile();
    }
    
    private void prepareRules() {
    }
    
    /**
     * Parses the asset clean/app_rubbish_path_file line by line. Fields are separated by '|' in
     * this order: app name, package, path, then an optional alias and an optional policy.
     */
    private List<AppPathBean> readPathFile() {
        List<AppPathBean> pathBeans = new ArrayList<AppPathBean>();
        Context context = GlobalApplication.appContext;
        if(context == null) {
            return pathBeans;
        }
        pathBeans.clear();
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            String line = null;
            String[] blocks;
            isr = new InputStreamReader(context.getResources().getAssets().
                    open("clean/app_rubbish_path_file"));
            br = new BufferedReader(isr);
            do {
                line = br.readLine();
                if(null != line) {
                    // Lines with fewer than three fields carry no path and are skipped. A continue
                    // inside the do-while still reaches the null check, so reading goes on.
                    blocks = line.split("\\|");
                    if(blocks == null || blocks.length < 3) {
                        continue;
                    }
                    AppPathBean bean = new AppPathBean();
                    String desc = blocks[0];
                    bean.setPackageName(blocks[1]);
                    bean.setAppName(desc);
                    bean.setPath(blocks[2]);
                    if(blocks.length > 3) {
                        bean.setAlias(blocks[3]);
                    }
                    if(blocks.length > 4) {
                        // The policy match ignores case, and any value other than Clean or
                        // DontClean becomes CleanIfUninstall. A line without a fifth field leaves
                        // the policy as AppPathBean sets it.
                        String logic = blocks[4].toLowerCase();
                        if(logic.equals(CleanPolicy.Clean.name().toLowerCase())) {
                            bean.setCleanLogic(CleanPolicy.Clean);
                        } else if(logic.equals(CleanPolicy.DontClean.name().toLowerCase())) {
                            bean.setCleanLogic(CleanPolicy.DontClean);
                        } else {
                            bean.setCleanLogic(CleanPolicy.CleanIfUninstall);
                        }
                    }
                    if(TextUtils.isEmpty(bean.getPath())) {
                        continue;
                    }
                    pathBeans.add(bean);
                }
            } while(null != line);
        } catch (IOException e) {
            ErrorReporter.reportIfEnabled(e);
        } finally {
            FileUtils.closeQuietly(br);
            FileUtils.closeQuietly(isr);
        }
        
        return pathBeans;
    }

}
