/*
 * Keeps the wallpaper settings in static fields shared by the whole process. loadSettings copies
 * every field from Prefs, so the initializers here only hold until its first call.
 * WallpaperSceneBase calls it when the scene is built and again on every preference change, then
 * reads the fields it needs.
 */
package app.wallpaper;

import app.core.Prefs;

/**
 * A small wrapper class for Wallpaper shared preferences.
 */
public class WallpaperSettings {

	public static String fillingMode = "crop";
	public static String backgroundImageOptions = "background_standard";

	public static boolean backgroundChanging = true;
	/**
	 * This is used as the scene's background index, but only when backgroundChanging is false at
	 * build time; for example, type 8 pins index 8.
	 */
	public static int backgroundType = 8;
	public static int imageColor = 0;
	public static String imagePath = "";
	public static int showTime = 5;

	// Particles Main
	public static int particlesMainType = 2;
	public static int particlesMainCount = 15;
	/**
	 * When this is false at build time, the scene gets no active sprite list and no round is
	 * started.
	 */
	public static boolean particlesMainEnabled = true;
	public static float particlesMainSize = 1f;
	public static float particlesMainSpeed = 0.05f;
	public static float particlesMainRotationSpeed = 3.0f;
	public static int particlesMainMoveDirection = 4;
	public static float particlesMainTransparency = 0.5f;

	// Stars Secondary
	public static boolean starsSecondaryEnabled = true;
	public static float starsSecondaryAlphaFading = 0.022499999f;
	public static int starsSecondaryMoveType = 1;
	public static int starsSecondaryCount = 0;

	/**
	 * Overwrites every field in one pass, whichever key changed; each field takes the value of the
	 * Prefs key written beside it.
	 */
	public static void loadSettings() {

		// Reading order does not matter here, because no field depends on another.
		WallpaperSettings.fillingMode = Prefs.getString("filling_options");
		WallpaperSettings.backgroundImageOptions = Prefs.getString("background_image_options");

		imageColor = Prefs.getInt("image_color");
		imagePath = Prefs.getString("image_path");

		backgroundType = Prefs.getInt("background_type");
		backgroundChanging = Prefs.getBoolean("background_changing");
		showTime = Prefs.getInt("show_time");

		/* Main Particles */
		particlesMainEnabled = Prefs.getBoolean("particles_main_enabled");
		particlesMainCount = Prefs.getInt("particles_main_count");

		particlesMainSize = Prefs.getFloat("particles_main_size");
		particlesMainSpeed = Prefs.getFloat("particles_main_speed");
		particlesMainRotationSpeed = Prefs.getFloat("particles_main_rotation_speed");
		particlesMainMoveDirection = Prefs.getInt("particles_main_move_direction");
		particlesMainType = Prefs.getInt("particles_main_type");
		particlesMainTransparency = Prefs.getFloat("particles_main_transparency");

		/* Secondary Particles */
		starsSecondaryEnabled = Prefs.getBoolean("stars_secondary_enabled");
		starsSecondaryMoveType = Prefs.getInt("stars_secondary_move_type");
		starsSecondaryAlphaFading = Prefs.getFloat("stars_secondary_alpha_fading");
		starsSecondaryCount = Prefs.getInt("stars_secondary_count");
	}

}
