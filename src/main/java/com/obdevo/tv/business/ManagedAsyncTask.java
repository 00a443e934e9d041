/*
 * AsyncTask wrapper that runs a TaskProducer on a worker thread and hands its result to a
 * ResultCallback. It adds itself to the owner's tasks list in onPreExecute and removes itself in
 * onPostExecute or onCancelled, so the list holds unfinished tasks. running becomes true only once
 * the background work starts.
 */
package com.obdevo.tv.business;

import android.os.AsyncTask;

import com.obdevo.tv.util.ErrorReporter;

public class ManagedAsyncTask extends AsyncTask {
    final AsyncTaskManager owner;

    protected ManagedAsyncTask(AsyncTaskManager owner) {
        super();
        this.owner = owner;
    }

    public int taskId = -1;
    private TaskProducer work;
    private ResultCallback callback;

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            this.running = true;

            // Expects exactly the work and callback passed by TaskRunnable. With any other
            // argument count the result is null and callback stays null, so nothing is delivered.
            if (params.length == 2) {
                work = (TaskProducer) params[0];
                callback = (ResultCallback) params[1];

                if (work != null) {
                    return work.getItems();
                }
            }
        }
        catch (Exception ex) {
            // A throwing producer is reported and yields null, which is still passed to the
            // callback in onPostExecute.
            ErrorReporter.reportIfEnabled(ex);
        }
        return null;
    }

    public boolean running;

    @Override
    protected void onPreExecute() {
        try {
            this.running = false;

            synchronized (owner.tasks) {
                owner.tasks.add(ManagedAsyncTask.this);
            }
        }
        catch (Exception ex) {
            ErrorReporter.reportIfEnabled(ex);
        }
    }

    @Override
    protected void onCancelled() {
        try {
            this.running = false;

            // A cancelled task does not reach onPostExecute, so this is where it leaves the list
            // and its callback is skipped.
            synchronized (owner.tasks) {
                owner.tasks.remove(ManagedAsyncTask.this);
            }
        }
        catch (Exception ex) {
            ErrorReporter.reportIfEnabled(ex);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            this.running = false;

            synchronized (owner.tasks) {
                owner.tasks.remove(ManagedAsyncTask.this);
            }

            // The task has already left the list at this point, so during the callback hasTask no
            // longer reports it.
            if (callback != null) {
                callback.onResult(result);
            }
        }
        catch (Exception ex) {
            ErrorReporter.reportIfEnabled(ex);
        }
    }
}
