/*
 * Callback that casts the delivered result to a list and passes it to the hub as its new file
 * list.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.business.ResultCallback;

import java.util.List;

class ResultCallbackListener implements ResultCallback {
    final FileInteractionHub panel;

    ResultCallbackListener(FileInteractionHub hub) {
        this.panel = hub;
    }

    @Override
    public void onResult(Object result) {
        List resultList=(List) result;
        this.panel.updateFileList(resultList);
    }
}
