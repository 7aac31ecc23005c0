/*
 * Walks the home tab, the knowledge encyclopedia reached from its first tile and the share sheet
 * in the title bar. It checks each screen's texts and the activity or web URL that each tap
 * starts. The helpers lay lists out by hand: row() measures a RecyclerView so the wanted position
 * is bound, count() treats a missing adapter as zero, url() takes the target URL from the JSON in
 * an extraJumpH5 extra, and screen() gathers a detail page's texts together with every row of its
 * list. encyclopedia() and knowledgeHome() open the encyclopedia and wait for its home to load;
 * four of the tests start from there.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telmenix.bigfish.staple.fragment.QFirstFragment;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.homehealth.home.FoodHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.IllHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.MedicalHomeActivity;
import com.telmenix.bigfish.staple.homehealth.home.YSHomeActivity;
import com.telmenix.bigfish.staple.homehealth.health.AcupointDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.AcupointOneDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.MDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.MHerbsDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.MNormalDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.MedicalListActivity;
import com.telmenix.bigfish.staple.homehealth.health.MedicalListSearchActivity;
import com.telmenix.bigfish.staple.homehealth.health.SolarActivity;
import com.telmenix.bigfish.staple.homehealth.health.SolarDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.ZYListActivity;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.share.dialog.ShareListDialogFragment;
import com.telmenix.bigfish.staple.newfragment.FMedicalActivity;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.widget.base.SPUtils;

import backend.ApiError;
import backend.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Home feed (tab 1), the knowledge encyclopedia and the title-bar share sheet, against the backend replacement. */
public class HomeKnowledgeTest extends AppTest {

    /** Lays the list out and returns the row view at the adapter position. */
    private static View row(RecyclerView rv, int position) {
        // The height is measured up to 20000 px but laid out at no less than 1920, so a short list
        // still gets a full screen and a long one binds rows far down.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1920));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Fails with the position named when the row lies outside what was laid out, rather than
        // with a null holder.
        assertTrue("row " + position + " shown", h != null);
        return h.itemView;
    }

    private static int count(RecyclerView rv) {
        // Zero until a list's first answer sets its adapter, so waits can poll count() before
        // then.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String url(Intent i) {
        // extraJumpH5 holds a JSON object whose url field is the target; for example, tapping the
        // first article of the category list gives the base URL plus /h5/article/103.
        return com.alibaba.fastjson.JSON.parseObject(i.getStringExtra("extraJumpH5")).getString("url");
    }

