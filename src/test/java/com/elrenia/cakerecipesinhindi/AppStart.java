/*
 * Starts the local ad-settings HTTP server, builds whatever activity the package manager reports
 * as the launcher, and waits until the ad settings have reached the app. It then draws the
 * window's decor view into a bitmap and writes it to disk as a PNG. The server is stopped in the
 * finally block, so a failed step still frees its fixed port for the next run.
 */
package com.elrenia.cakerecipesinhindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import adsettings.AdSettingsServer;

/**
 * The start (README): runs the app under Robolectric with the ad settings stand-in, launches the
 * manifest's launcher activity and saves a PNG of the screen it shows. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the activity is built and stopped only in finally, so the port is
        // released even when launching or drawing throws.
        HttpServer server = AdSettingsServer.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launch intent names the launcher only as a class name, so the class is loaded by
            // name and narrowed to Activity for Robolectric; asSubclass throws ClassCastException
            // if it is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // The screen has settled once the ad settings have arrived and the grid is rebuilt.
            for (int i = 0; i < 100 && Constants.fbNativeUnitID == null; i++) {
                // The real sleep gives the network thread actual time, while idleFor advances the
                // paused main looper and runs what was posted; at most 100 rounds, about 5 s each
                // of real and simulated time, after which the screenshot is taken anyway.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // One more simulated second runs work posted after the value arrives, such as
            // rebuilding the grid.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View screen = activity.getWindow().getDecorView();
            // createBitmap throws IllegalArgumentException for a width or height of 0, so the
            // decor view must already have been laid out by setup.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Relative to the working directory; FileOutputStream throws FileNotFoundException if
            // the target folder does not exist.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen of " + launcher.getSimpleName() + ": " + png.getAbsolutePath());
        } finally {
            server.stop(0);
        }
    }
}
