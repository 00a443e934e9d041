/*
 * Gson TypeToken subclass that captures ResponseBean<AppInfoBean> as a runtime generic Type, which
 * AppInfoFetcher passes to HttpTask.
 */
package com.obdevo.tv.business.app.category;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.util.http.bean.ResponseBean;

class AppInfoTypeToken extends
        TypeToken<ResponseBean<AppInfoBean>> {
    final AppInfoFetcher fetcher;
    
    AppInfoTypeToken(AppInfoFetcher appinfofetcher) {
        super();
        fetcher = appinfofetcher;
    }
}
