/*
 * Robolectric tests that drive the nearby-stores tab of the main screen through its views. A
 * permission answer, a city picked in a popup, a category tap and a keyword search each reload the
 * list, and the helpers read it back as store names in row order. Store detail screens are opened
 * from the list and checked for the dial and navigation intents they start from bottom-sheet
 * choices. Each tap idles the main looper so posted work runs before the next check. The last test
 * checks that the fragment factory returns a new fragment once its host is destroyed.
 */
package com.telmenix.bigfish;

import static com.telmenix.bigfish.WellnessTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.meshwork.bean.entity.LocationItem;
import com.telmenix.bigfish.staple.newfragment.NSecondFragment;
import com.telmenix.bigfish.staple.newfragment.second.detail.StoreDetail1Activity;
import com.telmenix.bigfish.staple.newfragment.second.detail.StoreDetail2Activity;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.widget.base.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Nearby clinics and pharmacies (tab 2). */
public class NearbyTest extends AppTest {
    /**
     * Coarse comes before fine, and the first test compares this array as a list with the
     * requested permissions, so the order matters.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void storesByChosenCityCategoryAndKeyword() {
        HMainActivity main = mainScreen();
        main.findViewById(R.id.btn_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Location refused: the list follows the city the server picks, until the user chooses one.
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // The user reads the request before refusing; the tab drops a reload within 200 ms of the last one.
        long read = System.currentTimeMillis() + 250;
        // The deadline is fixed once and waitFor only polls the clock. That gives 250 ms, 50 ms
        // past the 200 ms window, so the reload triggered by the refusal is not dropped.
        waitFor("the user to read the request", () -> System.currentTimeMillis() > read);
        // Both entries of LOCATION are refused, in the same order they were requested.
        main.onRequestPermissionsResult(1011, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The expected names are compared as one ordered list, so an extra, missing or reordered
        // row keeps the wait from passing.
        waitStores(main, "杭州仁心中医馆", "西湖推拿理疗中心", "同心大药房(武林店)", "百草堂药房(滨江店)");
        // The tab button shows the chosen city with a space between its characters.
        assertEquals("杭 州", ((TextView) main.findViewById(R.id.btn_second)).getText().toString());

        // The city picker: provinces, then their cities.
        tap(list(main), "定位");
        // The picker is the application's latest popup window. Both taps below search this one
        // content view, so the province list and the city list must live in the same popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(pop, "广东省");
        tap(pop, "广州市");
        waitStores(main, "广州岭南中医门诊部", "采芝林大药房(北京路店)");
        assertEquals("广 州", ((TextView) main.findViewById(R.id.btn_second)).getText().toString());

        // Tapping the category leaves only the one pharmacy in the chosen city.
        tap(list(main), "药房");
        waitStores(main, "采芝林大药房(北京路店)");
        ((EditText) list(main).findViewById(R.id.et)).setText("不存在的药房");
        list(main).findViewById(R.id.tv_search).performClick();
        // The wait looks for the no-data label among the shown texts, because an empty result
        // leaves no store rows to wait on.
        waitFor("nothing found", () -> texts(list(main)).contains(main.getString(R.string.lbl_no_data)));
        // Arrays.asList() with no arguments is an empty list, so any leftover row fails the test.
        assertEquals(Arrays.asList(), stores(main));
    }

    @Test
    public void storeDetailsCallAndNavigate() {
        HMainActivity main = mainScreen();
        // A position saved from an earlier fix; location is allowed, but no new AMap fix arrives here.
        SPUtils.put(RuntimeEnvironment.getApplication(), "LOCATION_BEAN", JSON.toJSONString(new LocationItem("30.279", "120.129")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        main.findViewById(R.id.btn_second).performClick();
        waitStores(main, "西湖推拿理疗中心", "同心大药房(武林店)", "杭州仁心中医馆", "百草堂药房(滨江店)");

        openStore(main, "西湖推拿理疗中心");
        // Clinics and pharmacies open different detail activity classes. next returns the one
        // started from main, cast to the class given.
        StoreDetail1Activity clinic = next(main, StoreDetail1Activity.class);
        // contentEquals compares directly with the CharSequence from getText, and stays false
        // until the detail data has been bound.
        waitFor("clinic detail", () -> "杭州市西湖区文三路90号".contentEquals(((TextView) clinic.findViewById(R.id.tv_address)).getText()));
        // Two numbers: the user picks the second one.
        clinic.findViewById(R.id.tv_phone).performClick();
        // sheet finds the bottom dialog by its tag, and the tap picks the second of the two
        // numbers it lists.
        tap(sheet(clinic), "13800001111");
        Intent dial = shadowOf(clinic).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001111", dial.getDataString());
        // Navigation hands the address to the installed AMap app.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering this package with the PackageManager shadow makes the app see the navigation
        // app as installed, so the sheet offers it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        clinic.findViewById(R.id.tv_local).performClick();
        tap(sheet(clinic), "高德地图");
        Intent nav = shadowOf(clinic).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString().startsWith("amapuri://route/plan/"));
        assertEquals("杭州市西湖区文三路90号", nav.getData().getQueryParameter("dname"));
        // The coordinates are parsed and compared with a 1e-6 tolerance, so differences in number
        // formatting in the URI don't fail the check.
        assertEquals(30.279, Double.parseDouble(nav.getData().getQueryParameter("dlat")), 1e-6);
        assertEquals(120.129, Double.parseDouble(nav.getData().getQueryParameter("dlon")), 1e-6);

        // openStore reads main's list again, so the list must still be available after the clinic
        // screen was opened.
        openStore(main, "同心大药房(武林店)");
        StoreDetail2Activity pharmacy = next(main, StoreDetail2Activity.class);
        waitFor("pharmacy detail", () -> "0571-86010003".contentEquals(((TextView) pharmacy.findViewById(R.id.tv_2)).getText()));
        // The pharmacy has a single number, and tapping it starts the dial intent directly, with
        // no sheet.
        pharmacy.findViewById(R.id.tv_2).performClick();
        assertEquals("tel:0571-86010003", shadowOf(pharmacy).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDestroyedListFragmentIsNotHandedOutAgain() {
        // setup() runs the activity through create, start and resume, so the fragment container
        // exists before the add.
        ActivityController<HMainActivity> host = Robolectric.buildActivity(HMainActivity.class).setup();
        NSecondFragment first = NSecondFragment.newInstance();
        // commitNow attaches the fragment synchronously, so it is really added before the host is
        // torn down.
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, first).commitNow();
        // The host goes through pause and stop before destroy, following the lifecycle order.
        host.pause().stop().destroy();
        // assertNotSame compares references, so this fails if newInstance returns the destroyed
        // instance it handed out before.
        assertNotSame(first, NSecondFragment.newInstance());
    }

    // ------------------------------------------------------------------ helpers

    /** The nearby list of tab 2, laid out. */
    private static RecyclerView list(HMainActivity main) {
        // The activity is measured and laid out first, so the RecyclerView has children to read.
        layout(main);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first NSecondFragment found is used; its view holds the outer list with id rv.
            if (f instanceof NSecondFragment) return f.getView().findViewById(R.id.rv);
        }
        throw new AssertionError("tab 2 not shown");
    }

    /** Names of the store rows shown, in order. */
    private static List<String> stores(HMainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(main);
        // Index 0 is skipped: only children from 1 on are searched for nested store lists.
        for (int i = 1; i < rv.getChildCount(); i++) {
            RecyclerView rows = rv.getChildAt(i).findViewById(R.id.rv);
            // A child with no nested list, or with a hidden one, adds no names, so a collapsed
            // section contributes nothing.
            for (int j = 0; rows != null && rows.isShown() && j < rows.getChildCount(); j++) {
                out.add(((TextView) rows.getChildAt(j).findViewById(R.id.tv)).getText().toString());
            }
        }
        return out;
    }

    private static void waitStores(HMainActivity main, String... names) {
        List<String> want = Arrays.asList(names);
        try {
            waitFor("stores " + want, () -> want.equals(stores(main)));
        } catch (AssertionError e) {
            assertEquals(want, stores(main));
        }
    }

    private static void openStore(HMainActivity main, String name) {
        // The name's parent is the row; the click goes to the ll_back view inside that row.
        View row = (View) find(list(main), name).getParent();
        row.findViewById(R.id.ll_back).performClick();
    }

    /** The content of the bottom sheet the activity shows. */
    private static View sheet(Activity a) {
        // Idling first lets a sheet shown by a posted click commit its fragment before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // If no fragment has this tag, the getDialog call throws, which ends the test at this
        // point.
        Dialog d = ((DialogFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("bottomDialog")).getDialog();
        return d.getWindow().getDecorView();
    }

    /** Taps the view showing the text under root, or its nearest parent that reacts to taps. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs from the found view to the first ancestor with a click listener, and fails once
        // the parent is no longer a View.
        while (!v.hasOnClickListeners()) {
            assertTrue("nothing reacts to " + text, v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling after the click runs the reload or screen change it posted before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, String text) {
        // A detached or unmeasured view, such as popup content, gets an exact 1080 px width and up
        // to 20000 px of height, and is laid out at that size before the text search.
        if (root.getParent() == null || root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
        return findText(root, text);
    }
}
