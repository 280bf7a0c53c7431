package com.quadalor.supercars_live_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quadalor.utils.ads.anmig_ads.AnMiGAdView;

import app.core.FreshProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshProcess() {
        FreshProcess.reset();
    }

    @Test
    public void opensWithItsButtonsBoundAndTheBannerHidden() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int id : new int[] {R.id.main_btn_settings, R.id.main_btn_set_wallpaper, R.id.main_btn_rate_app,
                R.id.main_btn_more_wallpapers, R.id.main_btn_change_or_revoke_consent}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        AnMiGAdView banner = activity.findViewById(R.id.main_anmig_ad);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
