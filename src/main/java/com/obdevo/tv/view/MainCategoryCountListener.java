/*
 * Receives per-category file counts and writes "count label" into the matching tip TextView on
 * MainActivity. After every update, whatever the category, it checks whether the all-volumes
 * button has focus and, if not, schedules CategoryFocusRunnable to refresh focus.
 */
package com.obdevo.tv.view;

import android.widget.TextView;

import com.obdevo.tv.business.related.RelatedCountListener;
import com.obdevo.tv.business.scan.FileCategory;
import com.obdevo.tv.kls.R;

/**
 * 各文件分类一共扫描到多少文件监听器
 */
class MainCategoryCountListener implements RelatedCountListener {

    final MainActivity activity;

    MainCategoryCountListener(MainActivity act) {

        this.activity = act;
    }

    @Override
    public void onCategoryCount(FileCategory category, int count) {
        // view stays null for Audio and any other category not listed, so only the text step is
        // skipped; the focus check below still runs.
        TextView view = null;
        String text = "";
        if (category.equals(FileCategory.Apk)) {
            view = (TextView) activity.findViewById(R.id.view_apk_tips);
            text = activity.getString(R.string.apk_category_files);
        } else if (category.equals(FileCategory.Video)) {
            view = (TextView) activity.findViewById(R.id.view_video_tips);
            text = activity.getString(R.string.video_category_files);
        } else if (category.equals(FileCategory.Image)) {
            view = (TextView) activity.findViewById(R.id.view_image_tips);
            text = activity.getString(R.string.image_category_files);
        } else if (category.equals(FileCategory.Office)) {
            view = (TextView) activity.findViewById(R.id.view_office_tips);
            text = activity.getString(R.string.office_category_files);
        } else if (category.equals(FileCategory.Audio)) {
        }

        // 设置文字
        if (null != view) {
            // For example, a Video count of 12 gives "12 " followed by the video_category_files
            // string.
            view.setText(count + " " + text);
        }
        // 保证焦点回到正常位置
        if (!activity.allVolumesButton.isFocused()) {
            // Posted 100 ms later and checked again in CategoryFocusRunnable, so focus is
            // refreshed only if the button is still unfocused by then.
            activity.allVolumesButton.postDelayed(new CategoryFocusRunnable(this),
                    100);
        }
    }
}
