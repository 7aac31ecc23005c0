/*
 * Starts three screens directly, since nothing in the app opens them, and checks each against the
 * test backend. They are the welcome guide after privacy is accepted, the category screen's two
 * lists, and the contribution log after a reward bubble is claimed through the network layer.
 * answer adapts the HTTP listener to a one-slot array that the waits poll. rows lays a list out at
 * a fixed size so that its row texts can be read.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.meshwork.bean.net.MineHttp;
import com.telmenix.bigfish.staple.category.CategoryActivity;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.login.LoginActivity;
import com.telmenix.bigfish.staple.mine.ContributionDetailActivity;
import com.telmenix.bigfish.staple.openinstall.WelcomeActivity;
import com.telmenix.bigfish.widget.base.SPUtils;

import backend.Account;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Screens nothing in the app opens, started as the host would start them. */
public class UnreachedScreensTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A listener that stores the answer, failing on an error. */
    private static IHttpListener answer(String[] into) {
        return new IHttpListener() {
            // A null success body is stored as an empty string, so waits that poll for non-null
            // still finish.
            @Override public void onSuccess(String s) { into[0] = s == null ? "" : s; }
            @Override public void onError(String s) { throw new AssertionError(s); }
        };
    }

    private static List<String> rows(RecyclerView rv) {
        // The list is measured and laid out at exactly 1080x5000 so that its rows are bound, and
        // their texts can then be collected.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return texts(rv);
    }

    @Test
    public void welcomeGuideLeadsToLoginWithoutToken() {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        DialogFragment privacy = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("tag1");
        privacy.getDialog().findViewById(R.id.btn_left).performClick();
        // Accepting privacy on the welcome screen stores the first-load flag as true.
        assertTrue(SPUtils.getBoolean(app(), "IS_FIRST_LOAD"));
        ViewPager vp = welcome.findViewById(R.id.vp);
        assertEquals(4, vp.getAdapter().getCount());
        // Moving to index 3, the fourth and last page, and idling the looper lets the page change
        // enable that page's dot.
        vp.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("last dot selected", ((ViewGroup) welcome.findViewById(R.id.ll)).getChildAt(3).isEnabled());
        vp.findViewWithTag("enter").performClick();
        next(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void categoryShowsCategoriesAndProductsFromBackend() {
        CategoryActivity category = start(CategoryActivity.class, null);
        RecyclerView first = category.findViewById(R.id.rv_first);
        RecyclerView second = category.findViewById(R.id.rv_second);
        waitFor("categories", () -> first.getAdapter().getItemCount() > 1 && second.getAdapter().getItemCount() > 0);
        List<String> expected = new ArrayList<>();
        // The first list starts with a fixed 推荐 entry, followed by each category name from the
        // backend's shop data, in order.
        expected.add("推荐");
        for (Object c : backend().data("content").getJSONObject("shop").getJSONArray("category")) {
            expected.add(((JSONObject) c).getString("name"));
        }
        assertEquals(expected, rows(first));
        assertTrue(rows(second).contains("枸杞菊花茶 20袋"));
    }

    @Test
    public void contributionDetailShowsPointsLog() {
        login("13900000000");
        Account account = backend().account(SPUtils.get(app(), "TOKEN"));
        // One-element arrays let the listener callbacks hand their results to the polling lambdas.
        String[] list = new String[1], claimed = new String[1];
        MineHttp.getInstance().getStealList(app(), answer(list));
        waitFor("bubbles", () -> list[0] != null);
        JSONObject bubble = JSON.parseObject(list[0]).getJSONArray("rs_list").getJSONObject(0);
        account.isRole = 1; // claiming a reward bubble (which writes the points log) needs membership
        try {
            MineHttp.getInstance().doSteal(app(), bubble.getString("id"), answer(claimed));
            waitFor("claim", () -> claimed[0] != null);
        } finally {
            account.isRole = 0;
        }

        ContributionDetailActivity detail = start(ContributionDetailActivity.class, null);
        RecyclerView rv = detail.findViewById(R.id.rv);
        waitFor("log", () -> rv.getAdapter().getItemCount() > 1);
        List<String> shown = rows(rv);
        // The first row shows the account's current coin total. The claim must appear as a 领取 line
        // with the bubble's award name, together with its +coin amount.
        assertEquals(account.store.get("coin").toString(), shown.get(0));
        assertTrue(shown.containsAll(Arrays.asList("领取" + bubble.getString("award_name"), "+" + bubble.getString("coin"))));
    }
}
