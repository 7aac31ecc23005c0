/*
 * Robolectric tests that drive the login, registration, password reset, account settings and
 * real-name screens through real taps, then check both the screen and the backend's account state.
 * Each test starts from appStart or fromMineMenu, which run the launcher, splash and main screen
 * in that order and keep the main screen's controller in mainController so its lifecycle can be
 * driven later. Small helpers type into fields, read texts and wait for toasts. getCode ties a tap
 * on the code button to the code the backend recorded for that number. Taps on screens with tap
 * filters are spaced with pause, so any new double tap on those screens needs the same gaps.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Account;

import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.staple.auth.AuthManualActivity;
import com.telmenix.bigfish.staple.dialog.ModifyNameDialog;
import com.telmenix.bigfish.staple.fragment.QFourFragment;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.base.H5Constants;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.openinstall.SplashActivity;
import com.telmenix.bigfish.staple.openinstall.StartActivity;
import com.telmenix.bigfish.staple.setting.SettingAboutUsActivity;
import com.telmenix.bigfish.staple.setting.SettingInfoActivity;
import com.telmenix.bigfish.staple.updated.dialog.AppUpdateSystemSettingDialog;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.widget.base.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Log in / register / reset password, account settings, real-name verification. */
public class LoginTest extends AppTest {

    /**
     * Set by each appStart call and kept so a test can pause and resume the main screen, which is
     * what makes it switch to the tab that asked for the login; null until appStart runs.
     */
    private ActivityController<HMainActivity> mainController;

