/*
 * Dialog button handler that opens the app_url string through Prefs.openUrl and then cancels the
 * dialog, leaving the activity running, unlike the exit handler.
 */
package app.ui;

import android.content.DialogInterface;

import com.quadalor.supercars_live_wallpapers.MainActivity;
import com.quadalor.supercars_live_wallpapers.R;

import app.core.Prefs;

public final class RateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Prefs.openUrl(this.activity, this.activity.getString(R.string.app_url));
        dialog.cancel();
    }
}