    @Test
    public void homeFeedToKnowledgeListAndDetail() {
        HMainActivity main = mainScreen();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(home instanceof QFirstFragment);
        RecyclerView feed = home.getView().findViewById(R.id.rv);
        // More than one item means article rows follow the header row.
        waitFor("home feed", () -> count(feed) > 1);
        // Header: search bar, body icons, the five tiles and the category tabs.
        View header = row(feed, 0);
        // Row 0 is the header; its texts include the search hint, the body-test icon, tiles and
        // category tabs.
        assertTrue(texts(header).containsAll(Arrays.asList("搜索养生知识、食材、症状", "体质测试", "中医知识", "疾病百科", "推荐", "中医")));
        RecyclerView tabs = header.findViewById(R.id.rv_3);
        // The header's category tab list holds six tabs.
        assertEquals(6, count(tabs));
        // The "中医" tab (cid 2) reloads the articles of that category, newest first.
        row(tabs, 2).findViewById(R.id.rl).performClick();
        row(feed, 0); // a frame is drawn before the answer arrives
        // After the reload, the feed holds the header plus three articles of that category.
        waitFor("category list", () -> count(feed) == 4);
        // The first text of the first article row is its title.
        assertEquals("舌象能看出哪些健康信号", texts(row(feed, 1)).get(0));
        // An article opens its web page; so does a body icon.
        row(feed, 1).findViewById(R.id.ll_1).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the tap just made.
        assertEquals(backend().getBaseUrl() + "/h5/article/103", url(shadowOf(main).getNextStartedActivity()));
        // The first body icon opens the body test web page.
        row(header.findViewById(R.id.rv_1), 0).findViewById(R.id.ll).performClick();
        assertEquals(backend().getBaseUrl() + "/h5/test/body", url(shadowOf(main).getNextStartedActivity()));
        // Tiles 2-5 open their encyclopedias; tile 1 the knowledge encyclopedia.
        RecyclerView tiles = header.findViewById(R.id.rv_2);
        // Targets of tiles 1 to 4; the loop indexes them with i - 1.
        Class<?>[] targets = {YSHomeActivity.class, FoodHomeActivity.class, MedicalHomeActivity.class, IllHomeActivity.class};
        for (int i = 1; i <= 4; i++) {
            row(tiles, i).findViewById(R.id.ll).performClick();
            assertEquals(targets[i - 1].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Tile 0 is checked last because it opens the encyclopedia, which the rest of the test
        // continues in.
        row(tiles, 0).findViewById(R.id.ll).performClick();
        FMedicalActivity knowledge = next(main, FMedicalActivity.class);
        View page = knowledgeHome(knowledge);
        // The encyclopedia home lists its five categories; position 0 is 中成药.
        assertTrue(texts(page).containsAll(Arrays.asList("中成药", "中药材", "穴位", "疗法", "望诊")));
        // 中成药 -> the medicine list -> a medicine's detail.
        row(page.findViewById(R.id.rv), 0).findViewById(R.id.ll).performClick();
        MedicalListActivity list = next(knowledge, MedicalListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv);
        waitFor("medicine list", () -> count(rows) > 0);
        // The medicine list's first answer holds eight entries.
        assertEquals(8, count(rows));
        assertTrue(texts(row(rows, 0)).contains("六味地黄丸"));
        row(rows, 0).findViewById(R.id.ll).performClick();
        MDetailActivity detail = next(list, MDetailActivity.class);
        // Waits for the detail's section list so that screen() can read every section.
        waitFor("medicine detail", () -> count(detail.findViewById(R.id.rv)) > 0);
        assertTrue(screen(detail).containsAll(Arrays.asList("六味地黄丸", "滋阴补肾", "熟地黄、山茱萸、山药、泽泻、牡丹皮、茯苓。", "功能主治", "禁忌", "药理研究")));
    }

    @Test
    public void checkModeHidesTheHomeHeader() {
        // Turns check mode on in the backend config before the main screen loads; the finally
        // block sets it back to 0 so later tests get the normal home.
        backend().data("config").getJSONObject("info").put("check_mode", 1);
        try {
            HMainActivity main = mainScreen();
            RecyclerView feed = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView().findViewById(R.id.rv);
            waitFor("home feed", () -> count(feed) > 1);
            feed.scrollToPosition(0); // the hidden header has no height: lay it out from the top
            View head = row(feed, 0);
            // The header row stays shown, but its top block, search bar and tiles are all hidden.
            assertEquals(View.GONE, head.findViewById(R.id.ll_top).getVisibility());
            assertTrue(head.isShown());
            assertFalse(head.findViewById(R.id.ll_search).isShown());
            assertFalse(head.findViewById(R.id.rv_2).isShown());
            // Article rows still follow the collapsed header.
            assertTrue(texts(row(feed, 1)).size() > 0);
        } finally {
            backend().data("config").getJSONObject("info").put("check_mode", 0);
        }
    }

    /** From the app's start: home tab, tile 1 (中医知识). */
    private static FMedicalActivity encyclopedia() {
        HMainActivity main = mainScreen();
        RecyclerView feed = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView().findViewById(R.id.rv);
        waitFor("home feed", () -> count(feed) > 1);
        // Row 0 of the feed is the header, and position 0 of its tile list rv_2 is the 中医知识 tile.
        row(row(feed, 0).findViewById(R.id.rv_2), 0).findViewById(R.id.ll).performClick();
        return next(main, FMedicalActivity.class);
    }

    /** The encyclopedia's page inside FMedicalActivity, once the knowledge home has loaded. */
    private static View knowledgeHome(FMedicalActivity knowledge) {
        // The encyclopedia page is the fragment in fl_address_new_content; items in its card list
        // rv_1 mark that the knowledge home has loaded.
        View page = knowledge.getSupportFragmentManager().findFragmentById(R.id.fl_address_new_content).getView();
        waitFor("knowledge home", () -> count(page.findViewById(R.id.rv_1)) > 0);
        return page;
    }

    /** Texts of the screen's list (rv) rows, after the texts shown above it. */
    private static java.util.List<String> screen(Activity a) {
        // Texts of the whole window come first, then each list row, laid out one at a time, so
        // rows below the first screen are included too.
        java.util.List<String> out = texts(a.getWindow().getDecorView());
        RecyclerView rv = a.findViewById(R.id.rv);
        for (int i = 0; i < count(rv); i++) out.addAll(texts(row(rv, i)));
        return out;
    }

    @Test
    public void knowledgeArticlesVisceraCasesAndTherapy() {
        FMedicalActivity knowledge = encyclopedia();
        View page = knowledgeHome(knowledge);
        // A diagnosis card opens its knowledge article (type 1).
        row(page.findViewById(R.id.rv_1), 0).findViewById(R.id.ll).performClick();
        MNormalDetailActivity article = next(knowledge, MNormalDetailActivity.class);
        waitFor("knowledge detail", () -> count(article.findViewById(R.id.rv_1)) > 0);
        // Lays the article's section list out before the window's texts are read.
        row(article.findViewById(R.id.rv_1), 0);
        assertTrue(screen(article).containsAll(Arrays.asList("望诊", "望诊是医生用眼睛观察病人神、色、形、态及舌象的方法。", "得神与失神")));
        // A viscera group opens on tap; its organ opens the viscera article (type 2).
        View group = row(page.findViewById(R.id.rv_3), 0);
        group.findViewById(R.id.ll).performClick();
        row(group.findViewById(R.id.rv), 0).findViewById(R.id.ll).performClick();
        MNormalDetailActivity organ = next(knowledge, MNormalDetailActivity.class);
        waitFor("viscera detail", () -> count(organ.findViewById(R.id.rv_1)) > 0);
        row(organ.findViewById(R.id.rv_1), 0);
        // The organ page shows the organ's name, its summary and a related symptom.
        assertTrue(screen(organ).containsAll(Arrays.asList("心", "心主血脉，主神明，为五脏六腑之大主。", "心悸气短")));
        // The case card lists the articles, a page of ten; a row opens its web page.
        row(page.findViewById(R.id.rv_2), 0).findViewById(R.id.ll).performClick();
        ZYListActivity cases = next(knowledge, ZYListActivity.class);
        RecyclerView rows = cases.findViewById(R.id.rv);
        waitFor("case list", () -> count(rows) > 0);
        // Exactly ten rows: one page of the case list.
        assertEquals(10, count(rows));
        assertTrue(texts(row(rows, 0)).contains("秋冬润燥，这三种食物最适合"));
        row(rows, 0).findViewById(R.id.ll).performClick();
        assertEquals(backend().getBaseUrl() + "/h5/article/101", url(shadowOf(cases).getNextStartedActivity()));
        // The therapy tile opens the therapy web page from the knowledge home.
        row(page.findViewById(R.id.rv), 3).findViewById(R.id.ll).performClick();
        Intent therapy = shadowOf(knowledge).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), therapy.getComponent().getClassName());
        // The expected URL is the content's cure_url with ${base} replaced by the backend's base
        // URL.
        assertEquals(backend().data("content").getJSONObject("home").getString("cure_url").replace("${base}", backend().getBaseUrl()), url(therapy));
    }

