/*
 * Drives the health archive tab end to end under Robolectric. archive() goes from the launcher
 * through the splash dialog into the main screen, logs in, empties the account's backend store and
 * switches to the third tab, then returns the FilesFragment that each test works on. Tests enter
 * readings through the dialogs the tab opens and read results back through text(), lastPoints()
 * and row(). They check both what the screen shows and what the backend account's store holds.
 * account() joins the two sides by finding the backend account from the token the app saved, so it
 * only means something after login.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telmenix.bigfish.staple.fragment.FilesFragment;
import com.telmenix.bigfish.staple.openinstall.SplashActivity;
import com.telmenix.bigfish.staple.openinstall.StartActivity;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.widget.base.SPUtils;

import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.tongue.TongueSExtraActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Account;

/** The health archive tab (profile, vitals, charts) and its reports tab. */
public class ArchiveTest extends AppTest {
    /**
     * Phone number that every test here logs in with, so all of them act on the same backend
     * account, whose store archive() clears.
     */
    static final String MOBILE = "13800000000";

    /**
     * From the launcher through the privacy dialog to the main screen, then logged in with a fresh
     * health file, on tab 3.
     */
    static FilesFragment archive(String mobile) {
        StartActivity start = start(StartActivity.class, null);
        SplashActivity splash = next(start, SplashActivity.class);
        ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("tag1")).getDialog().findViewById(R.id.btn_left).performClick();
        waitFor("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        HMainActivity main = next(splash, HMainActivity.class);
        login(mobile);
        // Empties the account's stored data so the tab starts with a fresh health file, which is
        // why the profile fields show their unfilled text afterwards.
        account().store.clear();
        main.findViewById(R.id.btn_third).performClick();
        // Runs pending main-looper work so that the tab switch's fragment transaction commits
        // before findFragmentById looks for the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The message carries the fragment actually found, or null, if the third tab holds
        // something other than the archive.
        assertTrue(String.valueOf(f), f instanceof FilesFragment);
        return (FilesFragment) f;
    }

    /** The backend account the app is logged in with. */
    static Account account() {
        // Keyed by the token the app stored under "TOKEN" at login, so this reflects the session
        // the app holds rather than looking up MOBILE directly.
        return backend().account(SPUtils.get(RuntimeEnvironment.getApplication(), "TOKEN"));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    /** The last point of each line of a chart. */
    static List<Float> lastPoints(View root, int chart) {
        // Gives one value per data set, in data set order; for example, after saving 128 and 82
        // the blood-pressure chart yields [128.0, 82.0].
        LineData data = ((LineChart) root.findViewById(chart)).getData();
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(i);
            // getEntryCount() - 1 picks the newest point, which is where today's saved reading
            // lands; every set must hold at least one entry.
            out.add(set.getEntryForIndex(set.getEntryCount() - 1).getY());
        }
        return out;
    }

