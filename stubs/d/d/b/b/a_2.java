package d.d.b.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad SDK (ad services are not rebuilt here): the app key, the ad consent choice
 * and a full-screen ad, each a plain dialog. No network, no key check.
 */
public class a_2 {
    /** The app key. */
    public static String b_4;

    public static final String CONSENT_PREFS = "ad_consent";
    public static final String CONSENT_KEY = "personalized_ads";

    /** Shows the consent choice with the choice remembered so far; grant or revoke is remembered. */
    public static AlertDialog showConsent(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(CONSENT_PREFS, Context.MODE_PRIVATE);
        final String state = !prefs.contains(CONSENT_KEY) ? "not chosen"
                : prefs.getBoolean(CONSENT_KEY, false) ? "granted" : "revoked";
        return new AlertDialog.Builder(activity)
                .setTitle("Ad consent")
                .setMessage("Personalised ads: " + state)
                .setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(CONSENT_KEY, true).commit();
                    }
                })
                .setNegativeButton("Revoke", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(CONSENT_KEY, false).commit();
                    }
                })
                .show();
    }

    /** The full-screen ad. */
    public static FullScreenAd getFullScreenAd() {
        return new FullScreenAd();
    }

    /** A full-screen ad: a plain dialog with a close button. */
    public static class FullScreenAd {
        public AlertDialog show(Activity activity) {
            return new AlertDialog.Builder(activity)
                    .setTitle("Ad")
                    .setMessage("Full-screen ad")
                    .setPositiveButton("Close", null)
                    .show();
        }
    }
}