    @Test
    public void acupointsAndSolarTerms() {
        FMedicalActivity knowledge = encyclopedia();
        View page = knowledgeHome(knowledge);
        // 穴位: the first meridian's points; a point opens its detail.
        row(page.findViewById(R.id.rv), 2).findViewById(R.id.ll).performClick();
        AcupointDetailActivity acupoints = next(knowledge, AcupointDetailActivity.class);
        RecyclerView points = acupoints.findViewById(R.id.rv_1);
        waitFor("acupoint list", () -> count(points) > 0);
        // rv holds the meridians and rv_1 the points of the one selected, here 手太阴肺经 with 列缺
        // first.
        assertTrue(texts(row(acupoints.findViewById(R.id.rv), 0)).contains("手太阴肺经"));
        assertTrue(texts(row(points, 0)).contains("列缺"));
        row(points, 0).findViewById(R.id.ll).performClick();
        AcupointOneDetailActivity point = next(acupoints, AcupointOneDetailActivity.class);
        waitFor("acupoint detail", () -> count(point.findViewById(R.id.rv)) > 0);
        assertTrue(screen(point).containsAll(Arrays.asList("列缺", "liè quē", "主治", "止咳平喘，通经活络。", "配穴")));
        // The solar-term card lists the terms by season; a term opens its detail.
        row(page.findViewById(R.id.rv_6), 0).findViewById(R.id.ll).performClick();
        SolarActivity solar = next(knowledge, SolarActivity.class);
        RecyclerView seasons = solar.findViewById(R.id.rv);
        // Four seasons, each row holding its own inner list of terms.
        waitFor("solar terms", () -> count(seasons) == 4);
        View first = row(seasons, 0);
        RecyclerView terms = first.findViewById(R.id.rv);
        // The first season holds six terms.
        assertEquals(6, count(terms));
        // The first term's name, its first text, is kept to check the title on its detail page.
        String term = texts(row(terms, 0)).get(0);
        row(terms, 0).findViewById(R.id.ll).performClick();
        SolarDetailActivity detail = next(solar, SolarDetailActivity.class);
        waitFor("solar detail", () -> count(detail.findViewById(R.id.rv)) > 0);
        assertTrue(screen(detail).containsAll(Arrays.asList(term, "(1)精神调养", "(2)饮食调养")));
    }

