/*
 * Shows a two-page ViewPager guide under the wx_category title. The first page comes from
 * layout_weixin_guide, and the second is a download guide whose text ends with a URL from
 * CdKeyBusiness. Both pages are inflated with no parent, scaled by ViewUtils and stored in pages
 * in that order before a WeiXinPagerAdapter bound to this activity is attached.
 */
package com.obdevo.tv.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.business.resdata.CdKeyBusiness;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.browse.HoverHighlight;

import java.util.ArrayList;
import java.util.List;

public class WeiXinActivity extends BaseTitleActivity {
	View tutorialBtn;
	TextView subTitle;
	ImageView subLogo;
	ImageView leftImage;
	ImageView rightImage;
	
	List<View> pages = new ArrayList<View>();
	/**
	 * Built with this activity when the field is initialized, which is before initViews runs.
	 */
	HoverHighlight guideController = new HoverHighlight(this);
	
	
	private View guideView;
	private View downloadGuideView;
	
	private View wifiTitle;
	private TextView downUrlText;
	
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_weixin;
	}

	@Override
	protected void initViews() {
		setTitleResId(R.string.wx_category);
		showDeviceInfo();
		wifiTitle = findViewById(R.id.wifi_title);
		subTitle = (TextView) findViewById(R.id.sub_title);
		subLogo = (ImageView) findViewById(R.id.sub_logo);
		leftImage = (ImageView) findViewById(R.id.img_left);
		rightImage = (ImageView) findViewById(R.id.img_right);
		
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with a null root, so the root layout parameters of these layouts are not
		// applied here.
		guideView = inflater.inflate(R.layout.layout_weixin_guide, null);
		downloadGuideView = inflater.inflate(R.layout.layout_download_guide, null);
		String downUrl = CdKeyBusiness.getInstance().getUrl("aria_server_url", "downloads.example");
		downUrlText = (TextView) downloadGuideView.findViewById(R.id.txt_down_url);
		// The URL string from CdKeyBusiness is shown directly after the aria_download_pc_url label
		// text.
		downUrlText.setText(getResources().getString(R.string.aria_download_pc_url) + downUrl);
		tutorialBtn = downloadGuideView.findViewById(R.id.btn_tutorial);
		tutorialBtn.setOnClickListener(new WeiXinDownloadClickListener(this));
		
        // Scaling is done here because these views are inflated outside the activity's content
        // view.
        ViewUtils.adaptView(guideView);
        ViewUtils.adaptView(downloadGuideView);
		
		// The insertion order puts the guide page first and the download guide second.
		pages.add(guideView);
		pages.add(downloadGuideView);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The page listener is set before initPager attaches the adapter.
		viewPager.setOnPageChangeListener(new WeiXinPageChangeListener(this));
		
		initPager();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
    private void initPager() {
    	pagerAdapter =  new WeiXinPagerAdapter(this);
    	viewPager.setAdapter(pagerAdapter);
	}

}
