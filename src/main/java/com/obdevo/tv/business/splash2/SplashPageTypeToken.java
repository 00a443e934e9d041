/*
 * Subclasses Gson's TypeToken so that getType() yields the parameterized List<SplashPageBean>
 * type; the stored loader reference is not read in this class.
 */
package com.obdevo.tv.business.splash2;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.splash.SplashPageBean;

import java.util.List;

class SplashPageTypeToken extends TypeToken<List<SplashPageBean>> {
    final SplashPageLoader loader;

    SplashPageTypeToken(SplashPageLoader owner) {
        loader = owner;
    }
}
