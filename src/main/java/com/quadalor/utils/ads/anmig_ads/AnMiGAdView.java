package com.quadalor.utils.ads.anmig_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.quadalor.supercars_live_wallpapers.R;

import app.ads.banner.AdIndexLoader;
import app.ads.banner.AdLoadHandler;
import app.ads.banner.AdViewTarget;

public class AnMiGAdView extends LinearLayout {
    public AppCompatImageView adImage;
    public AppCompatButton installButton;

    public AnMiGAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupAd(context);
    }

    /**
     * Attaches the inflated layout to this view, so the lookups below find its children. The view
     * stays GONE until the asynchronous loader, started for this package, reports back through
     * AdViewTarget. Each new instance starts its own load.
     */
    public final void setupAd(Context context) {
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_anmig_ad, this, true);
        this.installButton = this.findViewById(R.id.anmig_ad_btn_install);
        this.adImage = this.findViewById(R.id.anmig_ad_image);
        this.setVisibility(View.GONE);
        new AdIndexLoader(context.getPackageName(), new AdLoadHandler(new AdViewTarget(this, context))).execute();
    }
}
