/*
 * Handles the end of a splash image download started by SplashManager. On success it points the
 * manager's current splash bean at the saved file, resets the show counter and persists the bean
 * as JSON. On failure it only logs.
 */
package com.obdevo.tv.business.splash;

import android.util.Log;

import com.obdevo.tv.bean.splash.SplashPageBean;
import com.obdevo.tv.business.download.DownloadManager;
import com.obdevo.tv.util.Prefs;
import com.obdevo.tv.util.http.client.DownloadResult;
import com.obdevo.tv.util.http.client.support.DownloadCallback;

import java.io.File;

import org.apache.http.HttpException;

class SplashImageDownloadCallback extends DownloadCallback<File> {
   final SplashManager owner;
   final String imagePath;

   SplashImageDownloadCallback(SplashManager manager, String imagePath) {
      this.owner = manager;
      this.imagePath = imagePath;
   }

   @Override
   public void onSuccess(DownloadResult<File> result) {
      String path = this.imagePath;
      DownloadManager.getInstance().grantDirPermission(path);
      SplashPageBean bean = this.owner.splashBean;
      String localPath = this.imagePath;
      bean.setLocalPath(localPath);
      // A new image starts its show count over
      Prefs.putInt("start_show_count", 0);
      // Saving after setLocalPath keeps the stored JSON pointing at the downloaded file for the
      // next start.
      this.owner.saveSplashJson();
   }

   @Override
   public void onFailure(HttpException error, String message) {
      String tag = SplashManager.TAG;
      Log.e(tag, "\u4e0b\u8f7d\u56fe\u7247\u5931\u8d25");
   }
}
