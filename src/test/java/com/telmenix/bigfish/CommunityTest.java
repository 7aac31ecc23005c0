/*
 * Exercises the community feed under Robolectric. community() reaches it the way a web page does:
 * after the main screen and a login, it opens the health web page and hands its bridge a doJump
 * message asking for the community screen. Tests find a post's row by title with post(), act on it
 * through its pop-up with action(), and call reload() to fetch again from the backend. Each change
 * is therefore checked twice, once as shown at once and once as stored.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telmenix.bigfish.staple.comunity.CommunityActivity;
import com.telmenix.bigfish.staple.h5.PayH5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The community feed, opened by a web page's jump to "community", against the backend replacement. */
public class CommunityTest extends AppTest {
    /**
     * Title of the post that both tests like and comment on.
     */
    private static final String RUN = "坚持晨跑第100天，体重降了8斤，睡眠也好多了";

    /** Start, log in, and open the feed the way a web page does (doJump, open_url "community"). */
    private static CommunityActivity community() {
        mainScreen();
        login("13800000000");
        // Opens the web page; the next statement then delivers its doJump message straight to the
        // bridge handler, with open_type app and open_url community.
        PayH5Activity page = WebTest.page(backend().getBaseUrl() + "/h5/index", "健康");
        ((BridgeWebView) page.findViewById(R.id.mbd)).handleMessageFromPage("doJump", "{\"open_type\":\"app\",\"open_url\":\"community\"}", "");
        CommunityActivity c = next(page, CommunityActivity.class);
        // The adapter is only set once the first feed answer arrives, so waiting for it keeps
        // later lookups off an empty list.
        waitFor("feed", () -> feed(c).getAdapter() != null);
        return c;
    }

    private static RecyclerView feed(CommunityActivity c) {
        return c.findViewById(R.id.rv);
    }

    private static void layout(View v) {
        // Width is fixed at 1080 and height may grow to 5000 from the content; the layout then
        // uses the measured height so the pop-up's list creates its rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The shown row of the post with this title. */
    private static View post(CommunityActivity c, String title) {
        RecyclerView rv = feed(c);
        // A 20000 px tall layout binds every row that fits, so getChildAt can reach posts far down
        // the feed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (texts(row).contains(title)) return row;
        }
        // The failure message lists every text in the feed to show what it held instead.
        throw new AssertionError("no post " + title + " in " + texts(rv));
    }

    /** Opens the post's action pop-up and taps the action with this name. */
    private static void action(View post, String name) {
        post.findViewById(R.id.rl_operate).performClick();
        // The action list is taken from the application's latest PopupWindow, which is the one the
        // tap above opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ViewGroup list = pop.getContentView().findViewById(R.id.rv);
        // Lays the pop-up content out by hand so its list has child rows to search.
        layout(pop.getContentView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).findViewById(R.id.rl).performClick();
                return;
            }
        }
        throw new AssertionError("no action " + name + " in " + texts(list));
    }

    private static String likes(CommunityActivity c) {
        // tv_six shows the likers' names separated by commas; trim() drops surrounding whitespace
        // so the tests compare only the names.
        return ((TextView) post(c, RUN).findViewById(R.id.tv_six)).getText().toString().trim();
    }

    private static void reload(CommunityActivity c) {
        c.findViewById(R.id.iv_refresh).performClick();
        // More than one item means the new fetch has filled the list again.
        waitFor("reload", () -> feed(c).getAdapter().getItemCount() > 1);
    }

    @Test
    public void feedListsPostsAndLikeChangesTheCount() {
        CommunityActivity c = community();
        assertTrue(texts(post(c, "欢迎来到健康社区！分享你的养生心得，和大家一起变健康～")).contains("陈阿姨：支持！"));
        // Before any action, the running post is liked by 陈阿姨 alone.
        assertEquals("陈阿姨", likes(c));

        // Liking adds the logged-in user's name, 体验用户A, to the list; the reload then shows it was
        // stored.
        action(post(c, RUN), "点赞");
        waitFor("like shown", () -> likes(c).equals("陈阿姨, 体验用户A"));
        reload(c);
        assertEquals("like stored", "陈阿姨, 体验用户A", likes(c));

        // The 取消 action undoes the like, leaving 陈阿姨 alone again.
        action(post(c, RUN), "取消");
        waitFor("like removed", () -> likes(c).equals("陈阿姨"));
        reload(c);
        assertEquals("陈阿姨", likes(c));
    }

    @Test
    public void commentAppearsUnderThePostAndEmptyOneIsRejected() {
        CommunityActivity c = community();
        action(post(c, RUN), "评论");
        // The 评论 action shows the comment bar ll_c with its input et_c and send button tv_c.
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_c).getVisibility());
        EditText input = c.findViewById(R.id.et_c);

        // Input of spaces alone counts as empty and is refused with a toast.
        input.setText("   ");
        c.findViewById(R.id.tv_c).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        input.setText("一起跑！");
        c.findViewById(R.id.tv_c).performClick();
        // A sent comment appears under the post as the user's name, a full-width colon, then the
        // text.
        waitFor("comment shown", () -> texts(post(c, RUN)).contains("体验用户A：一起跑！"));
        // Sending also hides the comment bar again.
        assertEquals(View.GONE, c.findViewById(R.id.ll_c).getVisibility());
        reload(c);
        assertTrue("comment stored", texts(post(c, RUN)).contains("体验用户A：一起跑！"));
    }
}
