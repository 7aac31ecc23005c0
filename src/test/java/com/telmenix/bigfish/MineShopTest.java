/*
 * Robolectric tests for the Mine tab, the footprint list, the reward-bubble screen and the Shop
 * tab, each run from the main screen against the backend. A test logs in, opens a tab through
 * mineTab or shopTab, finds views by the text they show, taps the nearest clickable ancestor and
 * reads the next started activity as a short class-and-path string through page. Some tests change
 * shared backend data (account role, store lists, config flags, the product catalogue) and put it
 * back in finally blocks, so later tests see the default data. Because page consumes the started
 * intent, each tap must be checked before the next tap.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.staple.dialog.CustomerDialog;
import com.telmenix.bigfish.staple.fragment.QFourFragment;
import com.telmenix.bigfish.staple.fragment.ShopFragment;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.setting.SettingFootprintActivity;
import com.telmenix.bigfish.staple.setting.SettingStealActivity;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.widget.base.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Account;

/** The Mine tab, footprints, reward bubbles and the Shop tab, from the app's start. */
public class MineShopTest extends AppTest {

    // ---- helpers --------------------------------------------------------------------------

    /** Logs in (AppTest.login) and returns the backend's account. */
    private static Account signIn(String mobile) {
        login(mobile);
        // The account is looked up by the token that login stored, so it is the backend record for
        // this session.
        return backend().account(SPUtils.get(RuntimeEnvironment.getApplication(), "TOKEN"));
    }

    /** Main screen, logged in, Mine tab shown with its data. */
    private static View mineTab(HMainActivity main) {
        main.findViewById(R.id.btn_mine).performClick();
        // Waits until the Mine fragment is the visible content and its tv_1 has text, which shows
        // that the profile reply has arrived.
        waitFor("mine tab", () -> shown(main) instanceof QFourFragment
                && ((TextView) shown(main).getView().findViewById(R.id.tv_1)).getText().length() > 0);
        return shown(main).getView();
    }

