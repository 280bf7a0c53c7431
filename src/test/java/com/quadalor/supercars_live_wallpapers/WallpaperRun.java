/*
 * Sets show_time to 2 and creates the service and its wallpaper engine. Making the engine visible
 * creates the game, and from then on frames are posted on the main looper. The loop then advances
 * that looper in step with the wall clock, printing one line of scene state per second.
 */
package com.quadalor.supercars_live_wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import app.scene.StarScene;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the live wallpaper as Android does for about ten seconds and prints what its scene holds
 * each second. No test: started on its own (README).
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRun {

    @Test
    public void run() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.app_name_en), Context.MODE_PRIVATE).edit()
                .putInt("show_time", 2).commit();
        MyWallpaperService service = Robolectric.buildService(MyWallpaperService.class).create().get();
        WallpaperService.Engine wallpaper = service.onCreateEngine();
        wallpaper.onVisibilityChanged(true);
        StarScene scene = (StarScene) service.wallpaperScene;

        long start = System.currentTimeMillis();
        for (int second = 1; second <= 10; second++) {
            // Until the wall clock reaches the next whole second, each pass advances the looper's
            // clock by 16 ms, one frame period, and sleeps as long, so posted frames run at about
            // their real rate.
            while (System.currentTimeMillis() - start < second * 1000L) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(16);
            }
            System.out.println(second + " s: background " + scene.backgroundIndex
                    + (scene.fading ? " (fading in)" : "")
                    + ", particles alive " + (scene.activeSprites == null ? 0 : scene.activeSprites.size())
                    + ", frames " + service.engine.frames);
        }
        // Going invisible removes the pending frame callback, so no more frames are posted.
        wallpaper.onVisibilityChanged(false);
    }
}
