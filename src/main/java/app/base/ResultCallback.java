package app.base;

import com.quadalor.supercars_live_wallpapers.MainActivity;

/**
 * Shows the ad it is handed on the main screen.
 */
public class ResultCallback {
    public final MainActivity activity;

    public ResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded(d.d.b.b.a_2.FullScreenAd ad) {
        // The ad always shows on the activity given at construction.
        ad.show(this.activity);
    }
}
