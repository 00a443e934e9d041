/*
 * Fetches categorized app info over HTTP. The endpoint is the CdDataBusiness resource URL under
 * res_apk, HttpTask sends the request, and AppInfoTypeToken supplies the generic response type for
 * parsing.
 */
package com.obdevo.tv.business.app.category;

import android.text.TextUtils;
import android.util.Log;

import com.obdevo.tv.bean.app.AppInfoBean;
import com.obdevo.tv.business.resdata.CdDataBusiness;
import com.obdevo.tv.util.http.HttpTask;
import com.obdevo.tv.util.http.bean.ResponseBean;
import com.obdevo.tv.util.http.bean.request.RequestBean;

import org.apache.http.HttpException;

public class AppInfoFetcher {

    private static final String LOG_TAG = AppInfoFetcher.class.getSimpleName();

    public ResponseBean<AppInfoBean> fetchAppInfo(RequestBean request) {
        // A null request, a missing endpoint or an HttpException (which is logged) each returns
        // null, so callers must handle null.
        if (request == null) {
            return null;
        }

        try {
            HttpTask task = new HttpTask();

            CdDataBusiness cd = CdDataBusiness.getInstance();
            String url = cd.getResUrl("res_apk");
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            return (ResponseBean<AppInfoBean>) task.execute(url,
                request, new AppInfoTypeToken(this).getType());
        } catch (HttpException e) {
            Log.e(LOG_TAG, "获取分类应用异常!", e);
            return null;
        }
    }

}
