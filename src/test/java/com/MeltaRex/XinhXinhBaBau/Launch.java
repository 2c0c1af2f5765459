/*
 * Drives one full start without checking content. The local ad-id server answers while launch
 * follows the splash, and the home screen is then opened from the started intent and given time
 * for its images. It is drawn into a bitmap written to target/home.png, and its visible texts are
 * printed depth first.
 */
package com.MeltaRex.XinhXinhBaBau;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=Launch): with the ad-id stand-in up, starts the app
 * as the launcher does, follows the splash to the home screen, saves it as target/home.png and
 * prints the texts on it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends AppTestBase {

    @Test
    public void start() throws Exception {
        HttpServer server = startAdServer();
        Intent next;
        try {
            next = launch();
        } finally {
            // The server is stopped even if the launch fails; the home screen opens afterwards,
            // since its intent is already captured.
            server.stop(0);
        }
        Activity home = open(next);
        // Lets the slide images load and fade in: two seconds of the app's clock, before the slider
        // moves on.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds, each with 50 ms of real sleep for the image threads and 100 ms of
            // looper clock.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = home.getWindow().getDecorView();
        // The decor view's size follows the configured qualifiers, 360 by 640 dp at xhdpi, and
        // NATIVE graphics mode makes draw render real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + home.getComponentName().getClassName() + " (saved as target/home.png)");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
