package app.ui;

import android.content.DialogInterface;

import com.quadalor.supercars_live_wallpapers.MainActivity;
import com.quadalor.supercars_live_wallpapers.R;

import app.core.Prefs;

public final class RateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        Prefs.openUrl(activity, activity.getString(R.string.app_url));
        dialog.cancel();
    }
}
