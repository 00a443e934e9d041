/*
 * A Gson TypeToken subclass that captures List<ResBean>, so AppStoreApi can decode the resource
 * list into typed entries.
 */
package com.obdevo.tv.business.appstore;

import com.google.gson.reflect.TypeToken;
import com.obdevo.tv.bean.cddata.ResBean;

import java.util.List;

class ResListType extends TypeToken<List<ResBean>> {

    final AppStoreApi owner;

    ResListType(AppStoreApi external) {
        owner = external;
    }

}
