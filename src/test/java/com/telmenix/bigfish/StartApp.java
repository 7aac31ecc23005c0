/*
 * Drives one full launch under native graphics mode: the launcher hands over to the splash screen,
 * the privacy dialog is accepted, and the splash then queues the main screen. The main screen's
 * visible texts are printed, and its decor view is drawn into a PNG. Each step reads the activity
 * that the step before it produced, so the order of calls cannot change.
 */
package com.telmenix.bigfish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telmenix.bigfish.staple.openinstall.SplashActivity;
import com.telmenix.bigfish.staple.openinstall.StartActivity;
import com.telmenix.bigfish.ui.HMainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start command: launcher to main screen, printing its texts and writing target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void run() throws Exception {
        StartActivity start = start(StartActivity.class, null);
        SplashActivity splash = next(start, SplashActivity.class);
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag1");
        privacy.getDialog().findViewById(R.id.btn_left).performClick();
        // Accepting privacy does not start the main screen at once, so the test waits until the
        // splash has queued an activity before next takes it.
        waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        HMainActivity main = next(splash, HMainActivity.class);
        View root = main.getWindow().getDecorView();
        System.out.println("Visible texts: " + texts(root));
        // The bitmap is sized from the decor view's laid-out width and height, so the view must
        // already have been laid out at this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png");
    }
}
