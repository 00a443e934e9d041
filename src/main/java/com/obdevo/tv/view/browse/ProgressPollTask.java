/*
 * A loop that keeps asking the UI thread to refresh the hub's progress for as long as the hub's
 * FileTaskManager reports it is running, then clears hub.loadThread.
 */
package com.obdevo.tv.view.browse;

import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.business.fileop.FileTaskManager;
import com.obdevo.tv.util.ErrorReporter;

class ProgressPollTask
    implements Runnable
{


    final FileInteractionHub hub;

    ProgressPollTask(FileInteractionHub fileinteractionhub)
    {
        hub = fileinteractionhub;
    }

    @Override
    public void run()
    {
        FileTaskManager filetaskmanager = hub.getOperationManager();
        while(filetaskmanager.isRunning())
        {
            try
            {
                // Wait while a load is still in progress
                if(hub.loadThread != null && hub.loadThread.isAlive())
                    Thread.sleep(100L);
            }
            catch(InterruptedException interruptedexception)
            {
                // An interrupt is reported and the loop carries on; it does not stop the polling.
                ErrorReporter.reportIfEnabled(interruptedexception);
            }
            GlobalApplication.runOnUiThread(new PollUpdateTask(this));
        }
        // Cleared only after the manager stops running.
        hub.loadThread = null;
    }

}
