/*
 * Holds the ad view that a loaded banner is shown in and the context its link is opened with.
 */
package app.ads.banner;

import android.content.Context;

import com.quadalor.utils.ads.anmig_ads.AnMiGAdView;

public class AdViewTarget implements AdTarget {

    public final AnMiGAdView adView;
    public final Context context;

    public AdViewTarget(AnMiGAdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }
}
