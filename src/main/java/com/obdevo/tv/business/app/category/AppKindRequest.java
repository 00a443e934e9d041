/*
 * Request bean that carries a single integer kind, set through setKind.
 */
package com.obdevo.tv.business.app.category;

import com.garlerix.protocol.NotConfusedField;
import com.obdevo.tv.util.http.bean.request.RequestBean;

public class AppKindRequest extends RequestBean implements NotConfusedField {

    private int kind;

    public void setKind(int kind) {
        this.kind = kind;
    }

}
