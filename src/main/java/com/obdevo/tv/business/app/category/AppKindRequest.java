package com.obdevo.tv.business.app.category;

import com.garlerix.protocol.NotConfusedField;
import com.obdevo.tv.protocol.header.RequestHeader;

/**
 * Request that sends an app kind along with the header fields.
 */
public class AppKindRequest extends RequestHeader implements NotConfusedField {

    private int kind;

    public void setKind(int kind) {
        this.kind = kind;
    }

}
