/*
 * Builds a four-page swipeable guide from one item layout, filling each page's title and
 * description from string resources, and reports a category entry event. The first page's
 * description appends an address looked up under "aria_server_url" from the CdKeyBusiness
 * singleton. Each page is passed through ViewUtils.adaptView, then a GuidePagerAdapter built with
 * this activity is attached to the pager.
 */
package com.obdevo.tv.view;

import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.business.resdata.CdKeyBusiness;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.model.CategoryType;

import java.util.ArrayList;
import java.util.List;

public class DownloadGuideActivity extends BaseTitleActivity {

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_download_guide;
	}

	@Override
	protected void initViews() {
		// Images show the loading drawable while fetching and are cached on disk but not in
		// memory.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading).cacheInMemory(false).cacheOnDisk(true).build();
		findViewById(R.id.header_bar).setVisibility(View.GONE);
		LayoutInflater inflater = getLayoutInflater();

		View item1 = inflater.inflate(R.layout.layout_download_guide_item, null);
		String title1 = getResources().getString(R.string.aria_download_guide_title1);
		String url = CdKeyBusiness.getInstance().getUrl("aria_server_url", "downloads.example");
		String desc1 = "";
		// TextUtils.isEmpty treats null as empty too, so without an address desc1 stays empty
		// instead of a lone prefix.
		if (!TextUtils.isEmpty(url))
			desc1 = getResources().getString(R.string.aria_download_guide_desc1) + url;
		fillItem(item1, title1, desc1);
		// Add order is page order; this is page 0.
		guidePages.add(item1);

		View item2 = inflater.inflate(R.layout.layout_download_guide_item, null);
		// Pages 1 to 3 take fixed title and description resources through setItemText.
		setItemText(item2, R.string.aria_download_guide_title2, R.string.aria_download_guide_desc2);
		guidePages.add(item2);

		View item3 = inflater.inflate(R.layout.layout_download_guide_item, null);
		setItemText(item3, R.string.aria_download_guide_title3, R.string.aria_download_guide_desc3);
		guidePages.add(item3);

		View item4 = inflater.inflate(R.layout.layout_download_guide_item, null);
		setItemText(item4, R.string.aria_download_guide_title4, R.string.aria_download_guide_desc4);
		guidePages.add(item4);

		// adaptView runs after all four pages are filled.
		for(View view : guidePages)
			ViewUtils.adaptView(view);

		guidePager = (ViewPager) findViewById(R.id.viewPager);
		// The page listener is attached before the adapter.
		guidePager.setOnPageChangeListener(new GuidePageChangeListener(this));
		attachPagerAdapter();

		// Reports "DOWNGUIDE", the upper-cased enum name.
		AnalyticsHelper.reportEvent("category_index",
				"index",
				CategoryType.DownGuide.name().toUpperCase());
	}

	/**
	 * Resolves two string resource ids and passes the texts to fillItem.
	 */
	private void setItemText(View v, int title, int desc) {
		Resources res = getResources();
		fillItem(v, res.getString(title), res.getString(desc));
	}

	/**
	 * The view must come from the guide item layout; otherwise findViewById returns null and
	 * setText throws.
	 */
	private void fillItem(View v, String title, String desc) {
		((TextView) v.findViewById(R.id.download_guide_item_second_title)).setText(title);
		((TextView) v.findViewById(R.id.download_guide_item_desc)).setText(desc);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void attachPagerAdapter() {
		// Created only after guidePages holds all four pages.
		guidePagerAdapter = new GuidePagerAdapter(this);
		guidePager.setAdapter(guidePagerAdapter);
	}

	private PagerAdapter guidePagerAdapter;
	List<View> guidePages = new ArrayList<View>();
	DisplayImageOptions displayOptions;
	private ViewPager guidePager;

}
