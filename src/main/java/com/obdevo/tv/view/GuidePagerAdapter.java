/*
 * Pager adapter for the download guide. Each page is a prebuilt view taken from the activity's
 * guidePages list: it is attached when the pager asks for it and removed again on destroy. On
 * attach, positions 0 to 3 get an image URL from CdKeyBusiness, found by config key with a fixed
 * fallback. That image is loaded into the page with the activity's display options.
 */
package com.obdevo.tv.view;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdevo.tv.business.resdata.CdKeyBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ImageLoaderUtils;

class GuidePagerAdapter extends PagerAdapter{
    View currentView;
    final DownloadGuideActivity activity;

    GuidePagerAdapter(DownloadGuideActivity activity){
        this.activity = activity;
    }

    // A page's key object is its view itself
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    // Attaches the guide page at the position and loads its image
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are reused from the list, not inflated, and currentView holds the page most
        // recently instantiated.
        currentView = (View)activity.guidePages.get(position);
        try {

            // A view can have only one parent, so a page still attached to another container is
            // detached before it is added at index 0.
            if(currentView.getParent() == null){
                container.addView(currentView,0);
            }
            else {
                ((ViewGroup)currentView.getParent()).removeView(currentView);

                container.addView(currentView,0);
            }

            String imgUrl = null;
            CdKeyBusiness business = CdKeyBusiness.getInstance();
            // Only four positions map to a URL; for any later page imgUrl stays null and no image
            // load is started.
            switch (position){
                case 0:
                    imgUrl = business.getUrl("aria_guide_url1","http://images.example/game/2015/06/18/aria_guide_1.png");
                    break;
                case 1:
                    imgUrl = business.getUrl("aria_guide_url2","http://images.example/game/2015/06/18/aria_guide_2.png");
                    break;
                case 2:
                    imgUrl = business.getUrl("aria_guide_url3","http://images.example/game/2015/06/18/aria_guide_3.png");
                    break;
                case 3:
                    imgUrl = business.getUrl("aria_guide_url4","http://images.example/game/2015/06/18/aria_guide_4.png");
                    break;
                default:
                    break;
            }

            if(!TextUtils.isEmpty(imgUrl)){
                ImageView guideImg = (ImageView)currentView.findViewById(R.id.download_guide_item_img);
                ImageLoaderUtils.displayImage(imgUrl,guideImg,activity.displayOptions);
            }
        }
        catch (Exception e){

        }

        return currentView;
    }

    @Override
    public int getCount() {
        return activity.guidePages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page by position rather than by the passed object; both refer to the same
        // view because instantiateItem returns the list entry.
        container.removeView((View)activity.guidePages.get(position));
    }
}
