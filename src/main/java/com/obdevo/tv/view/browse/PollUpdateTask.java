/*
 * Posted to the UI thread by ProgressPollTask to refresh the hub's progress display once.
 */
package com.obdevo.tv.view.browse;

class PollUpdateTask
    implements Runnable
{


    final ProgressPollTask poll;

    PollUpdateTask(ProgressPollTask progresspolltask)
    {
        poll = progresspolltask;
    }

    @Override
    public void run()
    {
        poll.hub.updateProgress();
    }

}
