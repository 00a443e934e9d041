/*
 * Task producer that runs SplashManager's remote splash check in the background and yields no
 * items.
 */
package com.obdevo.tv.business.splash;

import com.obdevo.tv.business.TaskProducer;

class SplashLoadTask implements TaskProducer {
   final SplashManager owner;

   SplashLoadTask(SplashManager manager) {
      this.owner = manager;
   }

   @Override
   public Object getItems() {
      this.owner.loadRemoteSplash();
      return null;
   }
}
