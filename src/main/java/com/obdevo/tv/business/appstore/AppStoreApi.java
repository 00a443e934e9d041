/*
 * Fetches two kinds of app store data: a list of resource entries and a key/value bean. Each fetch
 * builds a fresh HttpTask, sends a new AppStoreRequest and decodes the reply into the requested
 * type. Any exception goes to ErrorReporter, and the method then returns null instead of throwing,
 * so callers must handle null. The key/value fetch prefers a URL supplied by CdDataBusiness and
 * falls back to the built-in endpoint.
 */
package com.obdevo.tv.business.appstore;

import android.text.TextUtils;

import com.obdevo.tv.bean.cddata.CdKeyBean;
import com.obdevo.tv.bean.cddata.ResBean;
import com.obdevo.tv.business.resdata.CdDataBusiness;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.http.HttpTask;

import java.util.List;

public class AppStoreApi {

    /** The server; the system property "obdevo.appstore.url" can point it elsewhere (e.g. loopback). */
    private static final String BASE_URL = System.getProperty("obdevo.appstore.url", "http://appstore.example:9082");
    private static final String APPSTORE_URL = BASE_URL + "/appstore/appstore/getResConfig.action";
    private static final String APPSTORE_KV = BASE_URL + "/appstore/appstore/getResKv.action";
    public List<ResBean> fetchResList(){
        HttpTask<AppStoreRequest, List<ResBean>> task = new HttpTask<AppStoreRequest, List<ResBean>>();
        List<ResBean> response = null;
        try {
            // A Class literal cannot express List<ResBean>, so the Gson type token carries the
            // full generic type for decoding.
            response = task.execute(APPSTORE_URL, new AppStoreRequest(), new ResListType(this).getType());
        } catch (Exception ex) {
            ErrorReporter.reportIfEnabled(ex);
        }
        
        return response;
    }
    
    public CdKeyBean fetchResKv() {
        String httpUrlKv = CdDataBusiness.getInstance().getResUrl("res_kv");
        // A null or empty "res_kv" entry falls back to APPSTORE_KV; any other value replaces it.
        if (TextUtils.isEmpty(httpUrlKv)) {
            httpUrlKv = APPSTORE_KV;
        }
        HttpTask<AppStoreRequest, CdKeyBean> ktask = new HttpTask<AppStoreRequest, CdKeyBean>();
        CdKeyBean response = null;
        try {
            response = ktask.execute(httpUrlKv, new AppStoreRequest(), CdKeyBean.class);
        } catch (Exception ex) {
            ErrorReporter.reportIfEnabled(ex);
        }
        return response;
    }
}
