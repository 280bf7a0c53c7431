/*
 * Opens the main screen against a locally served ad index, draws the whole window into a bitmap
 * and writes it as a PNG file, then prints every visible text on screen. Native graphics mode
 * makes the drawing produce real pixels. The main screen is reused from
 * AdBannerTest.openMainScreen, so the banner is loaded just as in those tests.
 */
package com.quadalor.supercars_live_wallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adindex.AdIndexServer;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's main screen as Android does, with the ad index stand-in serving the banner,
 * saves a screenshot to target/main-screen.png and prints the texts on screen. No test: started
 * on its own (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        AdIndexServer server = new AdIndexServer(0, "index.xml");
        try {
            View window = AdBannerTest.openMainScreen(server.indexUrl()).getWindow().getDecorView();
            // The bitmap takes the decor view's measured size, with 8 bits per channel.
            Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screenshot));
            // FileOutputStream throws FileNotFoundException when the target directory does not
            // exist.
            try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/main-screen.png");
            printTexts(window);
        } finally {
            // No @After runs here, so the property is cleared in finally even when drawing or
            // writing fails.
            System.clearProperty("ads.index.url");
            server.stop();
        }
    }

    static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, so texts under GONE or INVISIBLE
        // parents are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels print too; a TextView's children are never
        // visited.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in index order, depth first, so texts print in layout
                // order.
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
