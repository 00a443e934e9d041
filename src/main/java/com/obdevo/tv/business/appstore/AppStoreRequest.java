/*
 * Request object that AppStoreApi passes to HttpTask; it adds an optional user agent to the
 * inherited OsHeader fields.
 */
package com.obdevo.tv.business.appstore;

import com.obdevo.tv.protocol.header.OsHeader;

public class AppStoreRequest extends OsHeader {

    private String userAgent;

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