    @Test
    public void savingTodaysReadingsShowsThemOnTheArchiveAndInTheCharts() {
        FilesFragment f = archive(MOBILE);
        View v = f.getView();
        // Waits until the profile has loaded with the weight still unfilled, so a later change to
        // 66.5 can only come from this save.
        waitFor("profile", () -> "点击修改填写".equals(text(v, R.id.tv_weight)));
        // tv_dk_1 opens the readings dialog; its five inputs take 128 and 82 (read back as mmHg),
        // 5.6 (mmol/L), 66.5 (KG) and 75 (per minute), in field order.
        v.findViewById(R.id.tv_dk_1).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.et_1, "128");
        type(d, R.id.et_2, "82");
        type(d, R.id.et_3, "5.6");
        type(d, R.id.et_4, "66.5");
        type(d, R.id.et_5, "75");
        d.findViewById(R.id.tv).performClick();
        // A finished save both closes the dialog and updates the profile's weight, so the wait
        // needs both conditions to hold.
        waitFor("saved", () -> !d.isShowing() && "66.5".equals(text(v, R.id.tv_weight)));
        // The vital labels and charts refresh separately from the profile, so this second wait
        // comes before any of them are read.
        waitFor("charts", () -> "75 次/分".equals(text(v, R.id.tv_rate_1)));
        assertEquals("128 mmHg", text(v, R.id.tv_p_1));
        assertEquals("82 mmHg", text(v, R.id.tv_p_2));
        assertEquals("5.6 mmol/L", text(v, R.id.tv_s_2));
        assertEquals("66.5 KG", text(v, R.id.tv_w_1));
        // The newest point of each chart must equal the typed value; the first chart has two
        // lines, the others one.
        assertEquals(Arrays.asList(128f, 82f), lastPoints(v, R.id.chart_1));
        assertEquals(Arrays.asList(5.6f), lastPoints(v, R.id.chart_2));
        assertEquals(Arrays.asList(66.5f), lastPoints(v, R.id.chart_3));
        assertEquals(Arrays.asList(75f), lastPoints(v, R.id.chart_4));
    }

    @Test
    public void theTongueIconWaitsForTheProfile() {
        // Makes the next profile request fail once, so the tab is left without a profile.
        backend().fail("/app/record/record/getHome", 1);
        FilesFragment f = archive(MOBILE);
        // The failed request shows up as a toast whose text includes 503.
        waitFor("profile failed", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("503"));
        f.getView().findViewById(R.id.iv_2).performClick();
        // With no profile loaded, tapping the tongue icon must not start any activity.
        assertEquals(null, shadowOf(f.getActivity()).getNextStartedActivity());
    }

    @Test
    public void reportRowsOpenTheReportPageOrTheTongueReport() {
        FilesFragment f = archive(MOBILE);
        List<JSONObject> reports = new ArrayList<>();
        // Two reports placed in the store after the tab is up: a type 2 with out_id T1 and a type
        // 1 with an empty out_id.
        reports.add(report(2, "T1", "平和质"));
        reports.add(report(1, "", "低风险"));
        account().store.put("reports", reports);
        View v = f.getView();
        // ll_2 switches to the reports view, which loads from the store just filled.
        v.findViewById(R.id.ll_2).performClick();
        RecyclerView rv = v.findViewById(R.id.rv_reports);
        waitFor("reports", () -> rv.getAdapter().getItemCount() == 2);
        // The report list takes the archive page's place.
        assertTrue(rv.isShown());
        assertFalse(v.findViewById(R.id.tv_modify).isShown());
        assertFalse(v.findViewById(R.id.chart_1).isShown());
        // The no-more footer is visible because the two rows are the whole list.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_reports_no_more).getVisibility());
        // Row 1 is the type 1 report: it opens the web page whose extra carries its record_report
        // link.
        row(rv, 1).performClick();
        Intent h5 = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("extraJumpH5").contains("/h5/record/report?id=1"));
        // Row 0, the type 2 report, opens the tongue report and passes its out_id instead.
        row(rv, 0).performClick();
        Intent tongue = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(TongueSExtraActivity.class.getName(), tongue.getComponent().getClassName());
        assertEquals("T1", tongue.getStringExtra("outId"));
    }

    @Test
    public void anOutOfRangeHeightIsRejectedAndNotSaved() {
        FilesFragment f = archive(MOBILE);
        View v = f.getView();
        waitFor("profile", () -> "点击修改填写".equals(text(v, R.id.tv_height)));
        // The third row of the profile list opens the dialog that holds the height input.
        row(v.findViewById(R.id.rv), 2).findViewById(R.id.rl).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // 30 lies below the 40 to 250 range named in the toast, so the save is refused.
        type(d, R.id.et_1, "30");
        type(d, R.id.et_2, "60");
        d.findViewById(R.id.tv).performClick();
        // Advances the looper by one second so any delayed work from the click runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("身高范围40~250CM", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // The backend profile still has no height, so the refused value never reached the store.
        assertEquals(null, ((JSONObject) account().store.get("profile")).get("height"));
    }

    /**
     * Builds a report record in the shape the backend serves; id and record_report are fixed to id
     * 1, so rows differ only by type, out_id and level. review_time is given in seconds since the
     * epoch.
     */
    static JSONObject report(int type, String outId, String level) {
        JSONObject r = new JSONObject();
        r.put("id", 1);
        r.put("type", type);
        r.put("out_id", outId);
        r.put("review_score", 88);
        r.put("review_level_name", level);
        r.put("review_time", System.currentTimeMillis() / 1000);
        r.put("record_report", backend().getBaseUrl() + "/h5/record/report?id=1");
        return r;
    }

    /** The row view at a position of a list, after a layout pass. */
    static View row(RecyclerView rv, int position) {
        // Measures and lays out at 1080x1920 so the list binds its rows; a position that doesn't
        // fit in that height has no view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
