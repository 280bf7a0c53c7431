/*
 * ButterKnife binder for MainActivity. The constructor finds four required buttons in the source
 * view and gives each one a debouncing click listener. unbind detaches those listeners. Settings
 * and set-wallpaper both start activities for result with code 12345, which
 * MainActivity.onActivityResult handles. The rate and more-wallpapers buttons open URLs taken from
 * string resources.
 */
package com.quadalor.supercars_live_wallpapers;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.core.Prefs;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;
    public View setWallpaperView;
    public View rateAppView;
    public View moreWallpapersView;
    public View settingsView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super();
        this.target = target;
        // findRequiredView throws if the id is missing, and the quoted text names the bound method
        // in that error.
        View view = Utils.findRequiredView(source, R.id.main_btn_settings, "method 'onSettingsClick'");
        this.settingsView = view;
        // The debouncing listener drops a click that comes before the previous one has been
        // handled, so a double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.startActivityForResult(new Intent(target, SettingsActivity.class), 12345);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_btn_set_wallpaper, "method 'onSetWallpaperClick'");
        this.setWallpaperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // Opens the system live wallpaper picker with this package's MyWallpaperService
                // preselected.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(target, MyWallpaperService.class));
                target.startActivityForResult(intent, 12345);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_btn_rate_app, "method 'onRateAppClick'");
        this.rateAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                Prefs.openUrl(target, target.getString(R.string.app_url));
            }
        });
        view = Utils.findRequiredView(source, R.id.main_btn_more_wallpapers, "method 'onMoreWallpapersClick'");
        this.moreWallpapersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                Prefs.openUrl(target, target.getString(R.string.more_apps_url));
            }
        });
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        // A second unbind fails here. Otherwise target is nulled and each listener removed, so the
        // views stop holding the activity.
        if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        this.settingsView.setOnClickListener(null);
        this.settingsView = null;
        this.setWallpaperView.setOnClickListener(null);
        this.setWallpaperView = null;
        this.rateAppView.setOnClickListener(null);
        this.rateAppView = null;
        this.moreWallpapersView.setOnClickListener(null);
        this.moreWallpapersView = null;
    }
}