    /** The app's start (privacy accepted before): launcher, splash with the config fetch, main screen. */
    private HMainActivity appStart() {
        // Sets the flag that stands for privacy accepted before, so the launcher hands over to the
        // splash screen instead of stopping on a prompt.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_FIRST_LOAD", true);
        SplashActivity splash = next(start(StartActivity.class, null), SplashActivity.class);
        // The splash screen starts the main screen only after its config fetch answers, so this
        // polls for the started intent rather than reading it at once.
        waitFor("jump to main", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent; building HMainActivity from it with setup()
        // runs create, start and resume, as if the splash had launched it.
        Intent i = shadowOf(splash).getNextStartedActivity();
        mainController = Robolectric.buildActivity(HMainActivity.class, i).setup();
        return mainController.get();
    }

    /**
     * Reads a string preference through SPUtils; the logout checks compare it with "" after the
     * values are cleared.
     */
    private static String pref(String key) {
        return SPUtils.get(RuntimeEnvironment.getApplication(), key);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The id must belong to the activity's shown layout, otherwise findViewById returns null and
     * getText throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the latest toast is compared, so a toast that was replaced before the poll ran is never
     * matched.
     */
    private static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Real-time tap filters (ClickRepeatUtil 800 ms, AuthManualActivity 1500 ms) need a gap between taps. */
    private static void pause(long ms) {
        // An interrupt ends the sleep early and is swallowed, so the gap is cut short only when
        // the test thread is interrupted.
        try { Thread.sleep(ms); } catch (InterruptedException ignored) { }
    }

    /**
     * Encodes a blank ARGB_8888 bitmap of w by h as PNG bytes, used as the gallery file or camera
     * output in the avatar uploads.
     */
    private static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps "get code" and waits for the backend's reply to reach the screen. */
    private static String getCode(Activity login, String mobile) {
        // The number is typed first because the code button reads it from the phone field.
        type(login, R.id.et_phone, mobile);
        login.findViewById(R.id.ll_get_code).performClick();
        // The sent toast marks the backend's reply reaching the screen; reading the code before it
        // could find none recorded yet.
        waitToast("验证码已发送");
        return backend().smsCode(mobile);
    }

    /** Logged in as a new account, the Mine tab's menu entry with that name opens its screen. */
    private <T extends Activity> T fromMineMenu(String mobile, String entry, Class<T> cls) {
        HMainActivity main = appStart();
        // Registering a fresh number makes the Mine button open the tab itself rather than the
        // login screen, as it does when logged out.
        register(mobile);
        main.findViewById(R.id.btn_mine).performClick();
        // Idles the main looper so the tab switch and its fragment transaction finish before the
        // menu is looked up.
        shadowOf(main.getMainLooper()).idle();
        RecyclerView menu = main.findViewById(R.id.rv_first);
        // The menu fills from a backend reply, so this waits until the adapter holds rows.
        waitFor("mine menu", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // A RecyclerView creates child rows only during layout; laying it out at 1080 by 1920
        // makes the rows that fit that height exist for getChildAt. An entry below that height
        // would not be found.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // A row matches when any text inside it equals the entry; the click goes to its ll
            // view, and next returns the activity that click started, typed as cls.
            if (texts(row).contains(entry)) {
                row.findViewById(R.id.ll).performClick();
                return next(main, cls);
            }
        }
        // The error lists every text in the menu so a renamed entry is easy to spot.
        throw new AssertionError("no menu entry " + entry + " in " + texts(menu));
    }

    // ---- 1. login, register, reset password

    @Test
    public void newNumberRegistersByCodeAndReturnsToTheMineTab() {
        HMainActivity main = appStart();
        main.findViewById(R.id.btn_mine).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        // Before a code is asked for, the screen is in login mode with the invite row hidden; a
        // code request for an unknown number switches it to register mode below.
        assertEquals("登录", text(login, R.id.tv_title));
        assertEquals(View.GONE, login.findViewById(R.id.ll_invite).getVisibility());

        // The agreement link starts PayH5Activity with a jump payload that names the register
        // agreement page.
        login.findViewById(R.id.tv_user_deal).performClick();
        Intent deal = shadowOf(login).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), deal.getComponent().getClassName());
        assertTrue(deal.getStringExtra("extraJumpH5").contains(H5Constants.EXTRA_REGISTER));

        String code = getCode(login, "13766010001");
        assertEquals("注册", text(login, R.id.tv_title));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_invite).getVisibility());
        type(login, R.id.et_code, code);
        type(login, R.id.et_psw, "abc123");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.tv).performClick();
        // The login screen finishes only after the backend accepts the registration and login.
        waitFor("login", login::isFinishing);

        // The saved token must lead to an account holding exactly the number and password typed
        // above.
        Account a = backend().account(pref("TOKEN"));
        assertEquals("13766010001", a.mobile);
        assertEquals("abc123", a.password);
        assertTrue(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGIN"));
        assertTrue(pref("USER_INFO").contains("13766010001"));

        // Right after login the Mine tab is not shown yet; the main screen switches to it on
        // resume, so pausing and resuming the controller stands in for coming back from the login
        // screen.
        assertFalse(mineShown(main));
        mainController.pause().resume();
        assertTrue("the tab that asked for the login is shown", mineShown(main));
    }

    private static boolean mineShown(HMainActivity main) {
        // True when a visible QFourFragment is attached, which is what the Mine button shows.
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QFourFragment && f.isVisible());
    }

    @Test
    public void forgottenPasswordIsResetThenPasswordLoginWorks() {
        HMainActivity main = appStart();
        // Registers the number and then clears the local login state; the account stays on the
        // backend, so the reset can find it.
        register("13766010002");
        BaseConstants.logoutClearSp();
        // This tab also asks for a login while logged out, so it opens LoginActivity too.
        main.findViewById(R.id.btn_third).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        // Login mode shows the agreement checkbox; reset mode hides it along with the agreement
        // link.
        assertTrue(login.findViewById(R.id.cb).isShown());
        login.findViewById(R.id.tv_forget).performClick();
        assertEquals("找回密码", text(login, R.id.tv_title));
        // resetting the password shows no agreement row
        assertFalse(login.findViewById(R.id.cb).isShown());
        assertFalse(login.findViewById(R.id.tv_user_deal).isShown());
        String code = getCode(login, "13766010002");
        // Unlike a new number in login mode, asking for a code in reset mode keeps the reset
        // title.
        assertEquals("找回密码", text(login, R.id.tv_title));
        type(login, R.id.et_code, code);
        type(login, R.id.et_psw, "newpw1");
        type(login, R.id.et_psw_again, "newpw1");
        login.findViewById(R.id.tv).performClick();
        // a reset answers by going back to password login
        waitFor("password login", () -> "登录".equals(text(login, R.id.tv_title)));
        // After the reset the code row is hidden and the password row shown, so the next tap logs
        // in with the new password.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_psw).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_code).getVisibility());

        // Only the password is typed; the phone field still holds the number that getCode entered.
        type(login, R.id.et_psw, "newpw1");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.tv).performClick();
        waitFor("login", login::isFinishing);
        assertEquals("13766010002", backend().account(pref("TOKEN")).mobile);
        assertTrue(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGIN"));
    }

    @Test
    public void loginChecksItsInputsAndTheBackendChecksTheCode() {
        // appStart runs first so the app holds the config fetched on the splash screen;
        // LoginActivity is then started directly.
        appStart();
        LoginActivity login = start(LoginActivity.class, null);
        // The countdown label is kept so the check below can show that a rejected number starts no
        // countdown.
        String before = text(login, R.id.tv_get_code_login_again);
        // Ten digits are rejected on the device with a toast, before any request is sent.
        type(login, R.id.et_phone, "1380000000");
        login.findViewById(R.id.ll_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("no countdown", before, text(login, R.id.tv_get_code_login_again));

        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        type(login, R.id.et_phone, "");
        login.findViewById(R.id.tv).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000000");
        login.findViewById(R.id.tv).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // This toggle switches from code login to password login, which has its own
        // missing-password toast.
        login.findViewById(R.id.tv_code_psw).performClick();
        login.findViewById(R.id.tv).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.tv_forget).performClick();
        type(login, R.id.et_code, "1234");
        type(login, R.id.et_psw, "abcdef");
        // Password and confirmation differ only in the last character, so the match check fails
        // before any request.
        type(login, R.id.et_psw_again, "abcdeg");
        login.findViewById(R.id.tv).performClick();
        assertEquals("确认密码不正确", ShadowToast.getTextOfLatestToast());

        // From reset mode the same toggle leads back to code login, where the code is checked by
        // the backend.
        login.findViewById(R.id.tv_code_psw).performClick();
        String code = getCode(login, "13800000000");
        // Appending a digit gives a wrong code that the backend rejects; the screen stays open and
        // no login is stored.
        type(login, R.id.et_code, code + "9");
        login.findViewById(R.id.tv).performClick();
        waitToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGIN"));
        // a known number stays in code login, and the right code logs it in
        assertEquals("登录", text(login, R.id.tv_title));
        type(login, R.id.et_code, code);
        login.findViewById(R.id.tv).performClick();
        waitFor("login", login::isFinishing);
        assertEquals("13800000000", backend().account(pref("TOKEN")).mobile);
    }

    // ---- 2. account settings

    @Test
    public void settingsChangeNameAndAvatarShowVersionAndAboutThenLogOut() throws Exception {
        // account is read again after each save without a new lookup, so the asserts rely on the
        // backend updating this same object.
        SettingInfoActivity s = fromMineMenu("13766010003", "设置", SettingInfoActivity.class);
        String token = pref("TOKEN");
        Account account = backend().account(token);
        assertEquals("13766010003", text(s, R.id.tv_tel));

        // Each guarded tap waits 850 ms, past the 800 ms repeat filter, so that it is not dropped.
        pause(850);
        s.findViewById(R.id.ll_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        assertTrue(name instanceof ModifyNameDialog);
        ((EditText) name.findViewById(R.id.et)).setText("小鱼儿");
        pause(850);
        name.findViewById(R.id.tv).performClick();
        // The dialog closes after the save reply; the new name must then match in the backend, on
        // the screen and in the cached user info.
        waitFor("nickname saved", () -> !name.isShowing());
        assertEquals("小鱼儿", account.nickname);
        assertEquals("小鱼儿", text(s, R.id.tv_name));
        assertTrue(pref("USER_INFO").contains("小鱼儿"));

        pause(850);
        // The avatar tap shows a DialogFragment tagged dialog to choose a source; idling the
        // looper commits it so findFragmentByTag can find it.
        s.findViewById(R.id.rl_head).performClick();
        shadowOf(s.getMainLooper()).idle();
        DialogFragment source = (DialogFragment) s.getSupportFragmentManager().findFragmentByTag("dialog");
        source.getDialog().findViewById(R.id.ll_gallery).performClick();
        // The gallery choice starts a pick intent for a result; receiveResult answers it with a
        // file URI to a real PNG in the cache directory, as a gallery app would.
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Files.write(png.toPath(), png(64, 48));
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picked image is previewed in an AlertDialog, and confirming it uploads the image.
        waitFor("preview", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The backend stores the upload and sets the avatar to a URL under its base URL's files
        // path; the cached user info gets that URL later, so it is waited for separately.
        waitFor("avatar saved", () -> account.avatar.contains("/files/"));
        assertTrue(account.avatar, account.avatar.startsWith(backend().getBaseUrl() + "/files/"));
        waitFor("avatar stored", () -> pref("USER_INFO").contains(account.avatar));

        s.findViewById(R.id.ll_version).performClick();
        // The version row shows the update dialog; dismissing it keeps it out of the way of the
        // quit dialog that getLatestDialog returns next.
        waitFor("update prompt", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateSystemSettingDialog);
        ShadowDialog.getLatestDialog().dismiss();

        s.findViewById(R.id.ll_about_us).performClick();
        SettingAboutUsActivity about = next(s, SettingAboutUsActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("关于我们"));

        // Quitting asks first; confirming clears the token and login flag, ends the session on the
        // backend, finishes the screen and starts the main screen.
        s.findViewById(R.id.ll_quit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("logged out", s::isFinishing);
        assertEquals(HMainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", pref("TOKEN"));
        assertFalse(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGIN"));
        assertNull("token ended on the backend", backend().account(token));
    }

    @Test
    public void nicknameChecksItsLengthCameraAvatarAndAccountDeletionAsksFirst() {
        SettingInfoActivity s = fromMineMenu("13766010004", "设置", SettingInfoActivity.class);
        String token = pref("TOKEN");
        String nickname = backend().account(token).nickname;
        pause(850);
        s.findViewById(R.id.ll_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et)).setText(" ");
        pause(850);
        name.findViewById(R.id.tv).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et)).setText("一二三四五六七八九十");
        pause(850);
        name.findViewById(R.id.tv).performClick();
        assertEquals("昵称不能超过10位", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isShowing());
        assertEquals(nickname, backend().account(token).nickname);
        name.dismiss();

        // the camera writes to the MediaStore entry the screen made for it
        pause(850);
        s.findViewById(R.id.rl_head).performClick();
        shadowOf(s.getMainLooper()).idle();
        ((DialogFragment) s.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.ll_camera).performClick();
        // The capture intent carries an EXTRA_OUTPUT URI. A stream supplier registered for it
        // makes the content resolver return a 40 by 40 PNG, so the result intent can be null.
        Intent shot = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(s.getContentResolver()).registerInputStreamSupplier(out, () -> new ByteArrayInputStream(png(40, 40)));
        shadowOf(s).receiveResult(shot, Activity.RESULT_OK, null);
        waitFor("preview", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("avatar saved", () -> backend().account(token).avatar.contains("/files/"));

        // Account deletion asks first; the negative button leaves the screen open and the user
        // still logged in.
        s.findViewById(R.id.ll_logoff).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("我们将在15个工作日注销", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(s.getMainLooper()).idle();
        assertFalse(s.isFinishing());
        assertTrue(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "IS_LOGIN"));

        s.findViewById(R.id.ll_logoff).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", s::isFinishing);
        assertEquals("", pref("USER_INFO"));
        assertNull(backend().account(token));
    }

    // ---- 3. real-name verification

    private static void submitAuth(AuthManualActivity a, String name, String tel, String id) {
        type(a, R.id.et_name, name);
        type(a, R.id.et_phone, tel);
        type(a, R.id.et_no, id);
        // 1600 ms clears the screen's 1500 ms tap filter, so each call takes over a second and a
        // half.
        pause(1600);
        a.findViewById(R.id.tv_submit).performClick();
    }

    private AuthManualActivity authScreen(String mobile) {
        AuthManualActivity a = fromMineMenu(mobile, "实名认证", AuthManualActivity.class);
        // While it fetches its state, the screen shows a fragment tagged dialog; its removal means
        // the answer has arrived. An unverified account then shows the form (rl_auth) and hides
        // the card (ll).
        waitFor("getHome answer", () -> a.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_auth).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll).getVisibility());
        return a;
    }

    @Test
    public void realNameFormSubmitsAndShowsTheVerifiedCard() {
        AuthManualActivity a = authScreen("13766010005");
        submitAuth(a, "张三", "13766010005", "11010519491231002X");
        waitFor("card", () -> a.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rl_auth).getVisibility());
        assertEquals("张三", text(a, R.id.tv));
        // The card masks the middle of the ID number and keeps the first six and the last four
        // characters: the 18 characters become 6 + 8 asterisks + 4.
        assertEquals("110105********002X", text(a, R.id.tv_second));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        // A new visit reads the verified state from the backend and opens straight on the card.
        AuthManualActivity again = start(AuthManualActivity.class, null);
        waitFor("verified card on a new visit", () -> again.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void realNameFormRejectsAMissingAndAnInvalidIdNumber() {
        AuthManualActivity a = authScreen("13766010006");
        submitAuth(a, "李四", "13766010006", "");
        // An empty ID is rejected on the device, so the toast is there at once.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // This number differs from the accepted one above only in its last character; the
        // rejection toast comes after a reply, so it is waited for, and nothing is saved under the
        // auth key.
        submitAuth(a, "李四", "13766010006", "110105194912310021");
        waitToast("身份证号格式不正确");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_auth).getVisibility());
        assertEquals(null, backend().account(pref("TOKEN")).store.get("auth"));
    }
}
