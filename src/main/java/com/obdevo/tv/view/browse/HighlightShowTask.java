package com.obdevo.tv.view.browse;

import android.view.View;

class HighlightShowTask
    implements Runnable
{

    final HoverHighlight highlight;
    final View view;

    HighlightShowTask(HoverHighlight hoverhighlight, View view1)
    {
        highlight = hoverhighlight;
        view = view1;
    }

    @Override
    public void run()
    {
        // If the view is still not laid out after the delay, the highlight is skipped and not
        // retried.
        if(view.getWidth() != 0 && view.getHeight() != 0)
            highlight.showAt(view);
    }

}
