/*
 * Exercises the tongue diagnosis against the test backend. Two generated one-colour photos are
 * picked through the gallery and uploaded, five questions are answered, and the countdown and the
 * backend's wait time pass. The report screen is then checked against the report the backend
 * stored on the account, and a second run on the same screen must produce a new out_id. The
 * sharing test makes a finished report straight through the backend's routes (finishedReport over
 * call), opens it from the archive's report list and taps each share target. pick and
 * shownDialogTexts both go through the fragment tagged "dialog", which holds the picker and later
 * the countdown.
 */
package com.telmenix.bigfish;

import static com.telmenix.bigfish.ArchiveTest.MOBILE;
import static com.telmenix.bigfish.ArchiveTest.account;
import static com.telmenix.bigfish.ArchiveTest.archive;
import static com.telmenix.bigfish.ArchiveTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.staple.fragment.FilesFragment;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.tongue.TongueActivity;
import com.telmenix.bigfish.staple.tongue.TongueHealthAnalysisActivity;
import com.telmenix.bigfish.staple.tongue.TongueSExtraActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The tongue diagnosis from the archive, its report, and sharing the report. */
public class TongueTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void diagnosisFromTwoPhotosToTheReport() throws Exception {
        FilesFragment f = archive(MOBILE);
        // Waiting for the height text means the profile has loaded before the tongue entry is
        // tapped.
        waitFor("profile", () -> ArchiveTest.text(f.getView(), R.id.tv_height).length() > 0);
        f.getView().findViewById(R.id.iv_2).performClick();
        TongueActivity t = next(f.getActivity(), TongueActivity.class);
        t.findViewById(R.id.tv_2).performClick();
        // Tapping tv_2 shows the shooting guide as the latest dialog, and its texts must include
        // the tongue-surface guide title.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("【舌面】拍摄示意图"));

        pick(t, R.id.iv_up, photo(0xD98080));
        pick(t, R.id.iv_down, photo(0xA05070));
        RecyclerView questions = t.findViewById(R.id.rv_question);
        waitFor("questions", () -> questions.getAdapter() != null && questions.isShown());
        // Once both uploads are done, the image area is hidden (GONE) and the question list is
        // shown in its place.
        assertEquals(View.GONE, t.findViewById(R.id.ll_img).getVisibility());
        // Row 0 is read on every pass, so each answer must move the list on to the next question.
        // The first text of that row must equal question i in the backend's tongue data.
        for (int i = 0; i < 5; i++) {
            View question = row(questions, 0);
            assertEquals(backend().data("tongue").getJSONArray("questions").getJSONObject(i).getString("content"), texts(question).get(0));
            row(question.findViewById(R.id.rv), 0).findViewById(R.id.tv).performClick(); // 经常
        }
        // The countdown reuses the "dialog" fragment slot, and seeing the 2-second text shows that
        // the answers were accepted.
        waitFor("countdown", () -> shownDialogTexts(t).contains("正在进行诊断，还需2秒"));
        // The replacement's report is ready wait_time real seconds after the answers.
        Thread.sleep(backend().data("tongue").getIntValue("wait_time") * 1000L);
        waitFor("report", () -> shadowOf(t).peekNextStartedActivity() != null);
        TongueSExtraActivity r = next(t, TongueSExtraActivity.class);
        waitFor("report shown", () -> texts(r.getWindow().getDecorView()).contains("检测类别：AI舌诊+问诊"));
        // The backend kept the analysis in the account's report list; the screen shows its result.
        String outId = r.getIntent().getStringExtra("outId");
        // Index 0 holds the latest report, and the second run's check below relies on the same
        // order.
        JSONObject saved = ((List<JSONObject>) account().store.get("reports")).get(0);
        assertEquals(outId, saved.getString("out_id"));
        assertTrue(texts(r.getWindow().getDecorView()).contains("健康状态：" + saved.getString("review_level_name")));
        // The score is shown as a double, so a stored 80 must appear as "风险评分 80.0".
        assertTrue(texts(r.getWindow().getDecorView()).contains("风险评分 " + (double) saved.getIntValue("review_score")));

        r.findViewById(R.id.tv_check).performClick();
        Intent detail = shadowOf(r).getNextStartedActivity();
        assertEquals(PayH5Activity.class.getName(), detail.getComponent().getClassName());
        // The detail button opens the web page, and the serialized H5 extra carries the detail
        // path with this report's out_id.
        assertTrue(detail.getStringExtra("extraJumpH5").contains("/h5/tongue/detail?out_id=" + outId));
        // The first row of the report's own list opens the health analysis screen.
        row(r.findViewById(R.id.rv), 0).performClick();
        TongueHealthAnalysisActivity analysis = next(r, TongueHealthAnalysisActivity.class);
        assertTrue(texts(analysis.getWindow().getDecorView()).contains("健康分析"));

