/*
 * Binds the background settings screen to Prefs: fill-mode radio buttons, a background picker
 * spinner, an automatic-changing checkbox and a change-interval field. Each control writes its key
 * and commits at once. setBackgroundChangingEnabled keeps the controls consistent: with automatic
 * changing on, the picker is disabled, the preview is greyed and the interval field is enabled;
 * with it off, the reverse holds. ParticlesSettingsActivity extends this class and reuses its
 * onCreate.
 */
package app.ui.settings;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.Prefs;
import app.ui.ImageListAdapter;
import com.quadalor.supercars_live_wallpapers.R;

public class BackgroundSettingsActivity extends BaseSettingsActivity {

    public Spinner backgroundTypeSpinner;
    /**
     * Image view of the most recently selected spinner item; it stays null until the first
     * selection, and setBackgroundChangingEnabled skips it while null.
     */
    public ImageView previewImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RadioButton radioStretch = findViewById(R.id.radioStretch);
        RadioButton radioCrop = findViewById(R.id.radioCrop);
        String fillingOptions = Prefs.getString("filling_options");
        // Any value other than crop checks the stretch radio.
        if (fillingOptions.equals("crop")) {
            radioCrop.setChecked(true);
        } else {
            radioStretch.setChecked(true);
        }

        backgroundTypeSpinner = findViewById(R.id.backgroundTypeSpinner);
        backgroundTypeSpinner.setAdapter(new ImageListAdapter(this.getApplicationContext(), Prefs.getBackgroundNames()));
        backgroundTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                ImageView img = view.findViewById(R.id.iconChooserItemImage);
                // Looks up the drawable resource by the name bgrN for this position.
                img.setImageResource(getResources().getIdentifier(Prefs.getBackgroundNames()[pos], "drawable", getPackageName()));
                // Stored 1-based: position 0 saves background_type 1.
                Prefs.putInt("background_type", pos + 1, true);
                previewImage = img;
                // Applies the greyed or normal look to the newly chosen preview.
                setBackgroundChangingEnabled(BackgroundSettingsActivity.this, Prefs.getBoolean("background_changing"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Converts the stored 1-based type back to a position; the listener is already attached,
        // so the selection event it causes also reaches it.
        backgroundTypeSpinner.setSelection(Prefs.getInt("background_type") - 1);

        CheckBox enableCheckBox = findViewById(R.id.enableBackgroundChangingCheckBox);
        enableCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Prefs.putBoolean("background_changing", isChecked, true);
                BackgroundSettingsActivity.setBackgroundChangingEnabled(BackgroundSettingsActivity.this, isChecked);
            }

        });
        // The listener is attached first, and it fires only if this call changes the box from its
        // current state.
        enableCheckBox.setChecked(Prefs.getBoolean("background_changing"));

        final TextView frequencyText = findViewById(R.id.txtFrequency);
        // The text is set before the watcher is added, so the loaded value is not written back.
        frequencyText.setText(Prefs.getInt("show_time") + "");
        frequencyText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String val = frequencyText.getText().toString();
                // An empty field is left unsaved, so the user can clear it and retype.
                if (val.equals("")) {
                    return;
                }
                int timeOut;
                try {
                    // Text that is not a number returns without saving; values are clamped to
                    // 1..1800, so 0 saves 1 and 5000 saves 1800.
                    timeOut = Integer.parseInt(val);
                    if (timeOut < 1) {
                        timeOut = 1;
                    }
                } catch (Exception e) {
                    return;
                }
                if (timeOut > 1800) {
                    timeOut = 1800;
                }
                Prefs.putInt("show_time", timeOut, true);
            }
        });
    }

    /**
     * Stores the mode and commits every map, not only this key.
     */
    public void onCropRadioClick(View view) {
        Prefs.stringValues.put("filling_options", "crop");
        Prefs.commit();
    }

    public void onStretchRadioClick(View view) {
        Prefs.stringValues.put("filling_options", "stretch");
        Prefs.commit();
    }

    /**
     * Static, with the activity passed in, so both listeners can call it; enabled means automatic
     * changing is on.
     */
    public static void setBackgroundChangingEnabled(BackgroundSettingsActivity activity, boolean enabled) {
        if (enabled) {
            ImageView previewImage = activity.previewImage;
            if (previewImage != null) {
                ColorMatrix grey = new ColorMatrix();
                // Saturation 0 turns the preview grey, and alpha 128 out of 255 makes it about
                // half transparent.
                grey.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(grey);
                previewImage.setColorFilter(filter);
                previewImage.setImageAlpha(128);
            }
            activity.backgroundTypeSpinner.setEnabled(false);
            activity.findViewById(R.id.labelFrequency).setEnabled(true);
            activity.findViewById(R.id.txtFrequency).setEnabled(true);
            activity.findViewById(R.id.labelBackgroundType).setEnabled(false);
        } else {
            ImageView previewImage = activity.previewImage;
            if (previewImage != null) {
                previewImage.setColorFilter(null);
                previewImage.setImageAlpha(255);
            }
            activity.backgroundTypeSpinner.setEnabled(true);
            activity.findViewById(R.id.labelFrequency).setEnabled(false);
            activity.findViewById(R.id.txtFrequency).setEnabled(false);
            activity.findViewById(R.id.labelBackgroundType).setEnabled(true);
        }
    }
}
