package com.telmenix.bigfish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.telmenix.bigfish.meshwork.bean.net.LoginHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.login.entity.LoginReq;
import com.telmenix.bigfish.staple.comunity.CommunityFragment;
import com.telmenix.bigfish.staple.fragment.FilesFragment;
import com.telmenix.bigfish.staple.fragment.QFirstFragment;
import com.telmenix.bigfish.staple.fragment.QFourFragment;
import com.telmenix.bigfish.staple.fragment.ShopFragment;
import com.telmenix.bigfish.staple.newfragment.NSecondFragment;
import com.telmenix.bigfish.staple.openinstall.SplashActivity;
import com.telmenix.bigfish.staple.openinstall.StartActivity;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.ClickRepeatUtil;
import com.telmenix.bigfish.widget.base.SPUtils;

/** Shared set-up: the backend replacement on a free loopback port, and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static BackendServer server;

    static {
        try {
            server = new BackendServer("stubs/backend/data").start(0);
            System.setProperty("bigfish.backend", server.getBaseUrl());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The backend replacement these tests run against (one per test JVM). */
    protected static BackendServer backend() {
        return server;
    }

    /** The config fetch the splash screen runs, so that every later call goes to the backend's own domain. */
    @Before
    public void fetchConfig() throws Exception {
        // Each test is a fresh app process: the tab fragments' static singletons start empty.
        for (Class<?> c : new Class<?>[]{QFirstFragment.class, NSecondFragment.class, ShopFragment.class, QFourFragment.class, CommunityFragment.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // ...and the static last-tap times of the tap/reload throttles start at 0.
        for (Class<?> c : new Class<?>[]{ClickRepeatUtil.class, FilesFragment.class, QFourFragment.class, NSecondFragment.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.set(null, 0L);
        }
        boolean[] done = {false};
        BaseApps.getInstance().initThirdSdk(new IHttpListener() {
            @Override public void onSuccess(String s) { done[0] = true; }
            @Override public void onError(String s) { throw new AssertionError("config fetch failed: " + s); }
        });
        waitFor("config", () -> done[0]);
    }

    /** Logs in through the app's own LoginHttp with a seeded account's password. */
    protected static void login(String mobile) {
        LoginReq req = new LoginReq();
        req.setLogin_type("0");
        req.setTel(mobile);
        req.setPassword("123456");
        LoginHttp.getInstance().doLogin(RuntimeEnvironment.getApplication(), req, new IHttpListener() {
            @Override public void onSuccess(String s) { }
            @Override public void onError(String s) { throw new AssertionError("login failed: " + s); }
        });
        waitFor("login", () -> SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGIN"));
    }

    /** Registers a new number through the app's LoginHttp with the code the backend sends it, and logs in. */
    protected static void register(String mobile) {
        LoginHttp.getInstance().doSendMsg(RuntimeEnvironment.getApplication(), mobile, fail());
        waitFor("sms code", () -> backend().smsCode(mobile) != null);
        LoginReq req = new LoginReq();
        req.setLogin_type("1");
        req.setTel(mobile);
        req.setCode(backend().smsCode(mobile));
        LoginHttp.getInstance().doLogin(RuntimeEnvironment.getApplication(), req, fail());
        waitFor("login", () -> SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGIN"));
    }

    protected static IHttpListener fail() {
        return new IHttpListener() {
            @Override public void onSuccess(String s) { }
            @Override public void onError(String s) { throw new AssertionError(s); }
        };
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }

    /** The app's start: launcher, privacy accepted, main screen. */
    protected static HMainActivity mainScreen() {
        SplashActivity splash = next(start(StartActivity.class, null), SplashActivity.class);
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag1");
        privacy.getDialog().findViewById(R.id.btn_left).performClick();
        waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, HMainActivity.class);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** The next activity the given one started, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, i != null);
        assertTrue("started " + i.getComponent(), expected.getName().equals(i.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, i).setup().get();
    }

    /** The first shown TextView under the view whose text is the given one, or null. */
    protected static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
