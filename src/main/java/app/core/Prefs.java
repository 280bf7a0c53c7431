/*
 * Keeps settings in five typed in-memory maps keyed by preference name, loads them once from a
 * private SharedPreferences file and writes all of them back on commit. init seeds each key with a
 * default from WallpaperSettings and then replaces it with any stored value; the put methods
 * change one map entry and can commit. initDisplayMetrics, called from AppRuntime.init, records
 * the screen and surface sizes and derives a scale from a fixed design size. The getters and
 * commit read the maps and context that init sets, so init must run first.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import app.geometry.Point;
import app.util.error.ErrorThrower;
import app.wallpaper.WallpaperSettings;
import app.xml.XmlReaderHolder;
import com.quadalor.supercars_live_wallpapers.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Prefs {
    
    /**
     * Read from resources in init and also used as the SharedPreferences file name.
     */
    public static String appName;
    public static Context context;
    
    public static int screenWidth;
    public static int screenHeight;
    public static int surfaceWidth;
    public static int surfaceHeight;
    
    public static int orientation;
    
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;


    /**
     * Unboxes the stored Integer, so a key that init did not seed throws a NullPointerException.
     */
    public static int getInt(String key) {
        return Prefs.intValues.get(key);
    }

    public static String getString(String key) {
        return stringValues.get(key);
    }

    public static float halfWidth;
    public static float halfHeight;
    public static float scale;

    public static Map<String, String> stringValues;
    public static Map<String, Integer> intValues;
    public static Map<String, Float> floatValues;
    public static Map<String, Boolean> boolValues;
    public static Map<String, Long> longValues;

    /**
     * Reads the default display size, copies it into the surface size and derives halfWidth,
     * halfHeight and scale; it must run before anything reads those fields.
     */
    public static void initDisplayMetrics(Context appContext) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        final Configuration config = appContext.getResources().getConfiguration();
        orientation = config.orientation;
        int rotation = wm.getDefaultDisplay().getRotation();
        // The rotation is examined, but no adjustment is applied for it.
        if (((rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180) || config.orientation != Configuration.ORIENTATION_LANDSCAPE) && rotation != Surface.ROTATION_90) {
        }
        surfaceWidth = screenWidth;
        surfaceHeight = screenHeight;
        float swidth = surfaceWidth;
        float sheight = surfaceHeight;
        halfWidth = swidth / 2f;
        halfHeight = sheight / 2f;
        // Always false here: the surface size was just copied from the screen size.
        if (surfaceWidth != screenWidth && surfaceHeight != screenHeight) {
            scale = screenWidth / swidth;
        } else {
            // The design size is 576 by 1024 for a portrait surface; a wider-than-tall surface
            // swaps it to 1024 by 576.
            int dwidth = 576;
            int dheight = 1024;
            if (surfaceWidth > surfaceHeight) {
                dwidth = 1024;
                dheight = 576;
            }
            float designWidth = dwidth;
            Point p = computeFittedSize(designWidth, dheight, swidth, sheight);
            // Scale is the fitted width over the design width: a 1080 by 2400 surface fits to 1350
            // wide, so scale is 1350 / 576 = 2.34375.
            scale = p.posX / designWidth;
        }


    }

    /**
     * Runs only while context is null, so later calls keep the first context and the current map
     * contents.
     */
    public static void init(Context appContext) {
        if (context == null) {
            context = appContext;
            appName = appContext.getResources().getString(R.string.app_name_en);

            stringValues = new HashMap<>();
            intValues = new HashMap<>();
            floatValues = new HashMap<>();
            boolValues = new HashMap<>();
            longValues = new HashMap<>();

            // Each put sets the fallback used when the stored file has no value for that key.
            boolValues.put("is_rated", false);
            boolValues.put("water_ripple_enabled", true);

            stringValues.put("filling_options", WallpaperSettings.fillingMode);
            intValues.put("show_time", WallpaperSettings.showTime);
            stringValues.put("background_image_options", WallpaperSettings.backgroundImageOptions);
            stringValues.put("image_path", WallpaperSettings.imagePath);
            intValues.put("image_color", WallpaperSettings.imageColor);
            boolValues.put("background_changing", WallpaperSettings.backgroundChanging);
            intValues.put("background_type", WallpaperSettings.backgroundType);
            boolValues.put("particles_main_enabled", WallpaperSettings.particlesMainEnabled);
            intValues.put("particles_main_count", WallpaperSettings.particlesMainCount);
            floatValues.put("particles_main_size", WallpaperSettings.particlesMainSize);
            floatValues.put("particles_main_speed", WallpaperSettings.particlesMainSpeed);
            floatValues.put("particles_main_rotation_speed", WallpaperSettings.particlesMainRotationSpeed);
            boolValues.put("stars_secondary_enabled", WallpaperSettings.starsSecondaryEnabled);
            intValues.put("particles_main_move_direction", WallpaperSettings.particlesMainMoveDirection);
            intValues.put("particles_main_type", WallpaperSettings.particlesMainType);
            floatValues.put("particles_main_transparency", WallpaperSettings.particlesMainTransparency);
            boolValues.put("stars_secondary_enabled", WallpaperSettings.starsSecondaryEnabled);
            intValues.put("stars_secondary_move_type", WallpaperSettings.starsSecondaryMoveType);
            floatValues.put("stars_secondary_alpha_fading", WallpaperSettings.starsSecondaryAlphaFading);
            intValues.put("stars_secondary_count", WallpaperSettings.starsSecondaryCount);

            // setValue changes entries in place, which is allowed during iteration because no key
            // is added or removed; the lock is the same class lock that commit holds, so loading
            // and saving never interleave.
            synchronized (Prefs.class) {
                prefs = Prefs.context.getSharedPreferences(appName, Context.MODE_PRIVATE);
                for (Map.Entry<String, String> entry : stringValues.entrySet()) {
                    entry.setValue(prefs.getString(entry.getKey(), entry.getValue()));
                }
                for (Map.Entry<String, Integer> entry : intValues.entrySet()) {
                    entry.setValue(prefs.getInt(entry.getKey(), entry.getValue()));
                }
                for (Map.Entry<String, Float> entry : floatValues.entrySet()) {
                    entry.setValue(prefs.getFloat(entry.getKey(), entry.getValue()));
                }
                for (Map.Entry<String, Boolean> entry : boolValues.entrySet()) {
                    entry.setValue(prefs.getBoolean(entry.getKey(), entry.getValue()));
                }
                for (Map.Entry<String, Long> entry : longValues.entrySet()) {
                    entry.setValue(prefs.getLong(entry.getKey(), entry.getValue()));
                }
            }
        }
    }

    /**
     * Writes every key in every map, not just changed ones, and commit() on the editor writes
     * synchronously before returning, so a caller on the UI thread waits for the write.
     */
    public static synchronized void commit() {
        prefs = Prefs.context.getSharedPreferences(Prefs.appName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        for (Map.Entry<String, String> entry : Prefs.stringValues.entrySet()) {
            prefsEditor.putString(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Integer> entry : Prefs.intValues.entrySet()) {
            prefsEditor.putInt(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Float> entry : Prefs.floatValues.entrySet()) {
            prefsEditor.putFloat(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Boolean> entry : Prefs.boolValues.entrySet()) {
            prefsEditor.putBoolean(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Long> entry : Prefs.longValues.entrySet()) {
            prefsEditor.putLong(entry.getKey(), entry.getValue());
        }
        prefsEditor.commit();
    }

    /**
     * Opens the asset through AppRuntime.appContext, so AppRuntime.init must have run; on a parser
     * or I/O failure it reports through ErrorThrower and returns null if that call returns.
     */
    public static XmlReaderHolder loadXmlAsset(final String fileName) {
        try {
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            final XmlPullParser parser = factory.newPullParser();
            return new XmlReaderHolder(parser, AppRuntime.appContext.getAssets().open(fileName), fileName, false);
        } catch (XmlPullParserException exception) {
            ErrorThrower.throwError("File " + fileName + " could not load");
            return null;
        } catch (IOException exception2) {
            ErrorThrower.throwError("File " + fileName + " could not load");
            return null;
        }
    }

    /**
     * Returns the smallest size with the design aspect ratio that covers the whole surface,
     * letting one side overflow. Fitting 576 by 1024 into 1080 by 1920 gives exactly 1080 by 1920;
     * into 1080 by 2400 the first guess of 1080 by 1920 is too short, so it grows to 1350 by 2400.
     */
    public static Point computeFittedSize(float dwidth, float dheight, float swidth, float sheight) {
        Point p = new Point();
        float dratio = dwidth / dheight;
        if (dheight > dwidth) {
            p.posX = swidth;
            p.posY = swidth / dratio;
        } else {
            p.posY = sheight;
            p.posX = sheight * dratio;
        }

        // These two checks grow the size until both dimensions at least reach the surface's.
        if (p.posY < sheight) {
            p.posY = sheight;
            p.posX = sheight * dratio;
        }

        if (p.posX < swidth) {
            p.posX = swidth;
            p.posY = swidth / dratio;
        }
        return p;
    }

    public static String[] backgroundNames;

    /**
     * Builds the names bgr1 to bgr17 once; index i holds the name for the stored background_type i
     * + 1.
     */
    public static String[] getBackgroundNames() {
        if (backgroundNames == null) {
            int count = 17;
            backgroundNames = new String[count];
            for (int i = 0; i < count; i++) {
                backgroundNames[i] = "bgr" + (i + 1);

            }
        }
        return backgroundNames;
    }

    public static boolean getBoolean(String key) {
        return Prefs.boolValues.get(key);
    }

    public static float getFloat(String key) {
        return Prefs.floatValues.get(key);
    }

    public static void openUrl(Activity ctx, String url) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * With save set, commit writes every map, not only this key.
     */
    public static void putBoolean(String key, Boolean value, boolean save) {
        Prefs.boolValues.put(key, value);
        if (save) {
            commit();
        }
    }

    public static void putInt(String key, Integer value, boolean save) {
        Prefs.intValues.put(key, value);
        if (save) {
            commit();
        }
    }
}
