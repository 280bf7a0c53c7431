/*
 * Drives the live wallpaper service through Robolectric and checks the star scene it runs. Each
 * test first clears the process-wide statics, writes the preferences it needs, then builds the
 * service and engine with create() and makes it visible with start(). Time moves forward by idling
 * the main looper in 16 ms frames, with real sleeps where work finishes off the engine thread. The
 * checks cover texture loading, the background's fitted size and its timed fade to the next image,
 * the rounds of particles drawn from the pool, live preference changes, dither, and the refusal of
 * a duplicated atlas region.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import app.core.AppRuntime;
import app.core.FreshProcess;
import app.core.Prefs;
import app.geometry.Point;
import app.scene.StarScene;
import app.stars.ParticleSprite;
import app.stars.Star;
import app.texture.DuplicateRegionException;
import app.texture.TextureRegistry;
import app.ui.pool.BaseSprite;

import com.quadalor.supercars_live_wallpapers.MyWallpaperService;
import com.quadalor.supercars_live_wallpapers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    MyWallpaperService service;
    WallpaperService.Engine wallpaper;
    StarScene scene;

    @Before
    public void freshProcess() {
        // Static state from an earlier test would otherwise make AppRuntime look initialised
        // before create() runs.
        FreshProcess.reset();
    }

    /** What the settings screen saved earlier. */
    static void saved(String key, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences.Editor editor = app
                .getSharedPreferences(app.getString(R.string.app_name_en), Context.MODE_PRIVATE).edit();
        // Only Boolean, Float and Integer values are handled; any other type reaches the Integer
        // cast and throws ClassCastException.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putInt(key, (Integer) value);
        // commit() writes synchronously, so the values are already stored when the service is
        // created afterwards.
        editor.commit();
    }

    void create() {
        service = Robolectric.buildService(MyWallpaperService.class).create().get();
        wallpaper = service.onCreateEngine();
        // The scene is read from the service's field and cast, so every test relies on the service
        // building a StarScene.
        scene = (StarScene) service.wallpaperScene;
    }

    void start() {
        create();
        wallpaper.onVisibilityChanged(true);
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each call advances the main looper's clock by 16 ms and runs whatever became due in
            // that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static void framesUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 2000 frames, about 32 s of looper time plus at least 2 s of real sleep,
        // and the assertion below then fails instead of the loop running forever.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            frames(1);
            Thread.sleep(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String shown(e.a.c.e.a_2 sprite) {
        // Reads the asset path of the first source of the sprite's texture, so it only works for
        // textures built from asset sources.
        return ((e.a.e.f.h.c.b_2.AssetSource) sprite.region.texture.sources.get(0)).assetPath;
    }

    static Point fitted() {
        // The background images are 576 by 1024, so this is the size they get on the current
        // surface.
        return Prefs.computeFittedSize(576, 1024, Prefs.surfaceWidth, Prefs.surfaceHeight);
    }

    @Test
    public void startLoadsTheAtlasTheBackgroundTheStarsAndTheFirstRound() {
        // Turning background changes off keeps the timer from swapping the image while the test
        // inspects it.
        saved("background_changing", false);
        saved("background_type", 3);
        create();
        assertTrue(AppRuntime.initialized);
        assertSame(service.engine, AppRuntime.getEngine());
        wallpaper.onVisibilityChanged(true);

        assertTrue(service.engine.m.loaded.contains(TextureRegistry.textures.get("particles")));
        assertEquals(32, TextureRegistry.regions.get("particle_1").width);
        assertEquals(32, TextureRegistry.regions.get("particle_2").width);
        // With type 3 saved, the path ends in _3; the scene uses the saved number as the image
        // number.
        assertEquals("textures/background_2_3.jpg", shown(scene.backgroundSprite));
        assertSame(scene.backgroundLayer, scene.backgroundSprite.parent);
        assertEquals(fitted().posX, scene.backgroundSprite.width, 0.01f);
        assertEquals(fitted().posY, scene.backgroundSprite.height, 0.01f);

        List<Star> row = scene.starMap.imgs[2].verticalStars;
        assertSame(row, scene.currentRow);
        int horizontal = 0;
        for (Star star : row) {
            // Stars are placed on the fitted image and shifted by half the overflow; for a 1080 by
            // 1800 surface the fitted size is 1080 by 1920, so a star at y 0.5 lands at 960 minus
            // 60, which is 900.
            assertEquals(star.x * fitted().posX - Math.abs(Prefs.surfaceWidth - fitted().posX) / 2, star.screenX, 0.01f);
            assertEquals(star.y * fitted().posY - Math.abs(Prefs.surfaceHeight - fitted().posY) / 2, star.screenY, 0.01f);
            horizontal += star.type == 1 ? 1 : 0;
        }
        // Only the row's stars of type 1 get sprites in the first round, and the loop below
        // expects them at the front of the row, in order.
        assertEquals(horizontal, scene.activeSprites.size());
        for (int i = 0; i < horizontal; i++) {
            e.a.c.a_2 view = (e.a.c.a_2) scene.activeSprites.get(i).view;
            assertSame(row.get(i), ((ParticleSprite) scene.activeSprites.get(i)).star);
            assertEquals(row.get(i).screenX, view.x, 0f);
            assertEquals(row.get(i).screenY, view.y, 0f);
            assertSame(scene.rootSprite, view.parent);
        }
    }

    @Test
    public void theNextBackgroundFadesInAfterShowTimeAndTheNumberWrapsAfter17() throws Exception {
        saved("background_changing", false);
        // Type 17 with a one-second show time, so the test expects the next change to wrap to
        // image 1.
        saved("background_type", 17);
        saved("show_time", 1);
        start();
        // The trailing true applies the change to the running scene as well as storing it.
        Prefs.putBoolean("background_changing", true, true);
        e.a.c.e.a_2 old = scene.backgroundSprite;
        e.a.e.f.h.c.a_2 oldTexture = scene.backgroundTexture.texture;

        // Sleeps in real time until just past the scheduled change, since nextChangeTime is
        // compared against the wall clock, not the looper's clock.
        Thread.sleep(Math.max(0, scene.nextChangeTime - System.currentTimeMillis() + 20));
        int children = scene.backgroundLayer.children.size();
        frames(1);
        // The next image loads off the engine thread; the scene changes only in a frame.
        Thread.sleep(500);
        // After the first frame past the deadline and half a second of waiting, the layer still
        // has the same children and no fade has begun.
        assertEquals(children, scene.backgroundLayer.children.size());
        assertFalse(scene.fading);
        framesUntil(() -> scene.fading);
        assertEquals(1, scene.backgroundIndex);
        assertEquals("textures/background_2_1.jpg", shown(scene.newBackgroundSprite));
        float alpha = scene.newBackgroundSprite.u();
        frames(1);
        // One frame later the value has grown but is still below 1, so the fade runs over several
        // frames.
        assertTrue(scene.newBackgroundSprite.u() > alpha && scene.newBackgroundSprite.u() < 1f);

        framesUntil(() -> scene.backgroundSprite != old);
        assertEquals("textures/background_2_1.jpg", shown(scene.backgroundSprite));
        assertEquals(1f, scene.backgroundSprite.u(), 0f);
        assertNull(scene.newBackgroundSprite);
        assertFalse(old.m());
        // Once the new sprite replaces the old one, the old texture is no longer among the
        // engine's loaded textures.
        assertFalse(service.engine.m.loaded.contains(oldTexture));
    }

    @Test
    public void horizontalParticlesFlashThenTheVerticalOnesInTurnThenTheRoundAgainFromThePool() throws Exception {
        // Three main particles at speed 0.1 keep each flash short enough for the frame limits of
        // framesUntil.
        saved("particles_main_count", 3);
        saved("particles_main_speed", 0.1f);
        start();
        List<BaseSprite> firstRound = new ArrayList<>(scene.activeSprites);
        ParticleSprite first = (ParticleSprite) firstRound.get(0);
        int horizontal = firstRound.size();

        // The first sprite's value climbs to 0.8 and falls back to 0 before the scene leaves phase
        // 1.
        framesUntil(() -> first.view.u() == 0.8f);
        framesUntil(() -> first.view.u() == 0f);
        frames(3);
        assertEquals(1, scene.phase);
        framesUntil(() -> scene.phase == 2);
        // Phase 2 starts only after the first round's sprites have been returned to the pool's
        // first unlocked bucket.
        assertTrue(scene.spritePool.unlockedBuckets.get(0).containsAll(firstRound));

        List<Star> verticalStars = new ArrayList<>();
        // In phase 2 exactly one sprite is active at a time; its star is recorded once per
        // distinct star until the scene returns to phase 1.
        framesUntil(() -> {
            if (scene.phase == 2 && scene.activeSprites.size() == 1) {
                Star star = ((ParticleSprite) scene.activeSprites.get(0)).star;
                if (!verticalStars.contains(star)) verticalStars.add(star);
            }
            return scene.phase == 1;
        });
        // The vertical stars must come in row order, right after the horizontal ones.
        assertEquals(scene.currentRow.subList(horizontal, scene.currentRow.size()), verticalStars);
        assertEquals(horizontal, scene.activeSprites.size());
        // The new round reuses the pooled sprites of the first round instead of making new ones.
        assertTrue(firstRound.containsAll(scene.activeSprites));
    }

    @Test
    public void preferenceChangesWhileRunning() throws Exception {
        saved("background_changing", false);
        start();
        Prefs.putInt("show_time", 600, true);
        // show_time is in seconds: 600 gives a next change 600000 ms from now, allowing 1000 ms of
        // slack.
        assertEquals(System.currentTimeMillis() + 600_000, scene.nextChangeTime, 1000);

        // Writing the map and calling commit applies a string preference without a putString
        // helper.
        Prefs.stringValues.put("filling_options", "stretch");
        Prefs.commit();
        // Stretch sizes the background to the surface exactly, ignoring the image's aspect.
        assertEquals(Prefs.surfaceWidth, scene.backgroundSprite.width, 0f);
        assertEquals(Prefs.surfaceHeight, scene.backgroundSprite.height, 0f);
        Prefs.stringValues.put("filling_options", "crop");
        Prefs.commit();
        assertEquals(fitted().posY, scene.backgroundSprite.height, 0.01f);

        e.a.c.e.a_2 old = scene.backgroundSprite;
        Prefs.putInt("background_type", 9, true);
        // A new background type does not replace the sprite at once; the swap happens in the next
        // frame.
        assertSame(old, scene.backgroundSprite);
        frames(1);
        assertEquals("textures/background_2_9.jpg", shown(scene.backgroundSprite));
        assertFalse(old.m());

        List<BaseSprite> particles = new ArrayList<>(scene.activeSprites);
        Prefs.putBoolean("particles_main_enabled", false, true);
        frames(1);
        // Disabling particles clears the active list to null, leaves the pool with nothing locked
        // and hides the sprites it had shown.
        assertNull(scene.activeSprites);
        assertTrue(scene.spritePool.locked.isEmpty());
        assertFalse(((e.a.c.a_2) particles.get(0).view).visible);
        Prefs.putBoolean("particles_main_enabled", true, true);
        assertEquals(1, scene.phase);
        assertEquals(scene.horizontalCount, scene.activeSprites.size());
        // Re-enabling starts a fresh round at phase 1 on the row of image 9, the background chosen
        // above.
        assertSame(scene.starMap.imgs[8].activeRow, scene.currentRow);
    }

    @Test
    public void eachFrameDrawsTheSceneAndTheBackgroundTurnsDitherOn() {
        start();
        assertFalse(service.engine.gl.dither);
        frames(1);
        assertTrue(service.engine.gl.dither);
        // Dither is cleared by hand to show it is turned on again in every frame, not just the
        // first.
        service.engine.gl.dither = false;
        frames(1);
        assertTrue(service.engine.gl.dither);
    }

    @Test
    public void fittedSizeCoversTheSurfaceKeepingTheAspect() {
        // Each expected size equals the image scaled by the larger of the two ratios: for 1080 by
        // 1800, 1080/576 is 1.875 and 1800/1024 is about 1.758, so 576 by 1024 becomes 1080 by
        // 1920.
        Point portrait = Prefs.computeFittedSize(576, 1024, 1080, 1800);
        assertEquals(1080f, portrait.posX, 0.01f);
        assertEquals(1920f, portrait.posY, 0.01f);
        // Here 2400/1024 is 2.34375, above 1.875, so the height fills the surface and the width
        // overflows to 1350.
        Point tallPortrait = Prefs.computeFittedSize(576, 1024, 1080, 2400);
        assertEquals(1350f, tallPortrait.posX, 0.01f);
        assertEquals(2400f, tallPortrait.posY, 0.01f);
        // For a wide image on 1920 by 1200, 1200/576 is about 2.083, giving 2133.33 by 1200.
        Point landscape = Prefs.computeFittedSize(1024, 576, 1920, 1200);
        assertEquals(2133.33f, landscape.posX, 0.01f);
        assertEquals(1200f, landscape.posY, 0.01f);
        Point wideLandscape = Prefs.computeFittedSize(1024, 576, 2400, 1080);
        assertEquals(2400f, wideLandscape.posX, 0.01f);
        assertEquals(1350f, wideLandscape.posY, 0.01f);
    }

    @Test
    public void missedIntervalsAreSkipped() throws Exception {
        saved("show_time", 1);
        start();
        // The wallpaper did not update for three and a half intervals.
        scene.nextChangeTime = System.currentTimeMillis() - 3500;
        framesUntil(() -> scene.fading);
        // A single change jumps straight to image 4 instead of stepping one image per frame to
        // catch up.
        assertEquals(4, scene.backgroundIndex);
    }

    @Test
    public void aDuplicatedRegionNameIsRefused() throws Exception {
        // create() runs first so AppRuntime.appContext is set before it is wrapped below.
        create();
        File apk = File.createTempFile("duplicate", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
                InputStream png = service.getAssets().open("textures/particles/particle_1.png")) {
            zip.putNextEntry(new ZipEntry("assets/textures/particles/particle_1.png"));
            png.transferTo(zip);
            // The atlas is 64 px wide so the two 32 px copies of the same region path fit side by
            // side; only the repeated name makes it invalid.
            zip.putNextEntry(new ZipEntry("assets/xml/textures_xml/wallpaper.xml"));
            zip.write(("<textures><atlas width=\"64\" height=\"32\" format=\"0\" options=\"5\" name=\"a\">"
                    + "<region path=\"particles/particle_1\" extension=\"png\" x=\"0\" y=\"0\" tiled=\"false\"/>"
                    + "<region path=\"particles/particle_1\" extension=\"png\" x=\"32\" y=\"0\" tiled=\"false\"/>"
                    + "</atlas></textures>").getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden; every other call goes to the original application context.
        AppRuntime.appContext = new ContextWrapper(AppRuntime.appContext) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // Loading starts when the wallpaper becomes visible, so the duplicate is found there.
        assertThrows(DuplicateRegionException.class, () -> wallpaper.onVisibilityChanged(true));
    }
}
