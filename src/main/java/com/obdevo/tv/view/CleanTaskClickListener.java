/*
 * Item click handler for the scan list that reads the item at the clicked position from the
 * activity's scanAdapter, casts it to a Task and opens its detail view.
 */
package com.obdevo.tv.view;

import android.view.View;
import android.widget.AdapterView;

import com.obdevo.tv.business.clean.task.Task;

class CleanTaskClickListener implements AdapterView.OnItemClickListener{
    final CleanActivity activity;

    CleanTaskClickListener(CleanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Task task = (Task)activity.scanAdapter.getItem(pos);
        activity.showTaskDetail(task);
    }
}
