/*
 * Drives the settings screen under Robolectric and checks, through its views and the app's shared
 * preferences, that each control shows the stored value and writes changes back. Each test first
 * seeds preferences if it needs to, then calls start, and reads results through saved(). No check
 * runs before start, because start drains the main looper, and work the screen posts during setup
 * must have run first.
 */
package com.quadalor.supercars_live_wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.*;
import app.core.FreshProcess;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The activity under test, set by start; v, preview and the assertions use it, so each test
     * calls start first.
     */
    SettingsActivity a;

    @Before
    public void setUp() {
        FreshProcess.reset();
    }

    SharedPreferences saved() {
        Context app = RuntimeEnvironment.getApplication();
        // The preferences file the assertions read: it is named by the app_name_en string and
        // opened private.
        return app.getSharedPreferences(app.getString(R.string.app_name_en), Context.MODE_PRIVATE);
    }

    void start(boolean afterMain) {
        // With afterMain true, MainActivity is set up first, so the settings screen opens as it
        // does after the main screen; false opens it alone.
        if (afterMain) Robolectric.buildActivity(MainActivity.class).setup();
        a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idles the main looper so callbacks the activity posted during setup, such as spinner
        // selection, have run before any assertion.
        shadowOf(getMainLooper()).idle();
    }

    <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    ImageView preview() {
        // The image in the spinner's shown row, not in the drop-down, which carries the tint and
        // alpha the tests check.
        return a.backgroundTypeSpinner.getSelectedView().findViewById(R.id.iconChooserItemImage);
    }

    void drag(SeekBar bar, int progress) {
        // Replays a user drag: start, an optional move, then stop. A negative progress skips the
        // move, so the stop callback saves the value the bar already holds.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        if (progress >= 0) bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    @Test
    public void opensOnItsOwnWithTheParticleLayout() {
        start(false);
        // Opened alone, the screen hides the filling options, the secondary particles and the main
        // type and direction controls, and reuses the main particle labels for rotation speed,
        // flash speed and secondary animation time.
        for (int id : new int[] {R.id.layoutFillingOptions, R.id.layoutParticlesSecondary, R.id.separator0,
                R.id.separator2, R.id.labelParticlesMainDirectionType, R.id.labelParticlesMainType,
                R.id.particlesMainMoveDirectionSpinner, R.id.particlesMainTypeSpinner}) {
            assertEquals(View.GONE, v(id).getVisibility());
        }
        assertEquals(a.getString(R.string.rotation_speed), ((TextView) v(R.id.labelParticlesMainSize)).getText());
        assertEquals(a.getString(R.string.flash_speed), ((TextView) v(R.id.labelParticlesMainSpeed)).getText());
        assertEquals(a.getString(R.string.secondary_particles_anim_time),
                ((TextView) v(R.id.labelMaxParticlesMainCount)).getText());
    }

    @Test
    public void choosingABackgroundSavesItsTypeAndTintsThePreview() {
        // Background changing is off here, so the preview is shown untinted.
        saved().edit().putBoolean("background_changing", false).commit();
        start(true);
        SpinnerAdapter adapter = a.backgroundTypeSpinner.getAdapter();
        assertEquals(17, adapter.getCount());
        // Each drop-down row i shows the drawable named bgr(i+1), looked up by identifier, so row
        // 0 is bgr1 and row 16 is bgr17.
        for (int i = 0; i < 17; i++) {
            assertEquals("bgr" + (i + 1), adapter.getItem(i));
            ImageView img = adapter.getDropDownView(i, null, a.backgroundTypeSpinner)
                    .findViewById(R.id.iconChooserDropDawnItemImage);
            assertEquals(a.getResources().getIdentifier("bgr" + (i + 1), "drawable", a.getPackageName()),
                    shadowOf(img.getDrawable()).getCreatedFromResId());
        }
        a.backgroundTypeSpinner.setSelection(3);
        shadowOf(getMainLooper()).idle();
        // Position 3 is saved as type 4 and shows bgr4, so the stored type is one-based.
        assertEquals(4, saved().getInt("background_type", 0));
        assertEquals(R.drawable.bgr4, shadowOf(preview().getDrawable()).getCreatedFromResId());
        assertNull(preview().getColorFilter());
        assertEquals(255, preview().getImageAlpha());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenBackgroundShowsInTheSpinnerPlainOrGreyed() {
        // The reference colour is the top-left pixel of bgr3, which background_type 3 selects.
        int colour = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.bgr3)
                .getPixel(0, 0);
        for (boolean changing : new boolean[] {false, true}) {
            // Reset before each pass, since start runs twice in this test.
            FreshProcess.reset();
            saved().edit().putBoolean("background_changing", changing).putInt("background_type", 3).commit();
            start(false);
            View row = a.backgroundTypeSpinner.getSelectedView();
            assertTrue(a.backgroundTypeSpinner.getHeight() >= row.getHeight());
            View root = a.getWindow().getDecorView();
            // Draws the whole window into a bitmap, then samples the pixel at the centre of the
            // selected row in window coordinates.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            int[] at = new int[2];
            row.getLocationInWindow(at);
            int shown = shot.getPixel(at[0] + row.getWidth() / 2, at[1] + row.getHeight() / 2);
            if (!changing) {
                assertEquals(colour, shown);
            } else {
                // With changing on, the shown pixel must differ from the image and be grey: red,
                // green and blue each within 1 of the next.
                assertNotEquals(colour, shown);
                assertEquals(Color.red(shown), Color.green(shown), 1);
                assertEquals(Color.green(shown), Color.blue(shown), 1);
            }
        }
    }

    @Test
    public void backgroundChangingBoxSwitchesTheControls() {
        start(false);
        CheckBox box = v(R.id.enableBackgroundChangingCheckBox);
        // Goes on, off, on, clicking only when the box differs. The getBoolean default is the
        // opposite of the expected value, so a key that is missing fails.
        for (boolean on : new boolean[] {true, false, true}) {
            if (box.isChecked() != on) box.performClick();
            assertEquals(on, saved().getBoolean("background_changing", !on));
            assertEquals(!on, a.backgroundTypeSpinner.isEnabled());
            assertEquals(!on, v(R.id.labelBackgroundType).isEnabled());
            assertEquals(on, v(R.id.txtFrequency).isEnabled());
            assertEquals(on, v(R.id.labelFrequency).isEnabled());
            assertEquals(on, preview().getColorFilter() != null);
            // Changing on tints the preview with a colour filter and alpha 128; off gives no
            // filter and alpha 255.
            assertEquals(on ? 128 : 255, preview().getImageAlpha());
        }
    }

    @Test
    public void frequencySavesTheClampedNumberAndKeepsItOnBadText() {
        start(false);
        EditText field = v(R.id.txtFrequency);
        String[] typed = {"120", "5000", "0", "", "abc"};
        // Each text replaces the last: 120 is kept, 5000 is clamped to 1800 and 0 is raised to 1.
        // Empty and non-numeric text leave the saved 1 in place; the default of -1 makes a missing
        // key fail.
        int[] kept = {120, 1800, 1, 1, 1};
        for (int i = 0; i < typed.length; i++) {
            field.setText(typed[i]);
            assertEquals(kept[i], saved().getInt("show_time", -1));
        }
    }

    @Test
    public void particleBarsLoadTheStoredValuesAndSaveWhenADragEnds() {
        saved().edit().putInt("particles_main_count", 15).putFloat("particles_main_rotation_speed", 2.75f)
                .putFloat("particles_main_speed", 0.06f).commit();
        start(true);
        // The stored count 15, rotation 2.75 and speed 0.06 load as progress 48, 50 and 50.
        assertEquals(48, a.particlesCountBar.getProgress());
        assertEquals(50, a.particlesSizeBar.getProgress());
        assertEquals(50, a.particlesSpeedBar.getProgress());
        // A drag with no move must save 2.75 back unchanged, so loading and saving give the same
        // value.
        drag(a.particlesSizeBar, -1);
        assertEquals(2.75f, saved().getFloat("particles_main_rotation_speed", 0), 0);
        drag(a.particlesCountBar, 100);
        drag(a.particlesSizeBar, 0);
        drag(a.particlesSpeedBar, 100);
        // At the bar ends, count progress 100 saves 30, size progress 0 saves rotation speed 0.5
        // and speed progress 100 saves 0.1.
        assertEquals(30, saved().getInt("particles_main_count", 0));
        assertEquals(0.5f, saved().getFloat("particles_main_rotation_speed", 0), 1e-6);
        assertEquals(0.1f, saved().getFloat("particles_main_speed", 0), 1e-6);
    }

    @Test
    public void particlesBoxSavesAndSwitchesTheBars() {
        start(false);
        CheckBox box = v(R.id.enableParticlesMainCheckBox);
        for (boolean on : new boolean[] {false, true}) {
            // The box starts checked: the first click turns particles off and the second turns
            // them back on, and the bars and their labels follow each time.
            box.performClick();
            assertEquals(on, saved().getBoolean("particles_main_enabled", !on));
            for (int id : new int[] {R.id.particlesMainCountBar, R.id.particlesMainSizeBar, R.id.particlesMainSpeedBar,
                    R.id.labelMaxParticlesMainCount, R.id.labelParticlesMainSize, R.id.labelParticlesMainSpeed}) {
                assertEquals(on, v(id).isEnabled());
            }
        }
    }

    @Test
    public void fillingRadiosSaveTheFillingOption() {
        // MainActivity runs first; opened alone, the screen hides its filling options layout, as
        // the first test checks.
        start(true);
        ((RadioButton) v(R.id.radioStretch)).performClick();
        assertEquals("stretch", saved().getString("filling_options", null));
        ((RadioButton) v(R.id.radioCrop)).performClick();
        assertEquals("crop", saved().getString("filling_options", null));
    }
}