    private static Fragment shown(HMainActivity main) {
        // Returns the visible fragment hosted in fl_content, or null while none is visible; the
        // waits that call it simply poll again.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && f.isVisible()) return f;
        }
        return null;
    }

    /** The shown TextView with exactly this text. */
    private static TextView text(View root, String text) {
        List<TextView> out = new ArrayList<>();
        // Searches only visible views, depth first, and returns the first match; when nothing
        // matches, the failure lists all shown texts.
        find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), out);
        assertTrue("no view shows " + text + " in " + texts(root), !out.isEmpty());
        return out.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void find(View v, Predicate<View> p, List<T> out) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // The unchecked cast relies on the predicate accepting only views of type T.
        if (p.test(v)) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), p, out);
        }
    }

    /** Taps the row showing the text: the nearest view with a click listener. */
    private static void tap(View root, String text) {
        View v = text(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static void layout(View v) {
        // An exact 1080 by 20000 size lets long lists lay out nearly all their rows, so a
        // RecyclerView creates a child for each and taps by text can reach them.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The H5 page the activity started: class and url. */
    private static String page(Activity from) {
        // Consumes the next started intent, so a second call without a new tap fails on the null
        // check.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page started", i);
        // Keeps only the class name after the last dot; with an extraJumpH5 JSON the url follows
        // with the backend base removed, for example PayH5Activity /h5/vip/role.
        String cls = i.getComponent().getShortClassName().replaceAll(".*\\.", "");
        JSONObject bean = JSON.parseObject(i.getStringExtra("extraJumpH5"));
        return bean == null ? cls : cls + " " + bean.getString("url").replace(backend().getBaseUrl(), "");
    }

    private static String url(String path) {
        return backend().getBaseUrl() + path;
    }

    // ---- Mine tab ---------------------------------------------------------------------------

    @Test
    public void mineTabShowsProfileBadgeAndCopiesInviteCode() {
        HMainActivity main = mainScreen();
        Account a = signIn("13800000000");
        View mine = mineTab(main);
        List<String> shown = texts(mine);
        assertTrue(shown.toString(), shown.contains(a.nickname));
        assertTrue(shown.toString(), shown.contains("ID：" + a.inviteCode));
        assertTrue(shown.toString(), shown.contains("享受1.0倍收益中"));
        // The stored avatar is the account's value with its ${base} placeholder replaced by the
        // backend's base URL.
        assertEquals(a.avatar.replace("${base}", backend().getBaseUrl()), SPUtils.get(main, "AVATAR"));
        // getCreatedFromResId shows which drawable resource the badge was set from.
        assertEquals(R.mipmap.ic_vip_11, shadowOf(((android.widget.ImageView) mine.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());
        // Orders row, benefit cards, learning history and banner are served, so all are shown.
        for (int id : new int[]{R.id.ll_order, R.id.ll_equity, R.id.ll_log, R.id.ll_banner, R.id.rl, R.id.ll_check_1}) {
            assertEquals(View.VISIBLE, mine.findViewById(id).getVisibility());
        }
        // Tapping tv_2 copies the invite code alone, without its prefix, to the clipboard and
        // toasts.
        mine.findViewById(R.id.tv_2).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.inviteCode, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabRowsOpenWhatTheCodeNames() {
        HMainActivity main = mainScreen();
        signIn("13800000000");
        View mine = mineTab(main);
        // Each tap is followed by page(main), which consumes that tap's intent and keeps the
        // checks in step.
        mine.findViewById(R.id.ll_setting).performClick();
        assertEquals("SettingInfoActivity", page(main));
        mine.findViewById(R.id.tv_vip_btn).performClick();
        assertEquals("PayH5Activity /h5/vip/role", page(main));
        mine.findViewById(R.id.ll_today_money).performClick();
        assertEquals("PayH5Activity /h5/vip/benefit", page(main));
        mine.findViewById(R.id.tv_order_all).performClick();
        assertEquals("PayH5Activity /h5/order/list", page(main));
        tap(mine, "待付款");
        assertEquals("PayH5Activity /h5/order/list?status=1", page(main));
        tap(mine, "积分");
        assertEquals("PayH5Activity /h5/coin/detail", page(main));
        tap(mine, "我的足迹");
        assertEquals("SettingFootprintActivity", page(main));
        tap(mine, "领奖励");
        assertEquals("SettingStealActivity", page(main));
        tap(mine, "健康测评");
        assertEquals("PayH5Activity /h5/test/index", page(main));
        // Benefit cards: type 1 opens the page without a title bar.
        RecyclerView equity = mine.findViewById(R.id.rv_equity);
        // The rows exist because mineTab has already laid the tab out with the equity cards
        // loaded.
        equity.getChildAt(0).performClick();
        assertEquals("PayH5Activity /h5/vip/benefit?id=1", page(main));
        equity.getChildAt(1).performClick();
        assertEquals("PayNoTitleH5Activity /h5/vip/benefit?id=2", page(main));
        // Customer service and tutor open the QR dialog.
        tap(mine, "在线客服");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        mine.findViewById(R.id.ll_teacher).performClick();
        Dialog tutor = ShadowDialog.getLatestDialog();
        assertTrue(tutor instanceof CustomerDialog);
        assertEquals("扫码添加导师微信~", ((TextView) tutor.findViewById(R.id.tv_1)).getText().toString());
    }

    /** Taps the banner page now shown. */
    private static void tapBanner(com.youth.banner.Banner banner) {
        // The first child of ViewPager2 is its inner RecyclerView; the shown page is the child
        // whose adapter position equals the banner's current item.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAdapterPosition(pages.getChildAt(i)) == banner.getCurrentItem()) {
                pages.getChildAt(i).performClick();
                return;
            }
        }
        // Fails when the current page has no laid-out child, which happens after setCurrentItem
        // until layout runs again.
        throw new AssertionError("banner page " + banner.getCurrentItem() + " not laid out");
    }

    @Test
    public void mineBannerJumpsAsBannerIndexJumpSays() {
        HMainActivity main = mainScreen();
        signIn("13800000000");
        View mine = mineTab(main);
        com.youth.banner.Banner banner = mine.findViewById(R.id.banner);
        // Two real banners; with them, item 2 shows the second one here, so that tap opens the
        // other target.
        assertEquals(2, banner.getRealCount());
        tapBanner(banner);
        assertEquals("PayH5Activity /h5/vip/role", page(main));
        banner.setCurrentItem(2, false);
        // Lays the tab out again so the newly current page gets a child view to tap.
        layout(mine);
        tapBanner(banner);
        assertEquals("FoodHomeActivity", page(main));
    }

    @Test
    public void memberBadgeFollowsRoleAndExpiryAndRoleUrlType1OpensWithoutTitle() {
        HMainActivity main = mainScreen();
        Account a = signIn("13900000000");
        JSONObject urls = backend().data("user").getJSONObject("urls");
        // isRole 4 with an expiry one second in the past; the changes below touch shared backend
        // objects and are undone in finally.
        a.isRole = 4;
        a.store.put("role_expire", System.currentTimeMillis() - 1000);
        urls.put("role_url_type", 1);
        try {
            View mine = mineTab(main);
            // An expired top-level membership shows the badge one level lower.
            assertEquals(R.mipmap.ic_vip_14, shadowOf(((android.widget.ImageView) mine.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());
            assertEquals("享受3.0倍收益中", ((TextView) mine.findViewById(R.id.tv_vip_btn)).getText().toString());
            // With role_url_type 1, both the badge and the points row open the no-title H5 screen.
            mine.findViewById(R.id.iv_vip).performClick();
            assertEquals("PayNoTitleH5Activity /h5/vip/role", page(main));
            tap(mine, "积分");
            assertEquals("PayNoTitleH5Activity /h5/coin/detail", page(main));
        } finally {
            a.isRole = 0;
            a.store.remove("role_expire");
            urls.put("role_url_type", 0);
        }
    }

    @Test
    public void checkModeHidesVipBlockCheckRowAndEquity() {
        JSONObject info = backend().data("config").getJSONObject("info");
        // mainScreen runs after this change, so the config it fetches carries check_mode 1, which
        // becomes the CHECK_MODE preference.
        info.put("check_mode", 1);
        try {
            HMainActivity main = mainScreen();
            Account a = signIn("13800000000");
            assertTrue(SPUtils.getBoolean(main, "CHECK_MODE"));
            View mine = mineTab(main);
            // Check mode hides these three blocks, while the nickname and the menu list stay
            // shown.
            for (int id : new int[]{R.id.ll_check_1, R.id.rl, R.id.ll_equity}) {
                assertEquals(View.GONE, mine.findViewById(id).getVisibility());
            }
            assertTrue(texts(mine).contains(a.nickname));
            assertEquals(View.VISIBLE, mine.findViewById(R.id.rv_first).getVisibility());
        } finally {
            info.put("check_mode", 0);
        }
    }

    // ---- Footprints -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static List<JSONObject> footprints(Account a) {
        // The backend keeps footprints as a list in the account store; tests edit that list in
        // place.
        return (List<JSONObject>) a.store.get("footprints");
    }

    private static SettingFootprintActivity footprintScreen(HMainActivity main) {
        tap(mineTab(main), "我的足迹");
        return next(main, SettingFootprintActivity.class);
    }

    @Test
    public void footprintsPageByTenAndRowOpensItsPage() {
        HMainActivity main = mainScreen();
        Account a = signIn("13900000000");
        // Saves the current list, then fills in 12 entries: one priced product and eleven
        // articles, so a page of 10 leaves 2 for page two.
        List<JSONObject> saved = new ArrayList<>(footprints(a));
        footprints(a).clear();
        for (int i = 1; i <= 12; i++) {
            JSONObject f = new JSONObject(true);
            f.put("title", (i == 1 ? "枸杞菊花茶 " : "养生文章") + i);
            f.put("source", i == 1 ? "product" : "article");
            f.put("price", i == 1 ? "29.90" : "");
            f.put("url", url("/h5/item/" + i));
            f.put("add_date", "2026-01-01");
            footprints(a).add(f);
        }
        try {
            SettingFootprintActivity fp = footprintScreen(main);
            RecyclerView rv = fp.rv;
            waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
            // Idles the looper so the rows of the first page are bound before their views are
            // read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Products show their price; articles keep the price slot invisible.
            assertEquals("￥29.90", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_1)).getText().toString());
            assertEquals(View.INVISIBLE, rv.getChildAt(1).findViewById(R.id.tv_1).getVisibility());
            // A failed page 2 is asked for again on the next scroll to the end.
            backend().fail("/app/user/user/footprint", 1);
            rv.scrollBy(0, 10000);
            waitFor("failed page", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("503"));
            assertEquals(10, rv.getAdapter().getItemCount());
            // Scrolling away and back to the end asks for page two again.
            rv.scrollBy(0, -10000);
            rv.scrollBy(0, 10000);
            waitFor("second page", () -> rv.getAdapter().getItemCount() == 12);
            // A short page ends paging.
            rv.scrollBy(0, 10000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(12, rv.getAdapter().getItemCount());
            // Lays the list out so the row for entry 12 has a view to tap.
            layout(rv);
            tap(rv, "养生文章12");
            assertEquals("PayH5Activity /h5/item/12", page(fp));
        } finally {
            footprints(a).clear();
            footprints(a).addAll(saved);
        }
    }

    @Test
    public void newAccountStartsWithNoFootprintsOrStudyHistory() {
        HMainActivity main = mainScreen();
        register("13766050001");
        View mine = mineTab(main);
        // The footprint counter's parent shows only a count of 0 and its label.
        assertEquals(java.util.Arrays.asList("0", "我的足迹"), texts((View) text(mine, "我的足迹").getParent()));
        // A new account has no study history, so that block is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_log).getVisibility());
        SettingFootprintActivity fp = footprintScreen(main);
        // An empty footprint reply shows the no-data panel in place of the list.
        waitFor("no data panel", () -> fp.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fp.rv.getVisibility());
    }

    // ---- Reward bubbles ---------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static List<JSONObject> bubbles(Account a) {
        return (List<JSONObject>) a.store.get("bubbles");
    }

    /** The bubbles screen from the Mine icon, with its rows laid out. */
    private static RecyclerView bubbleRows(HMainActivity main) {
        View mine = mineTab(main);
        // The bubbles float forever; frames then run only as the clock moves, as on a device.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        tap(mine, "领奖励");
        SettingStealActivity steal = next(main, SettingStealActivity.class);
        RecyclerView rv = steal.findViewById(R.id.rv);
        waitFor("bubbles", () -> rv.getAdapter().getItemCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return rv;
    }

    @Test
    public void nonMemberBubbleGetsMembersOnlyDialog() {
        HMainActivity main = mainScreen();
        Account a = signIn("13800000000");
        RecyclerView rv = bubbleRows(main);
        // (n + 2) / 3 rounds n / 3 up: with n = 5, 7 / 3 gives 2 rows.
        int n = bubbles(a).size();
        // Rows of three: 5 bubbles give 3 + 2.
        assertEquals((n + 2) / 3, rv.getAdapter().getItemCount());
        // Each bubble shows a plus sign with its coin, a line break, then the award name.
        assertEquals("+" + bubbles(a).get(0).getString("coin") + "\n" + bubbles(a).get(0).getString("award_name"),
                ((TextView) rv.getChildAt(0).findViewById(R.id.tv_1)).getText().toString());
        // A non-member's tap shows a dialog; the positive button opens the membership page, and
        // the bubble count and the stored coin stay as they were.
        rv.getChildAt(0).findViewById(R.id.rl_1).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员才可以领取哦~", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("PayH5Activity /h5/vip/open", page((Activity) rv.getContext()));
        assertEquals(n, bubbles(a).size());
        assertEquals(null, a.store.get("coin"));
    }

    @Test
    public void memberClaimsBubble() {
        HMainActivity main = mainScreen();
        Account a = signIn("13900000000");
        // isRole 1 makes the account a member for this test only and is reset in finally.
        a.isRole = 1;
        try {
            RecyclerView rv = bubbleRows(main);
            int n = bubbles(a).size();
            JSONObject first = bubbles(a).get(0);
            View bubble = rv.getChildAt(0).findViewById(R.id.rl_1);
            bubble.performClick();
            // A claim hides the tapped bubble, toasts its coin, removes it from the backend list
            // and stores the coin as a BigDecimal equal to the bubble's.
            waitFor("claimed", () -> bubble.getVisibility() == View.GONE);
            assertEquals("领取成功 +" + first.getString("coin"), ShadowToast.getTextOfLatestToast());
            assertEquals(n - 1, bubbles(a).size());
            assertEquals(first.getBigDecimal("coin"), a.store.get("coin"));
        } finally {
            a.isRole = 0;
        }
    }

    // ---- Shop tab ---------------------------------------------------------------------------

    private static RecyclerView shopTab(HMainActivity main) {
        main.findViewById(R.id.btn_four).performClick();
        // Waits until ShopFragment is the visible content and its list holds at least one product.
        waitFor("shop tab", () -> shown(main) instanceof ShopFragment && !products(shopList(main)).isEmpty());
        return shopList(main);
    }

    private static RecyclerView shopList(HMainActivity main) {
        return shown(main).getView().findViewById(R.id.rv);
    }

    /** Titles of the products the shop list holds, in order. */
    private static List<String> products(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than views, so rows off screen count too; only type-3
        // items carry product lists.
        if (rv.getAdapter() == null) return out;
        for (com.telmenix.bigfish.staple.entity.ShopBean b : ((com.telmenix.bigfish.staple.fragment.shop.index.ShopMultiItemAdapter) rv.getAdapter()).getData()) {
            if (b.getType() == 3) b.getBeanResp().getList().forEach(p -> out.add(p.getTitle()));
        }
        return out;
    }

    /** The catalogue's titles, filtered and sorted as the shop should show them. */
    private static List<String> catalogue(Predicate<JSONObject> filter, String field) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : backend().data("content").getJSONArray("products")) all.add((JSONObject) o);
        List<String> out = new ArrayList<>();
        // Sorts by the given numeric field, highest first. Stream sorting of a list is stable, so
        // ties keep catalogue order, and the shop must show the same order.
        all.stream().filter(filter).sorted((x, y) -> y.getBigDecimal(field).compareTo(x.getBigDecimal(field)))
                .forEach(p -> out.add(p.getString("title")));
        return out;
    }

    private static void search(RecyclerView rv, String keyword) {
        // Lays the list out first because the search box is a row of the list and exists only
        // after layout.
        layout(rv);
        ((TextView) rv.findViewById(R.id.et)).setText(keyword);
        rv.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void shopListsByCategorySortAndKeywordAndOpensProduct() {
        HMainActivity main = mainScreen();
        RecyclerView rv = shopTab(main);
        // Before any choice, the shop lists every product, ordered by its home value.
        assertEquals(catalogue(p -> true, "home"), products(rv));
        layout(rv);
        tap(rv, "养生茶饮");
        List<String> teas = catalogue(p -> p.getIntValue("category_id") == 2, "home");
        waitFor("category " + teas, () -> products(rv).equals(teas));
        layout(rv);
        // The sales sort keeps the category filter chosen above.
        tap(rv, "销量");
        List<String> bySales = catalogue(p -> p.getIntValue("category_id") == 2, "sold_count");
        waitFor("by sales " + bySales, () -> products(rv).equals(bySales));
        // The search applies within the current category and sort.
        search(rv, "菊花");
        List<String> hits = catalogue(p -> p.getIntValue("category_id") == 2 && p.getString("title").contains("菊花"), "sold_count");
        waitFor("search " + hits, () -> products(rv).equals(hits));
        layout(rv);
        tap(rv, "枸杞菊花茶 20袋");
        // peek leaves the intent in place for page to consume; the same intent then builds
        // PayH5Activity to check that the page starts.
        Intent product = shadowOf(main).peekNextStartedActivity();
        assertEquals("PayH5Activity /h5/product/201", page(main));
        assertTrue(org.robolectric.Robolectric.buildActivity(PayH5Activity.class, product).setup().get() != null);
        // The shop banner opens the same product page.
        tapBanner(rv.findViewById(R.id.banner));
        assertEquals("PayH5Activity /h5/product/201", page(main));
    }

    @Test
    public void shopLoadMoreKeepsKeywordAndSort() {
        com.alibaba.fastjson.JSONArray catalogue = backend().data("content").getJSONArray("products");
        List<Object> added = new ArrayList<>();
        // Adds 25 products in category 3, with sales of 101 to 125, so the list runs past a page
        // of 20; finally removes them again.
        for (int i = 1; i <= 25; i++) {
            JSONObject p = new JSONObject(true);
            p.put("id", 800 + i);
            p.put("category_id", 3);
            p.put("sub", 31);
            p.put("title", "艾灸贴 " + i + "片装");
            p.put("image", "");
            p.put("price", "10.00");
            p.put("market_price", "20.00");
            p.put("coupon_price", "1.00");
            p.put("sold_count", String.valueOf(100 + i));
            p.put("commission", "1.00");
            p.put("home", 0);
            added.add(p);
        }
        catalogue.addAll(added);
        try {
            HMainActivity main = mainScreen();
            RecyclerView rv = shopTab(main);
            layout(rv);
            tap(rv, "销量");
            // Without a keyword, the sales sort shows the 20 best sellers across all categories.
            List<String> bySales = catalogue(p -> true, "sold_count").subList(0, 20);
            waitFor("by sales", () -> products(rv).equals(bySales));
            search(rv, "艾灸");
            List<String> all = catalogue(p -> p.getString("title").contains("艾灸"), "sold_count");
            // The search's first page holds the top 20 matches; autoLoadMore asks for the next
            // page, which must keep the keyword and the sort so the list grows to every match in
            // order.
            waitFor("first page", () -> products(rv).equals(all.subList(0, 20)));
            com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = shown(main).getView().findViewById(R.id.refresh_layout);
            refresh.autoLoadMore();
            waitFor("second page " + all, () -> products(rv).equals(all));
            layout(rv);
            // The last match in sales order is reached only through page two; all the added ids
            // start with 8.
            tap(rv, all.get(24));
            assertTrue(page(main).startsWith("PayH5Activity /h5/product/8"));
        } finally {
            catalogue.removeAll(added);
        }
    }

    @Test
    public void shopEmptySearchShowsNoGoodsAndEmptyKeywordClearsFilter() {
        HMainActivity main = mainScreen();
        RecyclerView rv = shopTab(main);
        List<String> all = products(rv);
        // An empty keyword before any search is refused with a toast.
        search(rv, "");
        assertEquals("请输入商品", ShadowToast.getTextOfLatestToast());
        search(rv, "不存在的商品");
        // A search with no hits leaves no products and adds a type-4 item, the no-data row.
        waitFor("no goods", () -> products(rv).isEmpty() && ((com.telmenix.bigfish.staple.fragment.shop.index.ShopMultiItemAdapter) rv.getAdapter())
                .getData().stream().anyMatch(b -> b.getType() == 4));
        layout(rv);
        assertTrue(texts(rv).contains("暂无数据"));
        // After a search, an empty keyword clears the filter.
        search(rv, "");
        waitFor("all products", () -> products(rv).equals(all));
    }
}
