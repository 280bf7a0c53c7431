/*
 * On a click, opens the stored url with an ACTION_VIEW intent and lets the system choose the app
 * that handles it.
 */
package app.ads.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ad's target url when the ad is clicked.
 */
public final class LinkClickListener implements View.OnClickListener {

    public final String url;
    public final Context context;

    public LinkClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(final View clickedView) {
        // Uri.parse does no checking, so a bad link only shows up here at click time; if no app
        // handles the uri, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