        // Back on the same tongue screen, a second diagnosis shows its questions and opens its own report.
        pick(t, R.id.iv_up, photo(0xD98080));
        pick(t, R.id.iv_down, photo(0xA05070));
        waitFor("questions again", () -> questions.isShown());
        // The second run reads no question texts and only taps the first answer of row 0, five
        // times.
        for (int i = 0; i < 5; i++) {
            row(row(questions, 0).findViewById(R.id.rv), 0).findViewById(R.id.tv).performClick();
        }
        waitFor("countdown again", () -> shownDialogTexts(t).contains("正在进行诊断，还需2秒"));
        Thread.sleep(backend().data("tongue").getIntValue("wait_time") * 1000L);
        waitFor("second report", () -> shadowOf(t).peekNextStartedActivity() != null);
        Intent second = shadowOf(t).getNextStartedActivity();
        assertEquals(TongueSExtraActivity.class.getName(), second.getComponent().getClassName());
        // The second report's outId must match the newest stored report and must differ from the
        // first run's.
        assertEquals(((List<JSONObject>) account().store.get("reports")).get(0).getString("out_id"), second.getStringExtra("outId"));
        assertTrue(!outId.equals(second.getStringExtra("outId")));
    }

    @Test
    public void reportSharesToWeChatWithoutWeChatAndCopiesItsLink() throws Exception {
        FilesFragment f = archive(MOBILE);
        // The report is made through the backend before the list opens, so ll_2's report list has
        // exactly one row.
        String outId = finishedReport();
        f.getView().findViewById(R.id.ll_2).performClick();
        RecyclerView reports = f.getView().findViewById(R.id.rv_reports);
        waitFor("reports", () -> reports.getAdapter().getItemCount() == 1);
        row(reports, 0).performClick();
        TongueSExtraActivity r = next(f.getActivity(), TongueSExtraActivity.class);
        waitFor("report shown", () -> texts(r.getWindow().getDecorView()).contains("检测类别：AI舌诊+问诊"));
        RecyclerView share = r.findViewById(R.id.rv_share);
        // The share info (GET /app/user/user/share) arrives with the report; WeChat needs its image first.
        waitFor("WeChat", () -> {
            // The tap is repeated inside the wait, because a tap made before the share info
            // arrives does not yet give the not-installed toast.
            row(share, 0).performClick(); // 微信
            return "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast());
        });
        // Share rows are addressed by position: 0 is WeChat, 2 is QQ, 3 is enterprise WeChat and 4
        // is copy; row 1 is not tapped.
        row(share, 2).performClick(); // QQ
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        row(share, 3).performClick(); // 企业微信
        assertEquals("您还没有安装企业微信", ShadowToast.getTextOfLatestToast());
        row(share, 4).performClick(); // 复制
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with the report path, this out_id and the account's invite code
        // as ic. The clip itself is the assertion's message.
        assertTrue(String.valueOf(cm.getPrimaryClip()), cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/h5/share/report?out_id=" + outId + "&ic=" + account().inviteCode));
    }

    /** Picks a photo for a slot from the gallery and waits until its upload replaces the placeholder. */
    static void pick(TongueActivity a, int slot, File photo) {
        ImageView iv = a.findViewById(slot);
        // The placeholder drawable is kept so the wait can tell when the upload has swapped in a
        // new one.
        Drawable before = iv.getDrawable();
        iv.performClick();
        // Idling lets the picker dialog fragment attach before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.ll_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Consumes the gallery start from the plain started-activity queue, so later peeks in the
        // test see only starts that follow it.
        shadowOf(a).getNextStartedActivity();
        // The photo file comes back as the result's data Uri with RESULT_OK, the way a gallery
        // answers a pick.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("upload", () -> iv.getDrawable() != before);
    }

    /** Texts of the dialog fragment tagged "dialog" (the picker, later the countdown), empty when none is shown. */
    static List<String> shownDialogTexts(TongueActivity a) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        // A fragment whose dialog is missing or no longer showing counts as no dialog, so the
        // result is an empty list.
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? new ArrayList<>() : texts(d.getDialog().getWindow().getDecorView());
    }

    /**
     * Writes a 320x240 image filled with one RGB colour to a temporary PNG, which is deleted when
     * the JVM exits.
     */
    static File photo(int rgb) throws Exception {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 320, 240);
        File f = File.createTempFile("tongue", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * A finished tongue check of the logged-in account, made straight through the backend's routes
     * (report ready at once), answering 有时 to every question. Returns its out_id.
     */
    static String finishedReport() throws Exception {
        JSONObject cfg = backend().data("tongue");
        int wait = cfg.getIntValue("wait_time");
        // The wait time is set to zero so the report is ready at once. The finally block restores
        // it even if a route call fails, so the change does not outlast this method.
        cfg.put("wait_time", 0);
        try {
            // Both photo slots point at the image the backend itself serves.
            String img = backend().getBaseUrl() + "/img/tongue.png";
            // The out_id returned by the upload ties the next three route calls to this one check.
            String outId = call("checkTongueUpload", "tongue_up=" + img + "&tongue_down=" + img).getString("out_id");
            call("getTongueOk", "out_id=" + outId);
            call("checkTongueContent", "out_id=" + outId);
            JSONArray answers = new JSONArray();
            // One answer is built for each configured question, keyed by its index, so the backend
            // receives a full answer set.
            for (Object q : cfg.getJSONArray("questions")) {
                JSONObject a = new JSONObject();
                a.put("questionIndex", ((JSONObject) q).getString("index"));
                a.put("answerCode", "有时");
                answers.add(a);
            }
            JSONObject answer = new JSONObject();
            answer.put("inquiryAnswers", answers);
            // The answer JSON travels as a query parameter, so it is URL-encoded; the other query
            // values are passed as they are.
            call("checkQuestionContent", "out_id=" + outId + "&answer=" + URLEncoder.encode(answer.toJSONString(), "UTF-8"));
            return outId;
        } finally {
            cfg.put("wait_time", wait);
        }
    }

    private static JSONObject call(String route, String query) throws Exception {
        URLConnection c = new URL(backend().getBaseUrl() + "/app/record/hospital/" + route + "?" + query).openConnection();
        // The token header makes the call as the logged-in account.
        c.setRequestProperty("token", account().token);
        try (InputStream in = c.getInputStream()) {
            JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
            // Any code other than 1 fails the test with the whole reply as its message. A data
            // field that is not an object gives null.
            assertEquals(reply.toJSONString(), 1, reply.getIntValue("code"));
            return reply.get("data") instanceof JSONObject ? reply.getJSONObject("data") : null;
        }
    }
}
