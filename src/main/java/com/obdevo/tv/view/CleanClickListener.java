/*
 * Click handler that looks up the task for the BigOutdated clean type in the activity's clean
 * manager and opens that task's detail view.
 */
package com.obdevo.tv.view;

import android.view.View;

import com.obdevo.tv.business.clean.CleanType;
import com.obdevo.tv.business.clean.task.Task;

class CleanClickListener implements View.OnClickListener{
    final CleanActivity activity;

    CleanClickListener(CleanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Task task = activity.cleanManager.findTaskOf(CleanType.BigOutdated);
        activity.showTaskDetail(task);
    }
}
