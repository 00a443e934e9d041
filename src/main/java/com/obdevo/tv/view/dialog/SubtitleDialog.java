/*
 * Subtitle picker. It fills a list through SubtitleAdapter and starts a search for subtitles of
 * the video now playing. SubtitleLoadCallback fills the list when results arrive, and
 * SubtitleItemClickListener applies the choice. A tap outside closes it.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.obdevo.tv.business.video.SubtitleBusiness;
import com.obdevo.tv.business.video.VideoBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

public class SubtitleDialog extends Dialog {
    ListView subtitleList;
    SubtitleAdapter adapter;

    public SubtitleDialog(Context context) {
        super(context, R.style.dialog_style);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.video_subtitle_dialog);
        initViews();
        ViewUtils.adaptView(getWindow().getDecorView());
    }

    private void initViews() {
        subtitleList = (ListView)findViewById(R.id.video_subtitle_list);
        adapter = new SubtitleAdapter(this, getContext());
        subtitleList.setAdapter(adapter);
        subtitleList.setOnItemClickListener(new SubtitleItemClickListener(this));
        // The search starts once per dialog instance, when it is built, using the URL that is
        // current at that moment.
        SubtitleBusiness.getInstance().searchSubtitle(VideoBusiness.getInstance().getCurrentUrl(), new SubtitleLoadCallback(this));
    }
}
