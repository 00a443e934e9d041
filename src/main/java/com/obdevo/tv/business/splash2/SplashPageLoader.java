/*
 * Fetches the list of splash pages over HTTP from the URL registered under the resource key
 * res_splash, sending the given request header. It parses the reply into SplashPageBean objects.
 * Each failure path (a null header, no registered URL, or any exception while executing) returns
 * null rather than an empty list.
 */
package com.obdevo.tv.business.splash2;

import android.text.TextUtils;

import com.obdevo.tv.business.resdata.CdDataBusiness;
import com.obdevo.tv.bean.splash.SplashPageBean;
import com.obdevo.tv.protocol.header.RequestHeader;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.http.HttpTask;

import java.util.List;

public class SplashPageLoader {
    private static final String TAG = SplashPageLoader.class.getSimpleName();

    public List<SplashPageBean> loadSplashPages(RequestHeader header) {
        if (header == null) {
            return null;
        }

        String url = CdDataBusiness.getInstance().getResUrl("res_splash");
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            HttpTask<RequestHeader, List<SplashPageBean>> task = new HttpTask<RequestHeader, List<SplashPageBean>>();
            // Passing the TypeToken's type gives the parser the full generic List<SplashPageBean>,
            // which a plain class literal cannot carry because of erasure.
            return task.execute(url, header, new SplashPageTypeToken(this).getType());
        } catch (Exception e) {
            ErrorReporter.reportIfEnabled(e);
            return null;
        }
    }
}
