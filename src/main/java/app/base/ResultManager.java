package app.base;

import android.app.Activity;

/**
 * Handles the return to a screen: when an ad is due, hands the full-screen ad to the callback.
 */
public class ResultManager {
    public static ResultManager instance;

    public static ResultManager getInstance() {
        if (instance == null) {
            instance = new ResultManager();
        }
        return instance;
    }

    /**
     * activity and extra are not read. When showAd is false nothing runs, so callback may then be
     * null.
     */
    public void handle(Activity activity, boolean showAd, Object extra, ResultCallback callback) {
        if (showAd) {
            callback.onAdLoaded(d.d.b.b.a_2.getFullScreenAd());
        }
    }
}
