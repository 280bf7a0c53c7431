package app.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.Prefs;
import com.quadalor.supercars_live_wallpapers.R;

/**
 * Sets the settings layout. The wallpaper picker opens the settings without the main screen, so
 * Prefs is initialised here too.
 */
public class BaseSettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefs is initialised before setContentView, so it is ready whichever screen opened the
        // settings first.
        Prefs.init(getApplicationContext());
        setContentView(R.layout.settings_activity_layout);
    }
}
