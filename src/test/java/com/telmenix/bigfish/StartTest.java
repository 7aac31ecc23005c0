/*
 * Checks the launch chain on a fresh install in three cases: accepting privacy, tapping skip while
 * the delayed jump is still pending, and declining privacy. In each case splash() starts the
 * launcher with no intent, checks that it finishes itself, and takes the splash it hands over to.
 * privacy() then looks up the dialog fragment tagged "tag1" on that splash and fails if it is
 * absent.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.telmenix.bigfish.staple.fragment.QFirstFragment;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.openinstall.SplashActivity;
import com.telmenix.bigfish.staple.openinstall.StartActivity;
import com.telmenix.bigfish.ui.HMainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

/** The start chain from the launcher on a fresh install. */
public class StartTest extends AppTest {

    private SplashActivity splash() {
        StartActivity start = start(StartActivity.class, null);
        assertTrue(start.isFinishing());
        return next(start, SplashActivity.class);
    }

    private static DialogFragment privacy(SplashActivity splash) {
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag1");
        assertNotNull("privacy dialog shown", dialog);
        return dialog;
    }

    @Test
    public void acceptingPrivacyReachesMainScreenWithHomeTab() {
        SplashActivity splash = splash();
        privacy(splash).getDialog().findViewById(R.id.btn_left).performClick();
        waitFor("jump to main", () -> shadowOf(splash).peekNextStartedActivity() != null);
        HMainActivity main = next(splash, HMainActivity.class);
        // The home tab's fragment must be the one held by the content container, and it must also
        // be visible, not merely added.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(shown instanceof QFirstFragment);
        assertTrue(shown.isVisible());
        // A tab that needs login opens the login screen.
        main.findViewById(R.id.btn_mine).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippingWhileTheJumpIsPendingOpensTheMainScreenOnce() throws Exception {
        SplashActivity splash = splash();
        privacy(splash).getDialog().findViewById(R.id.btn_left).performClick();
        // The SDK init queues the jump 500 ms ahead; 跳过 is tapped before it fires.
        Field f = SplashActivity.class.getDeclaredField("mJumpHandler");
        f.setAccessible(true);
        Handler jump = (Handler) f.get(splash);
        waitFor("pending jump", () -> jump.hasMessages(0));
        splash.findViewById(R.id.tv).performClick();
        // Idling one second runs past the 500 ms delay, so the queued jump fires as well as the
        // skip. The null check below shows that only one main screen was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(splash, HMainActivity.class);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void decliningPrivacyClosesTheApp() {
        SplashActivity splash = splash();
        privacy(splash).getDialog().findViewById(R.id.btn_right).performClick();
        // Declining finishes the splash and starts nothing, which leaves the app closed.
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
