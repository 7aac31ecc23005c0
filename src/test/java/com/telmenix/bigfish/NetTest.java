/*
 * Robolectric tests of network behaviour against the backend fake: the start-up config fetch and
 * its fallback host, the update dialog and APK download, server pop-ups and their reports, and
 * NetReqUtil's handling of session, clock, version and other answer codes. Tests check the
 * preferences the app writes, and they count the requests the backend recorded per path against a
 * count taken before the action. The tests that change the clock skew, the latest version or the
 * account warning restore them in a finally block. launch walks from StartActivity through the
 * splash and the privacy dialog, and freshStart first clears the domain flag.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.base.NetReqUtil;
import com.telmenix.bigfish.meshwork.bean.net.LoginHttp;
import com.telmenix.bigfish.staple.dialog.AccountWarnDialog;
import com.telmenix.bigfish.staple.dialog.CommonVDialog;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.login.entity.LoginReq;
import com.telmenix.bigfish.staple.openinstall.SplashActivity;
import com.telmenix.bigfish.staple.openinstall.StartActivity;
import com.telmenix.bigfish.staple.setting.SettingInfoActivity;
import com.telmenix.bigfish.staple.updated.dialog.AppUpdateSystemSettingDialog;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.widget.base.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Account;
import backend.Req;

/** Config fetch, update check and download, server pop-ups and NetReqUtil's answer codes. */
public class NetTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launcher, splash and privacy accepted; returns the splash once it has started its next screen. */
    private static SplashActivity launch() {
        StartActivity start = start(StartActivity.class, null);
        SplashActivity splash = next(start, SplashActivity.class);
        // The privacy dialog is found by its "tag1" tag, and btn_left accepts it.
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag1");
        privacy.getDialog().findViewById(R.id.btn_left).performClick();
        // peek leaves the started intent queued, so the caller can still take it with
        // getNextStartedActivity.
        waitFor("jump from splash", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** Prefs as every process start leaves them (BaseApps.onCreate), before the splash fetches the config. */
    private static void freshStart() {
        // Resets the domain state, and the assertion confirms that IS_GET_DOMAIN is now false.
        BaseConstants.getDomainFail();
        assertFalse(SPUtils.getBoolean(app(), "IS_GET_DOMAIN"));
    }

    /** The latest shown dialog of the class, or null. */
    private static <T extends Dialog> T shown(Class<T> cls) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        // ShadowDialog keeps every dialog shown in the test, dismissed ones included. Walking
        // backwards returns the latest match.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (cls.isInstance(all.get(i))) return cls.cast(all.get(i));
        }
        return null;
    }

    private static List<String> texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    private static JSONObject latest() {
        // Tests put into this object to change what the next update check returns, and restore the
        // old values afterwards.
        return backend().data("config").getJSONObject("latest");
    }

    private static Account account() {
        // The account is looked up by the TOKEN the app stored, so the user must be logged in
        // first.
        return backend().account(SPUtils.get(app(), "TOKEN"));
    }

    @Test
    public void configFetchStoresHostsAndFlags() {
        freshStart();
        int before = backend().requests("/info.php").size();
        SplashActivity splash = launch();
        List<Req> info = backend().requests("/info.php");
        // A successful start sends exactly one config request.
        assertEquals(before + 1, info.size());
        Req sent = info.get(info.size() - 1);
        assertEquals("fish", sent.param("platform"));
        // The app reports its own version as 1.0.24. The version test later sets the latest
        // version to this value to get the up-to-date answer.
        assertEquals("1.0.24", sent.param("version"));
        String base = backend().getBaseUrl();
        assertEquals(base, SPUtils.get(app(), "DOMAIN"));
        // Both H5 entries are built from the returned base URL: base plus /h5, and base plus
        // /h5/dynamic/publish.
        assertEquals(base + "/h5", SPUtils.get(app(), "H5_DOMAIN"));
        assertEquals(base + "/h5/dynamic/publish", SPUtils.get(app(), "DYNAMIC_PUBLISH"));
        assertTrue(SPUtils.getBoolean(app(), "IS_GET_DOMAIN"));
        assertFalse(SPUtils.getBoolean(app(), "CHECK_MODE"));
        JSONObject version = JSONObject.parseObject(SPUtils.get(app(), "VERSION_INFO"));
        assertEquals(1, version.getIntValue("android_update"));
        assertEquals(latest().getString("version"), version.getString("android_version"));
        // The main screen's own calls go to the stored DOMAIN.
        int dialogs = backend().requests("/app/user/user/getDialog").size();
        next(splash, HMainActivity.class);
        // A higher count after main opens shows that its pop-up request reached the stored DOMAIN,
        // that is, this backend.
        waitFor("pop-up request", () -> backend().requests("/app/user/user/getDialog").size() > dialogs);
    }

    @Test
    public void configHostDownFallsBackToUpdateHostAndStillStarts() {
        freshStart();
        int before = backend().requests("/info.php").size();
        // With one failure queued, the count grows by two: the failed request plus the one to the
        // update host, which answers.
        backend().fail("/info.php", 1);
        assertEquals(HMainActivity.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 2, backend().requests("/info.php").size());
        assertTrue(SPUtils.getBoolean(app(), "IS_GET_DOMAIN"));
        assertFalse(SPUtils.get(app(), "VERSION_INFO").isEmpty());
        // Both hosts down: the fallback hosts are kept, no version info, and the app still goes on.
        backend().fail("/info.php", 2);
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor("jump from splash", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(before + 4, backend().requests("/info.php").size());
        assertFalse(SPUtils.getBoolean(app(), "IS_GET_DOMAIN"));
        // With no answer, VERSION_INFO is the empty string.
        assertEquals("", SPUtils.get(app(), "VERSION_INFO"));
        assertEquals(backend().getBaseUrl(), SPUtils.get(app(), "DOMAIN")); // the replacement stands in for the fallback host
        assertEquals(HMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDownloadsApkWithProgressAndAsksToInstall() throws Exception {
        // Adding an external dir lets getExternalFilesDir(null) return a folder for the download.
        ShadowEnvironment.addExternalDir("sdcard");
        // Access starts out refused, so the first tap on update goes to the settings screen
        // instead of downloading.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        ActivityController<HMainActivity> controller =
                Robolectric.buildActivity(HMainActivity.class, shadowOf(launch()).getNextStartedActivity()).setup();
        HMainActivity main = controller.get();
        AppUpdateSystemSettingDialog dialog = shown(AppUpdateSystemSettingDialog.class);
        assertNotNull("update dialog", dialog);
        assertTrue(texts(dialog).contains(latest().getString("version")));
        assertTrue(texts(dialog).contains(latest().getString("info")));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        // Without all-files access the update button asks for it first.
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // The activity is paused and resumed as it would be on return from settings, before access
        // is checked again on the next tap.
        controller.pause().resume(); // back from the settings screen
        Thread.sleep(800); // ClickRepeatUtil drops a second tap within 800 ms
        dialog.findViewById(R.id.btn_update).performClick();
        waitFor("install request", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content:// Uri of the app's FileProvider, readable through the grant.
        assertEquals("com.telmenix.bigfish.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file on disk is found from the external files dir, the update_apk folder and the
        // Uri's last path segment.
        File apk = new File(new File(app().getExternalFilesDir(null), "update_apk"), install.getData().getLastPathSegment());
        // The name must be four digits, then five groups of an underscore and two digits, then
        // .apk.
        assertTrue(apk.getName().matches("\\d{4}(_\\d\\d){5}\\.apk"));
        // 512 * 1024 is 524288 bytes, so a truncated or empty download fails.
        assertTrue("apk size " + apk.length(), apk.length() > 512 * 1024);
        try (java.io.InputStream in = app().getContentResolver().openInputStream(install.getData())) {
            // Reading through the content resolver checks that the FileProvider Uri serves exactly
            // the bytes of the file on disk.
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(apk.toPath()), in.readAllBytes()));
        }
        // Progress is waited on separately, because it can reach 100 after the install intent is
        // already queued.
        waitFor("progress 100", () -> ((ProgressBar) dialog.findViewById(R.id.pb)).getProgress() == 100);
        assertTrue(texts(dialog).contains("100%"));
    }

    @Test
    public void versionRowUsesStartInfoOnceThenAsksForcedUpdateOrSaysUpToDate() {
        SettingInfoActivity settings = start(SettingInfoActivity.class, null);
        // The original value is kept so the finally block can restore it for later tests.
        String version = latest().getString("version");
        try {
            // The version info the start fetched is used once: an optional update, cancelled.
            settings.findViewById(R.id.ll_version).performClick();
            AppUpdateSystemSettingDialog optional = shown(AppUpdateSystemSettingDialog.class);
            assertEquals(View.VISIBLE, optional.findViewById(R.id.btn_cancel).getVisibility());
            optional.findViewById(R.id.btn_cancel).performClick();
            assertFalse(optional.isShowing());
            // Then the update host is asked: a forced update has no cancel and can't be backed out of.
            latest().put("force", 1);
            settings.findViewById(R.id.ll_version).performClick();
            // The wait compares references with the optional dialog, so it only ends once a new
            // dialog instance is shown.
            waitFor("forced update", () -> shown(AppUpdateSystemSettingDialog.class) != optional);
            AppUpdateSystemSettingDialog forced = shown(AppUpdateSystemSettingDialog.class);
            assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
            assertFalse(shadowOf(forced).isCancelable());
            forced.dismiss();
            // Setting the latest version to the app's own version makes the next check say the app
            // is up to date.
            latest().put("version", "1.0.24");
            settings.findViewById(R.id.ll_version).performClick();
            waitFor("up-to-date toast", () -> ShadowToast.showedToast("您当前安装的已是最新版本"));
            // Exactly two update dialogs were shown, the optional and the forced one. The
            // up-to-date answer adds only a toast.
            assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppUpdateSystemSettingDialog).count());
        } finally {
            latest().put("force", 0);
            latest().put("version", version);
        }
    }

    @Test
    public void serverPopUpsShowInTurnAndReportTheirButton() {
        login("13800000000");
        // Clears the account's dialogs_seen entry before the main screen asks for pop-ups.
        account().store.remove("dialogs_seen");
        int reports = backend().requests("/app/user/user/doDialog").size();
        HMainActivity main = start(HMainActivity.class, null);
        waitFor("pop-up", () -> shown(CommonVDialog.class) != null);
        CommonVDialog first = shown(CommonVDialog.class);
        assertTrue(texts(first).containsAll(List.of("欢迎使用国民健康", "立即领取")));
        // The one tap must both report type 1 for dialog 1 and open the pop-up's link in
        // PayH5Activity.
        first.findViewById(R.id.tv_btn).performClick();
        waitFor("button report", () -> backend().requests("/app/user/user/doDialog").stream()
                .anyMatch(r -> "1".equals(r.param("dialog_id")) && "1".equals(r.param("type"))));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), link.getComponent().getClassName());
        // The link is built on the backend's base URL.
        assertTrue(link.getStringExtra("extraJumpH5").contains(backend().getBaseUrl() + "/h5/activity/welcome"));
        // The next pop-up follows; it has no button text, so no button. The disabled one never shows.
        waitFor("next pop-up", () -> shown(CommonVDialog.class) != first);
        CommonVDialog second = shown(CommonVDialog.class);
        assertTrue(second.isShowing() && !first.isShowing());
        assertTrue(texts(second).contains("节气养生"));
        assertEquals(View.GONE, second.findViewById(R.id.tv_btn).getVisibility());
        second.findViewById(R.id.iv_close).performClick();
        waitFor("close report", () -> backend().requests("/app/user/user/doDialog").stream()
                .anyMatch(r -> "2".equals(r.param("dialog_id")) && "2".equals(r.param("type"))));
        // Only two CommonVDialogs were shown, so the disabled pop-up never appeared.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonVDialog).count());
        // The check uses >= so other reports sent at the same time don't fail it; at least four
        // new ones are required.
        assertTrue(backend().requests("/app/user/user/doDialog").size() >= reports + 4); // 2 shown + button + close
    }

    @Test
    public void staleTokenLogsOutOnceAndOpensLogin() {
        login("13800000000");
        // An unknown token makes the backend answer the main screen's calls with the 302 that logs
        // the user out.
        SPUtils.put(app(), "TOKEN", "no-longer-valid");
        HMainActivity main = start(HMainActivity.class, null);
        waitFor("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.get(app(), "TOKEN"));
        assertFalse(SPUtils.getBoolean(app(), "IS_LOGIN"));
        assertTrue(main.isFinishing());
        // Later 302 answers find no token: no second login screen.
        idleFor(1000);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wrongClockShowsTimeDialogOnceWhichOpensDateSettings() {
        // Shifts the backend clock by 10 * 60 * 1000 = 600000 ms, ten minutes.
        backend().clockSkewMs = 10 * 60 * 1000L;
        try {
            HMainActivity main = start(HMainActivity.class, null);
            waitFor("time dialog", () -> shown(AlertDialog.class) != null);
            // The extra second lets any repeated time dialog appear before the count below.
            idleFor(1000);
            AlertDialog dialog = shown(AlertDialog.class);
            assertTrue(texts(dialog).contains("为了您的信息安全，\n请联网更新您的系统时间。"));
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        } finally {
            backend().clockSkewMs = 0;
        }
    }

    @Test
    public void needUpdateAnswerShowsTheUpdateDialogOnce() {
        HMainActivity main = start(HMainActivity.class, null);
        // The same code is handed in twice. The second call must not add a second dialog.
        NetReqUtil.handlerNextResult(main, 50123, "", "", true, fail());
        NetReqUtil.handlerNextResult(main, 50123, "", "", true, fail());
        assertTrue(texts(shown(AlertDialog.class)).contains("当前版本过低，请尽快更新至新版本~"));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }

    @Test
    public void accountWarningShowsItsPageAndLinksOpenInApp() {
        login("13800000000");
        Account account = account();
        // The page is expected to carry the help link with the backend's base URL in place of
        // ${base}.
        account.warn = "<p>您的账户存在异常登录，<a href=\"${base}/h5/help/account\">查看详情</a></p>";
        try {
            HMainActivity main = start(HMainActivity.class, null);
            waitFor("warning", () -> shown(AccountWarnDialog.class) != null);
            AccountWarnDialog dialog = shown(AccountWarnDialog.class);
            WebView page = dialog.findViewById(R.id.mbd);
            // The warning is loaded into the WebView as HTML data with a base URL, so it is read
            // back from the shadow's last load.
            String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
            String help = backend().getBaseUrl() + "/h5/help/account";
            assertTrue(html, html.contains("您的账户存在异常登录") && html.contains(help));
            // Calls the page's client directly, as a tapped link would; the app answers by opening
            // the URL in PayH5Activity.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, help);
            Intent link = shadowOf(main).getNextStartedActivity();
            assertEquals(PayH5Activity.class.getName(), link.getComponent().getClassName());
            assertTrue(link.getStringExtra("extraJumpH5").contains(help));
            dialog.findViewById(R.id.ll_close).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            account.warn = null;
        }
    }

    @Test
    public void otherCodesReachTheCallersError() {
        LoginReq req = new LoginReq();
        req.setLogin_type("0");
        req.setTel("13800000000");
        // A wrong password for this number, so the login answer carries an error code.
        req.setPassword("wrong-password");
        List<String> errors = new ArrayList<>();
        LoginHttp.getInstance().doLogin(app(), req, new IHttpListener() {
            @Override public void onSuccess(String s) { errors.add("success " + s); }
            @Override public void onError(String s) { errors.add(s); }
        });
        waitFor("answer", () -> !errors.isEmpty());
        // The callback gets only the server's message, once, and never onSuccess.
        assertEquals(List.of("密码错误"), errors);
        // No dialog was shown at all in this test, so this code is left entirely to the caller.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The user's all-files access setting for the app. */
    private static void allFilesAccess(int mode) {
        // Sets the all-files op mode for the app's own uid and package, which the update button
        // checks.
        shadowOf(app().getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app().getApplicationInfo().uid, app().getPackageName(), mode);
    }

    private static void idleFor(long ms) {
        // The end time is fixed once, and waitFor polls until the clock passes it, so this blocks
        // for at least ms milliseconds.
        long end = System.currentTimeMillis() + ms;
        waitFor("idle", () -> System.currentTimeMillis() >= end);
    }
}
