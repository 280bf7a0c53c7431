/*
 * Exercises MainActivity through Robolectric: its bound buttons, the screens and links they open,
 * the rate prompt on back, the consent choice, the full-screen ad on return from a request, and
 * unbinding. Helpers click a view or dialog button and then idle the main looper so posted work
 * runs before the checks. Each test starts from cleared process statics, and stored values are
 * read back from SharedPreferences by file name.
 */
package com.quadalor.supercars_live_wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.quadalor.utils.ads.anmig_ads.AnMiGAdView;

import app.core.FreshProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshProcess() {
        FreshProcess.reset();
    }

    static SharedPreferences saved(String name) {
        // Opens the preferences file of the given name that the app itself writes to.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A click, then the frame after it, where ButterKnife's buttons take clicks again. */
    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static IntentForResult clickFor(MainActivity activity, int id) {
        click(activity, id);
        // Returns the next activity started for a result, or null when the click started none.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static void assertOpens(MainActivity activity, int urlId) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Links are opened as ACTION_VIEW intents whose data is the URL string resource.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(urlId), intent.getDataString());
    }

    static AlertDialog pressBack(MainActivity activity) {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // Returns the most recent dialog, which may have been shown before this call.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void opensWithItsButtonsBoundAndTheBannerHidden() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (int id : new int[] {R.id.main_btn_settings, R.id.main_btn_set_wallpaper, R.id.main_btn_rate_app,
                R.id.main_btn_more_wallpapers, R.id.main_btn_change_or_revoke_consent}) {
            // The consent button is checked here too; its listener comes from BaseActivity.
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        AnMiGAdView banner = activity.findViewById(R.id.main_anmig_ad);
        // No index address is set in this test, so the banner starts GONE.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theFourButtonsStartTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        IntentForResult settings = clickFor(activity, R.id.main_btn_settings);
        assertEquals(new ComponentName(activity, SettingsActivity.class), settings.intent.getComponent());
        // Both screens are started with request code 12345, the code that later triggers the
        // full-screen ad.
        assertEquals(12345, settings.requestCode);
        IntentForResult picker = clickFor(activity, R.id.main_btn_set_wallpaper);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
        assertEquals(new ComponentName(activity, MyWallpaperService.class), picker.intent
                .getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertEquals(12345, picker.requestCode);
        click(activity, R.id.main_btn_rate_app);
        assertOpens(activity, R.string.app_url);
        click(activity, R.id.main_btn_more_wallpapers);
        assertOpens(activity, R.string.more_apps_url);
    }

    @Test
    public void backAsksToRateOnceThenCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = pressBack(activity);
        String prefsName = activity.getString(R.string.app_name_en);
        // is_rated is stored as soon as the prompt is shown, before any button is clicked.
        assertTrue(saved(prefsName).getBoolean("is_rated", false));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertOpens(activity, R.string.app_url);
        assertFalse(activity.isFinishing());
        // The second back shows no new dialog and finishes the activity, so the prompt appears
        // only once.
        assertSame(dialog, pressBack(activity));
        assertTrue(activity.isFinishing());

        // Clearing the file and the statics makes the next activity behave as a first run and ask
        // again.
        saved(prefsName).edit().clear().commit();
        FreshProcess.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The negative button finishes the activity at once.
        click(pressBack(again), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(again.isFinishing());
    }

    @Test
    public void theConsentChoiceIsRemembered() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first click has no idle afterwards; the dialog is already available to
        // getLatestAlertDialog.
        activity.findViewById(R.id.main_btn_change_or_revoke_consent).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(saved(d.d.b.b.a_2.CONSENT_PREFS).getBoolean(d.d.b.b.a_2.CONSENT_KEY, false));

        activity.findViewById(R.id.main_btn_change_or_revoke_consent).performClick();
        // Opening the choice a second time shows the stored state instead of asking again.
        assertEquals("Personalised ads: granted",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void returningWithCode12345ShowsTheFullScreenAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A result for request 1 shows no dialog; only 12345 leads to the ad.
        activity.onActivityResult(1, 0, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        IntentForResult settings = clickFor(activity, R.id.main_btn_settings);
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // The ad dialog's context wraps the activity itself.
        assertSame(activity, ((ContextWrapper) ad.getContext()).getBaseContext());
        assertEquals("Ad", shadowOf(ad).getTitle().toString());
    }

    @Test
    public void destroyingUnbindsTheButtonsOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        controller.destroy();

        // The consent button is left out, so only the four buttons of the binding are checked
        // after destroy.
        for (int id : new int[] {R.id.main_btn_settings, R.id.main_btn_set_wallpaper, R.id.main_btn_rate_app,
                R.id.main_btn_more_wallpapers}) {
            assertFalse(activity.findViewById(id).hasOnClickListeners());
        }
        assertEquals("Bindings already cleared.",
                assertThrows(IllegalStateException.class, activity.binding::unbind).getMessage());
    }

    @Test
    public void aLayoutWithoutAButtonFailsTheBinding() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This layout has none of the main screen's buttons, so binding to it must fail on the
        // first one.
        View layout = LayoutInflater.from(activity).inflate(R.layout.background_chooser_item, null);

        String message = assertThrows(IllegalStateException.class,
                () -> new MainActivity_ViewBinding(activity, layout)).getMessage();
        // The message names both the missing view id and the method that would have handled its
        // click.
        assertTrue(message, message.contains("'main_btn_settings'") && message.contains("method 'onSettingsClick'"));
    }
}
