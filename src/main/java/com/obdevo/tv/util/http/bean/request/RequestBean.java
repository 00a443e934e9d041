package com.obdevo.tv.util.http.bean.request;

import com.obdevo.tv.protocol.header.RequestHeader;

/**
 * A paged request: page (-1 = all) and the offset of the first row.
 */
public abstract class RequestBean extends RequestHeader {

    private int page;
    private int offset;

    public void setPage(int page) {
        this.page = page;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
