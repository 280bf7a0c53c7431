/*
 * Main screen built on BaseActivity. onCreate binds views through ButterKnife and initialises
 * Prefs. On the first creation in the process, it also sets up the shared AppRuntime context,
 * camera, renderer and main-thread handler. Settings and the wallpaper picker are started with
 * request code 12345, and results with that code are passed to ResultManager. The first back press
 * shows a rate dialog and records is_rated. Later back presses close the screen.
 */
package com.quadalor.supercars_live_wallpapers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.BaseActivity;
import app.base.ResultCallback;
import app.base.ResultManager;
import app.core.AppRuntime;
import app.core.Prefs;
import app.ui.ExitClickListener;
import app.ui.RateClickListener;

import engine.core.camera.Camera;
import engine.core.graphics.renderer.ScreenRenderer;

public class MainActivity extends BaseActivity {
    public Unbinder binding;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12345 is the code the view binding uses for both settings and the wallpaper picker.
        // Results with any other code are ignored here.
        if(requestCode == 12345) {
            ResultManager.getInstance().handle(this, true, null, new ResultCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        if(!Prefs.getBoolean("is_rated")) {
            new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert).setTitle(this.getString(R.string.rate_app)).setMessage(this.getString(R.string.ask_rate)).setPositiveButton(R.string.yes, new RateClickListener(this)).setNegativeButton(R.string.no, new ExitClickListener(this)).show();
            // The flag is saved as soon as the dialog is shown, whichever button is then picked,
            // so the next back press skips the prompt.
            Prefs.putBoolean("is_rated", Boolean.TRUE, true);
            return;
        }

        // Once the rate prompt has been shown, back presses close the screen.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ButterKnife.bind(this);
        Prefs.init(this.getApplicationContext());
        Context applicationContext = this.getApplicationContext();
        d.d.b.b.a_2.b_4 = "YOUR_APP_KEY";
        // appContext acts as a one-time init flag. Because these fields are static, a recreated
        // activity, for example after rotation, reuses the existing camera, renderer and handler.
        if(AppRuntime.appContext == null) {
            AppRuntime.appContext = applicationContext;
            // This must run first, because the camera and renderer below are sized from
            // Prefs.screenWidth and Prefs.screenHeight.
            Prefs.initDisplayMetrics(applicationContext);
            Camera viewport = AppRuntime.camera;
            if(viewport == null) {
                AppRuntime.camera = new Camera(0.0F, 0.0F, Prefs.screenWidth, Prefs.screenHeight);
            } else {
                viewport.set(0.0F, 0.0F, Prefs.screenWidth, Prefs.screenHeight);
            }
            AppRuntime.renderer = new ScreenRenderer(Prefs.screenWidth, Prefs.screenHeight);
            AppRuntime.mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the button listeners before the activity is torn down. Calling it a
        // second time throws.
        this.binding.unbind();
        super.onDestroy();
    }

    @Override
    public int getConsentButtonId() {
        return R.id.main_btn_change_or_revoke_consent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_layout;
    }
}
