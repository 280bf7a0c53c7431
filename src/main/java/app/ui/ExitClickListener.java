/*
 * Dialog button handler that cancels the dialog and then finishes the MainActivity it was given,
 * so picking this button closes the screen.
 */
package app.ui;

import android.content.DialogInterface;

import com.quadalor.supercars_live_wallpapers.MainActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.finish();
    }
}
