/*
 * Checks the main screen's ad banner against an ad index served locally over HTTP. openMainScreen
 * points the app at the index through a system property, opens MainActivity and waits for both the
 * index and the image loaders to finish. One test expects a visible banner whose image size
 * matches the ad whose link its button opens; the other expects the banner hidden when the index
 * lists no ads for the package or the server is down.
 */
package com.quadalor.supercars_live_wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.quadalor.utils.ads.anmig_ads.AnMiGAdView;

import adindex.AdIndexServer;
import app.core.FreshProcess;

import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Before
    public void freshProcess() {
        FreshProcess.reset();
    }

    @After
    public void clearIndexUrl() {
        // The property is process-wide, so it is cleared after each test to keep the next test
        // from reading a stale address.
        System.clearProperty("ads.index.url");
    }

    /** Opens the main screen with the index at indexUrl and waits for the index and image loaders. */
    static MainActivity openMainScreen(String indexUrl) throws Exception {
        // Set before the activity is built, since the loaders read it when the screen opens.
        System.setProperty("ads.index.url", indexUrl);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two rounds: the first waits for the index load, the second for the image load that the
        // first one's result queues.
        for (int loader = 0; loader < 2; loader++) {
            // AsyncTasks run one after another: this one ends once the loader before it has.
            FutureTask<Void> after = new FutureTask<>(() -> null);
            // The serial executor runs tasks in submission order, so this empty task finishes only
            // after the task queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(after);
            // Fails with a TimeoutException if a loader takes longer than 10 seconds.
            after.get(10, TimeUnit.SECONDS);
            // Idling the main looper delivers the finished task's result to the UI thread, which
            // may queue the next loader.
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsOneOfThisPackagesAdsAndItsButtonOpensTheAdsLink() throws Exception {
        AdIndexServer server = new AdIndexServer(0, "index.xml");
        try {
            AnMiGAdView banner = openMainScreen(server.indexUrl()).findViewById(R.id.main_anmig_ad);

            assertEquals(View.VISIBLE, banner.getVisibility());
            banner.installButton.performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            Bitmap image = ((BitmapDrawable) banner.adImage.getDrawable()).getBitmap();
            // This package's ads in stubs/adindex/index.xml, by link, with their images' sizes.
            Map<String, String> ads = Map.of(
                    "https://market.example/details?id=com.example.racing_wallpapers", "320x50",
                    "https://market.example/details?id=com.example.garage_wallpapers", "300x60",
                    "https://market.example/details?id=com.example.drift_wallpapers", "280x70");
            // Looking the size up by the opened link ties the shown image and the button to the
            // same ad; an unlisted link gives null and fails the check.
            assertEquals(ads.get(intent.getDataString()), image.getWidth() + "x" + image.getHeight());
        } finally {
            server.stop();
        }
    }

    @Test
    public void staysHiddenWhenThePackageHasNoAdsOrTheServerCannotBeReached() throws Exception {
        AdIndexServer server = new AdIndexServer(0, "index_no_ads.xml");
        AnMiGAdView noAds = openMainScreen(server.indexUrl()).findViewById(R.id.main_anmig_ad);
        // The server is stopped before the second screen opens, so the same address can no longer
        // be reached.
        server.stop();
        AnMiGAdView unreachable = openMainScreen(server.indexUrl()).findViewById(R.id.main_anmig_ad);

        assertEquals(View.GONE, noAds.getVisibility());
        assertEquals(View.GONE, unreachable.getVisibility());
    }
}
