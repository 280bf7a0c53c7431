/*
 * Settings screen that adds nothing to ParticlesSettingsActivity; onCreate only defers to it.
 */
package com.quadalor.supercars_live_wallpapers;

import android.os.Bundle;

import app.ui.settings.ParticlesSettingsActivity;

public class SettingsActivity extends ParticlesSettingsActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
