/*
 * Gson type token giving the SplashPageBean type that SplashManager uses to parse its saved splash
 * JSON.
 */
package com.obdevo.tv.business.splash;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.splash.SplashPageBean;

class SplashBeanTypeToken extends TypeToken<SplashPageBean> {
   final SplashManager owner;

   SplashBeanTypeToken(SplashManager manager) {
      this.owner = manager;
   }
}
