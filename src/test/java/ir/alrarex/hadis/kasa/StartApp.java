/*
 * Launches the app's home screen under Robolectric with native graphics, so drawing the decor view
 * fills the bitmap with real pixels. It then lets real time and the host both run before printing
 * the screen's texts and saving a PNG.
 */
package ir.alrarex.hadis.kasa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test: surefire's patterns skip it): starts the app from its
 * launcher in the host, lets the splash run into the home screen, prints what the home screen
 * shows and saves its screenshot as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity home = Host.launchHome();
        // The server poll answers in real time; its results and the screen's animations run on the host's clock.
        for (int i = 0; i < 40; i++) {
            // Forty rounds of sleeping 100 ms give the server poll about 4 s of real time, and the
            // host is idled after each round.
            Thread.sleep(100);
            Host.idle(100);
        }
        System.out.println("In front: " + home.getClass().getSimpleName());
        for (String text : Host.visibleTexts(home.getWindow().getDecorView()))
            System.out.println(text);
        View root = home.getWindow().getDecorView();
        // Bitmap.createBitmap throws IllegalArgumentException when the decor view's width or
        // height is 0, as it is for a view that was never laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws FileNotFoundException.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
