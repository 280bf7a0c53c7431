/*
 * Reuses the background settings screen for the main particle settings: super.onCreate sets up the
 * background controls, then this class hides the filling options, the secondary particles and the
 * direction and type pickers, and relabels the remaining bars. Three seek bars of 0 to 100 map
 * linearly to a count of 1 to 30, a rotation speed of 0.5 to 5 and a speed of 0.02 to 0.1.
 * Dragging updates the matching field, and releasing the bar stores it and commits. A checkbox
 * toggles particles_main_enabled and enables or disables the three bars and their labels.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.core.Prefs;
import com.quadalor.supercars_live_wallpapers.R;

public class ParticlesSettingsActivity extends BackgroundSettingsActivity {
    /**
     * Working values that change during a drag and are saved when the touch ends.
     */
    public int particlesCount;
    public float particlesSpeed;
    public float particlesRotationSpeed;
    public SeekBar particlesCountBar;
    public SeekBar particlesSpeedBar;
    public SeekBar particlesSizeBar;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.layoutFillingOptions).setVisibility(View.GONE);

        findViewById(R.id.layoutParticlesSecondary).setVisibility(View.GONE);

        findViewById(R.id.separator0).setVisibility(View.GONE);
        findViewById(R.id.separator2).setVisibility(View.GONE);
        findViewById(R.id.labelParticlesMainDirectionType).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.labelParticlesMainSize)).setText(R.string.rotation_speed);
        ((TextView) findViewById(R.id.labelParticlesMainSpeed)).setText(R.string.flash_speed);
        findViewById(R.id.labelParticlesMainType).setVisibility(View.GONE);
        findViewById(R.id.particlesMainMoveDirectionSpinner).setVisibility(View.GONE);
        findViewById(R.id.particlesMainTypeSpinner).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.labelMaxParticlesMainCount)).setText(R.string.secondary_particles_anim_time);

        particlesCountBar = findViewById(R.id.particlesMainCountBar);
        particlesCount = Prefs.getInt("particles_main_count");
        particlesCountBar.setMax(100);
        // A count of 1..30 maps to progress 0..100: a count of 15 gives round(14 / 29 * 100) = 48.
        particlesCountBar.setProgress(Math.round(((particlesCount - 1) / 29f) * 100));

        particlesSizeBar = findViewById(R.id.particlesMainSizeBar);
        // The size bar drives rotation speed, which matches the relabelling of its label above.
        particlesRotationSpeed = Prefs.getFloat("particles_main_rotation_speed");
        particlesSizeBar.setMax(100);
        // A rotation speed of 0.5..5 maps to 0..100: 2.0 gives round(1.5 / 4.5 * 100) = 33.
        particlesSizeBar.setProgress(Math.round(((particlesRotationSpeed - 0.5f) / 4.5f) * 100));

        particlesSpeedBar = findViewById(R.id.particlesMainSpeedBar);
        particlesSpeed = Prefs.getFloat("particles_main_speed");
        particlesSpeedBar.setMax(100);
        // A speed of 0.02..0.1 maps to 0..100: 0.06 gives round(0.04 / 0.08 * 100) = 50.
        particlesSpeedBar.setProgress(Math.round(((particlesSpeed - 0.02f) / 0.08f) * 100));

        // The listeners are attached after setProgress, so the initial positions do not overwrite
        // the fields loaded above.
        particlesCountBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

                // Inverse of the load mapping: progress 48 gives round(13.92) + 1 = 15, so a
                // stored count survives a load and save unchanged.
                particlesCount = Math.round((progress / 100f) * 29) + 1;
                if (particlesCount < 1) {
                    particlesCount = 1;
                } else if (particlesCount > 30) {
                    particlesCount = 30;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                // Saved only when the touch ends, so one drag causes one commit.
                Prefs.putInt("particles_main_count", particlesCount, true);
            }
        });

        particlesSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

                // Each progress step is 0.045, so progress 33 gives 0.33 * 4.5 + 0.5 = 1.985, and
                // saved values land on those steps.
                particlesRotationSpeed = ((progress / 100f) * 4.5f) + 0.5f;
                if (particlesRotationSpeed < 0.5f) {
                    particlesRotationSpeed = 0.5f;
                } else if (particlesRotationSpeed > 5) {
                    particlesRotationSpeed = 5;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                Prefs.floatValues.put("particles_main_rotation_speed", particlesRotationSpeed);
                Prefs.commit();
            }
        });

        particlesSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

                // Each progress step is 0.0008, so progress 50 gives 0.5 * 0.08 + 0.02 = 0.06.
                particlesSpeed = ((progress / 100f) * 0.08f) + 0.02f;
                if (particlesSpeed < 0.02f) {
                    particlesSpeed = 0.02f;
                } else if (particlesSpeed > 0.1f) {
                    particlesSpeed = 0.1f;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                Prefs.floatValues.put("particles_main_speed", particlesSpeed);
                Prefs.commit();

            }
        });

        CheckBox enableCheckBox = findViewById(R.id.enableParticlesMainCheckBox);
        enableCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.putBoolean("particles_main_enabled", isChecked, true);
                setControlsEnabled(isChecked);
            }

        });
        // setChecked fires the listener only on a change, so the next line applies the stored
        // state even when it matches the box's current one.
        enableCheckBox.setChecked(Prefs.getBoolean("particles_main_enabled"));
        setControlsEnabled(Prefs.getBoolean("particles_main_enabled"));
    }

    /**
     * Enables or disables the three bars and their labels together; it is called on load and on
     * each checkbox change.
     */
    public final void setControlsEnabled(boolean enabled) {
        particlesCountBar.setEnabled(enabled);
        particlesSizeBar.setEnabled(enabled);
        particlesSpeedBar.setEnabled(enabled);
        findViewById(R.id.labelMaxParticlesMainCount).setEnabled(enabled);
        findViewById(R.id.labelParticlesMainSize).setEnabled(enabled);
        findViewById(R.id.labelParticlesMainSpeed).setEnabled(enabled);
    }
}
