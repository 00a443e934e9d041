/*
 * Keeps the current splash page in a singleton. The constructor restores a saved page from
 * splash.json in app storage, and fetchSplash asks the server for a newer one in the background.
 * downloadImage fetches the page's picture, after which the callback saves the page back to JSON.
 * shouldShowSplash and countShow share a preference counter that caps how often one image is
 * shown, and handleAppAdv installs or silently downloads the app that a page promotes.
 */
package com.obdevo.tv.business.splash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.apache.commons.io.IOUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdevo.tv.AppConfig;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.bean.splash.SplashPageBean;
import com.obdevo.tv.business.AsyncTaskManager;
import com.obdevo.tv.business.app.PackageBusiness;
import com.obdevo.tv.business.category.FileOpener;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.business.download.SilentDownloadManager;
import com.obdevo.tv.business.splash2.SplashCacheInfo;
import com.obdevo.tv.business.splash2.SplashPageLoader;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.DateUtils;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.http.HttpClientWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class SplashManager extends AsyncTaskManager {
   static final String TAG = SplashManager.class.getSimpleName();
   private static SplashManager instance = new SplashManager();
   /**
    * Current page, or null when none is valid; read by shouldShowSplash and replaced by
    * loadRemoteSplash and loadLocalSplash.
    */
   SplashPageBean splashBean;

   private SplashManager() {
      this.loadLocalSplash();
   }

   public static SplashManager getInstance() {
      return instance;
   }

   /**
    * Returns the indexImage folder under the app files directory, ending in a separator so a file
    * name can be appended directly.
    */
   private String getImageDir() {
      String filesDir = GlobalApplication.context.getFilesDir().getPath();
      char separator = File.separatorChar;
      String dirName = "indexImage";
      String dirPath = filesDir + separator + dirName;
      char trailingSeparator = File.separatorChar;
      return dirPath + trailingSeparator;
   }

   public SplashPageBean getSplashBean() {
      return this.splashBean;
   }

   /**
    * Sends the server the current page's update date and whether its image file is on disk, then
    * takes only the first page returned. If that page's end date has passed, it is ignored.
    * Otherwise it replaces splashBean before its image has downloaded, and the image is then
    * fetched to splash.jpg.
    */
   final void loadRemoteSplash() {
      boolean fileExists = false;

      try {
         SplashCacheInfo cacheInfo = new SplashCacheInfo();
         if(this.splashBean != null) {
            String updateDate = DateUtils.formatDate(this.splashBean.getUpdateDate(), DateUtils.DATE_TIME_PATTERN);
            cacheInfo.setUpdateDate(updateDate);
         }

         if(this.splashBean != null && (new File(this.splashBean.getLocalPath())).exists()) {
            fileExists = true;
         }

         cacheInfo.setFileExists(fileExists);
         List pages = (new SplashPageLoader()).loadSplashPages(cacheInfo);

         if(pages != null && pages.size() > 0) {
            Date endDate = ((SplashPageBean)pages.get(0)).getEndValidDate();
            Date now = new Date();
            boolean stillValid = endDate.after(now);
            if(stillValid) {
               this.splashBean = (SplashPageBean)pages.get(0);
               SplashPageBean page = (SplashPageBean)pages.get(0);
               String imageUrl = page.getAppAdvImg();
               this.downloadImage(imageUrl);
            }
         }
      } catch (Exception e) {
         ErrorReporter.reportIfEnabled(e);
      }
   }

   /**
    * Adds one to the stored show count; downloading a new image resets the count to zero.
    */
   public void countShow() {
      String key = "start_show_count";
      int count = Prefs.getInt(key, 0) + 1;
      Prefs.putInt(key, count);
   }

   /**
    * Does nothing when splash is disabled in AppConfig; otherwise it queues SplashLoadTask on this
    * manager's task runner.
    */
   public void fetchSplash() {
      if(AppConfig.splashEnabled) {
         SplashLoadTask task = new SplashLoadTask(this);
         this.executeTask(task, null, 1, true);
      }

   }

   /**
    * True only when a page exists, its image file is on disk and the show limit is not reached.
    * For example, with a limit of 3, counts 0 to 2 show the splash and 3 does not.
    */
   public boolean shouldShowSplash() {
      boolean show = true;
      if(this.splashBean != null && (new File(this.splashBean.getLocalPath())).exists()) {
         SplashPageBean bean = this.splashBean;
         String key = "start_show_count";
         int shownCount = Prefs.getInt(key, 0);
         // A show count of zero or less means no limit
         if(bean.getShowCount() <= 0 || shownCount < bean.getShowCount()) {
            return show;
         }
      }

      show = false;
      return show;
   }

   /**
    * Empty URLs are logged and skipped. Every download goes to the same splash.jpg, so a new image
    * replaces the old one, and the callback then updates the page.
    */
   public void downloadImage(String url) {
      if(TextUtils.isEmpty(url)) {
         String tag = TAG;
         Log.e(tag, "\u5730\u5740\u4e3a\u7a7a");
      } else {
         try {
            String imageDir = this.getImageDir();
            String imagePath = imageDir + "splash.jpg";
            HttpClientWrapper client = new HttpClientWrapper();
            SplashImageDownloadCallback callback = new SplashImageDownloadCallback(this, imagePath);
            client.download(url, imagePath, callback);
         } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
         }
      }

   }

   /**
    * Acts only when the page names a package that is not installed and whose APK is not already
    * downloading. A finished download is installed if its file exists; otherwise a silent download
    * is queued. Returns true only when a download was queued; errors are reported and give false.
    */
   public boolean handleAppAdv(SplashPageBean page) {
      boolean downloadStarted = false;

      try {
         String packageName = page.getAppPackName();
         if(!TextUtils.isEmpty(packageName)
               && !PackageBusiness.getInstance().isInstalled(page.getAppPackName())
               && !DownloadManager.getInstance().isDownloading(page.getAppUrl())) {
            if(DownloadManager.getInstance().isDownloaded(page.getAppUrl())) {
               // An already downloaded package is installed right away
               String apkPath = DownloadManager.getInstance().getTask(page.getAppUrl()).getFilePath();
               if(!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
                  FileOpener.installApk(apkPath);
               }
            } else {
               SilentDownloadManager.getInstance().enqueue(page.getAppUrl(), page.getShowName());
               downloadStarted = true;
            }
         }
      } catch (Exception e) {
         ErrorReporter.reportIfEnabled(e);
      }

      return downloadStarted;
   }

   /**
    * Accepts the saved page only if its start date is before now, its end date is after now, and
    * its channel ID equals the app's analytics channel; otherwise splashBean is left unchanged.
    * Errors are logged.
    */
   private synchronized void loadLocalSplash() {
      try {
         SplashPageBean bean = this.readSplashJson("splash.json");
         if(bean == null) {
            String tag = TAG;
            Log.e(tag, "\u542f\u52a8\u753b\u9762\u6570\u636e\u65e0\u6548!");
            return;
         }

         Date now = new Date();
         Date startDate = bean.getStartValidDate();
         boolean started = startDate.before(now);
         if(started) {
            Date endDate = bean.getEndValidDate();
            boolean notEnded = endDate.after(now);
            if(notEnded) {
               String channel = AnalyticsHelper.getChannel();
               String beanChannel = bean.getChanneId();
               boolean sameChannel = channel.equals(beanChannel);
               if(sameChannel) {
                  this.splashBean = bean;
               }
            }
         }
      } catch (Exception e) {
         String message = "load " + e.getMessage();
         Log.e(TAG, message);
      }
   }

   /**
    * Overwrites splash.json in private app storage (mode 0 is MODE_PRIVATE) with the current page,
    * using the date pattern that readSplashJson parses. When there is no page, it only logs.
    */
   final synchronized void saveSplashJson() {
      if(this.splashBean == null) {
         String tag = TAG;
         Log.e(tag, "\u6570\u636e\u4e3a\u7a7a,\u5199\u5931\u8d25");
      } else {
         FileOutputStream stream = null;

         try {
            Context appContext = GlobalApplication.context;
            String fileName = "splash.json";
            int mode = 0;
            stream = appContext.openFileOutput(fileName, mode);
            String json = this.toJson(this.splashBean);
            byte[] bytes = json.getBytes();
            stream.write(bytes);
            stream.flush();
         } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
         } finally {
            IOUtils.closeQuietly(stream);
         }
      }

   }

   /**
    * Dates must match the pattern that saveSplashJson writes, or parsing fails and null is
    * returned.
    */
   private SplashPageBean readSplashJson(String fileName) {
      SplashPageBean bean = null;
      FileInputStream stream = null;

      try {
         stream = GlobalApplication.context.openFileInput(fileName);
         GsonBuilder builder = new GsonBuilder();
         String pattern = "yyyy-MM-dd HH:mm:ss";
         Gson gson = builder.setDateFormat(pattern).create();
         Type type = new SplashBeanTypeToken(this).getType();
         InputStreamReader reader = new InputStreamReader(stream);
         bean = (SplashPageBean)gson.fromJson(reader, type);
      } catch (Exception e) {
         // A missing or unreadable file leaves no splash data
      } finally {
         IOUtils.closeQuietly(stream);
      }

      return bean;
   }

   /**
    * Serializes with the same date pattern that readSplashJson expects, so a saved page can be
    * read back.
    */
   private String toJson(Object value) {
      String json = "";

      try {
         GsonBuilder builder = new GsonBuilder();
         String pattern = "yyyy-MM-dd HH:mm:ss";
         Gson gson = builder.setDateFormat(pattern).create();
         json = gson.toJson(value);
      } catch (Exception e) {
         // Serialization failures yield an empty string
      }

      return json;
   }
}