    @Test
    public void herbSearchFindsOneAndThenNothing() {
        FMedicalActivity knowledge = encyclopedia();
        // Position 1 of the category list is 中药材, which opens the same list activity used for
        // medicines.
        row(knowledgeHome(knowledge).findViewById(R.id.rv), 1).findViewById(R.id.ll).performClick();
        MedicalListActivity herbs = next(knowledge, MedicalListActivity.class);
        waitFor("herb list", () -> count(herbs.findViewById(R.id.rv)) > 0);
        herbs.findViewById(R.id.ll_search).performClick();
        MedicalListSearchActivity search = next(herbs, MedicalListSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.rv_3);
        EditText et = search.findViewById(R.id.et);
        // Searching with the box still empty is refused with a toast.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索中药材名称", ShadowToast.getTextOfLatestToast());
        et.setText("人参");
        search.findViewById(R.id.tv_search).performClick();
        waitFor("search result", () -> count(found) > 0);
        // 人参 matches exactly one herb.
        assertEquals(1, count(found));
        row(found, 0).findViewById(R.id.ll).performClick();
        MHerbsDetailActivity herb = next(search, MHerbsDetailActivity.class);
        waitFor("herb detail", () -> count(herb.findViewById(R.id.rv)) > 0);
        assertTrue(screen(herb).containsAll(Arrays.asList("人参", "补气、安神", "功能主治", "不适宜人群")));
        // A name that matches nothing shows the no-data view instead of the list.
        et.setText("不存在的药");
        search.findViewById(R.id.tv_search).performClick();
        waitFor("empty result", () -> search.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, found.getVisibility());
    }

    private static ShareListDialogFragment shareSheet(Activity a) {
        // ll_title_right is the title bar's share icon.
        a.findViewById(R.id.ll_title_right).performClick();
        FragmentActivity f = (FragmentActivity) a;
        // The sheet appears after the tap, so the wait polls for its tag, and idling then lets its
        // dialog and list finish showing.
        waitFor("share sheet", () -> f.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (ShareListDialogFragment) f.getSupportFragmentManager().findFragmentByTag("shareDialog");
    }

    /** Taps the share-sheet item with this name. */
    private static void tap(ShareListDialogFragment sheet, String name) {
        RecyclerView rv = sheet.getDialog().findViewById(R.id.rv);
        for (int i = 0; i < count(rv); i++) {
            View item = row(rv, i);
            if (texts(item).contains(name)) {
                item.findViewById(R.id.ll).performClick();
                // Idles after the tap so that the toast or clipboard write it causes is done
                // before the caller checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no share item " + name);
    }

    private static String clipboard(Activity a) {
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read from the first item of the primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void titleBarShareSheet() {
        FMedicalActivity knowledge = encyclopedia();
        row(knowledgeHome(knowledge).findViewById(R.id.rv), 2).findViewById(R.id.ll).performClick();
        AcupointDetailActivity screen = next(knowledge, AcupointDetailActivity.class);
        // Logged out: the share icon opens the login screen.
        screen.findViewById(R.id.ll_title_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The next tap on the share icon is made logged in, so it opens the sheet instead of the
        // login screen.
        login("13800000000");
        // Logged in: the sheet offers the apps and copy; an app is not ready yet.
        ShareListDialogFragment sheet = shareSheet(screen);
        // Items appear in this order: four apps, then 复制.
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "企业微信", "复制"), texts(sheet.getDialog().findViewById(R.id.rv)));
        tap(sheet, "微信");
        assertEquals("未就绪，请稍后再来~", ShadowToast.getTextOfLatestToast());
        // Copy puts the share link from the server on the clipboard.
        tap(shareSheet(screen), "复制");
        // The invite code belongs to the logged-in backend account; every copied link below ends
        // with it.
        String ic = backend().account(SPUtils.get(screen, "TOKEN")).inviteCode;
        // When the share request succeeds, the link is the server's share path with the invite
        // code as the ic parameter.
        assertEquals(backend().getBaseUrl() + "/h5/share/acp?ic=" + ic, clipboard(screen));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // When the share request fails outright (server down), the sheet still opens with the default share.
        backend().fail("/app/user/user/share", 1);
        tap(shareSheet(screen), "复制");
        // Fallback link: the config's share_info url with ${base} replaced, followed directly by
        // the invite code.
        assertEquals(backend().data("config").getJSONObject("info").getJSONObject("share_info").getString("url").replace("${base}", backend().getBaseUrl()) + ic, clipboard(screen));
        // When the server refuses, the default share (the config's share_info plus the invite code) is used.
        BackendServer.Handler share = backend().handler("/app/user/user/share");
        // The replacement answers every share request with an ApiError of code 0.
        backend().route("/app/user/user/share", r -> { throw new ApiError(0, "分享暂不可用"); });
        try {
            tap(shareSheet(screen), "复制");
        } finally {
            backend().route("/app/user/user/share", share);
        }
        // A refusal gives the same fallback link as a failed request.
        assertEquals(backend().data("config").getJSONObject("info").getJSONObject("share_info").getString("url").replace("${base}", backend().getBaseUrl()) + ic, clipboard(screen));
    }
}
