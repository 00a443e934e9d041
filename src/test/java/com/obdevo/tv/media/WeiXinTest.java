package com.obdevo.tv.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obdevo.tv.StartApp;
import com.obdevo.tv.business.resdata.CdKeyBusiness;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.view.DownloadGuideActivity;
import com.obdevo.tv.view.WeiXinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiXinTest {

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void fromTheMainScreenBothGuidePagesWithThePcAddressAndTheTutorial() throws Exception {
        Activity main = StartApp.launch(null);
        main.findViewById(R.id.wx).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WeiXinActivity.class.getName(), next.getComponent().getClassName());
        WeiXinActivity act = Robolectric.buildActivity(WeiXinActivity.class, next).setup().get();

        Wait.until("WeChat page", () -> text(act, R.id.sub_title).equals(act.getString(R.string.wx_title_wx)));
        assertEquals(View.GONE, act.findViewById(R.id.img_left).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.img_right).getVisibility());
        ViewPager pager = act.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Robolectric draws no frames: run the pager's scroll steps as drawing would
        Wait.until("download page", () -> {
            pager.computeScroll();
            return text(act, R.id.sub_title).equals(act.getString(R.string.wx_title_download));
        });
        assertEquals(View.VISIBLE, act.findViewById(R.id.img_left).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.img_right).getVisibility());
        assertEquals(act.getString(R.string.aria_download_pc_url)
                + CdKeyBusiness.getInstance().getUrl("aria_server_url", "downloads.example"), text(act, R.id.txt_down_url));

        View tutorial = act.findViewById(R.id.btn_tutorial);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        tutorial.performClick();
        assertEquals(DownloadGuideActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
