/*
 * Downloads a banner image off the main thread. When it is done, it shows the image in the
 * target's ad view and sets the install button to open the ad's link. The callback must be an
 * AdBinding whose target is an AdViewTarget, because onPostExecute casts to both.
 */
package app.ads.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

/**
 * Banner image loader. Loads a bitmap obtained from a url
 * and shows it in the AnMiGAdView of the ad target.
 */
public class BannerImageLoader extends AsyncTask<String, Void, Bitmap> {

    public final BannerCallback callback;

    /**
     * Receives the loaded banner.
     */
    public interface BannerCallback {}

    /**
     * Constructs a new BannerImageLoader.
     * @param adCallback The ad callback.
     */
    public BannerImageLoader(final BannerCallback adCallback) {
        this.callback = adCallback;
    }

    @Override
    public Bitmap doInBackground(String... params) {
        Bitmap bmp = null;
        try {
            // Only the first url is read. Any failure, such as a malformed url or a network error,
            // lands in the catch and leaves bmp null.
            URL url = new URL(params[0]);
            InputStream is = url.openStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (final Exception e) {
            /** Show error */
            e.printStackTrace();
        }

        // This is null when loading failed or when BitmapFactory could not decode the data.
        return bmp;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        final AdBinding adBinding = (AdBinding) this.callback;
        final AdTarget adTarget = adBinding.adTarget;
        final AdEntry adEntry = adBinding.adEntry;

        if (bitmap != null) {
            final String linkUrl = adEntry.linkUrl;
            final AdViewTarget viewTarget = (AdViewTarget) adTarget;
            viewTarget.adView.setVisibility(View.VISIBLE);
            viewTarget.adView.adImage.setImageBitmap(bitmap);
            final Button button = viewTarget.adView.installButton;
            final Context context = viewTarget.context;
            button.setOnClickListener(new LinkClickListener(linkUrl, context));
        } else {
            // With no bitmap the view is left as it is; this line only throws, when the target is
            // null or is not an AdViewTarget.
            Objects.requireNonNull((AdViewTarget) adTarget);
        }
    }
}
