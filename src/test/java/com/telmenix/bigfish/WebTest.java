/*
 * Opens web pages in PayH5Activity and drives their JavaScript bridge from the Java side through
 * handleMessageFromPage. Answers are read back from the last JavaScript the shadow web view
 * evaluated. The tests cover the user token handed to a page, pay results posted back through
 * payResultCallback, opening new pages and scheme links, article audio on the shadow MediaPlayer
 * with its floating bar, and push registration followed by message display. page puts a serialized
 * H5Bean into extraJumpH5, and userToken unwraps a single bridge response.
 */
package com.telmenix.bigfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.player.MusicService;
import com.telmenix.bigfish.staple.wxapi.WXEntryActivity;
import com.telmenix.bigfish.staple.um.UmMessageActivity;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.widget.base.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Web pages and their bridge, article audio, push. */
public class WebTest extends AppTest {

    /** A web page opened as BaseConstants.jumpAct opens one. */
    static PayH5Activity page(String url, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayH5Activity.class);
        i.putExtra("extraJumpH5", JSON.toJSONString(new H5Bean(url, title)));
        return start(PayH5Activity.class, i);
    }

    private static BridgeWebView web(PayH5Activity a) {
        return a.findViewById(R.id.mbd);
    }

    /** The page asks the bridge for getUserToken; the user it is answered with. */
    private static JSONObject userToken(BridgeWebView wv, String callbackId) {
        wv.handleMessageFromPage("getUserToken", "", callbackId);
        String js = shadowOf(wv).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._response(\"" + callbackId + "\","));
        // The response has the form _response("id",<JSON string>). The text after the first comma,
        // without the closing parenthesis, is wrapped in brackets so the array parser unquotes the
        // string, which is then parsed as the user. For example,
        // _response("js_1","{\"token\":\"t\"}") gives the string {"token":"t"}, and from it a user
        // with token t.
        return JSON.parseObject(JSON.parseArray("[" + js.substring(js.indexOf(',') + 1, js.length() - 1) + "]").getString(0));
    }

    @Test
    public void pageGetsTheUserTokenAndThePayResultThroughTheBridge() {
        mainScreen();
        login("13800000000");
        PayH5Activity a = page(backend().getBaseUrl() + "/h5/article/1", "文章");
        BridgeWebView wv = web(a);
        assertEquals(backend().getBaseUrl() + "/h5/article/1", shadowOf(wv).getLastLoadedUrl());
        // The shadow web view runs no page, so the finished callback is called by hand before the
        // bridge is used.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());

        JSONObject user = userToken(wv, "js_1");
        // The page must get the token stored at login and the number that logged in.
        assertEquals(SPUtils.get(a, "TOKEN"), user.getString("token"));
        assertEquals("13800000000", user.getString("mobile"));
        // A link to an outside site opens in the same web view; that page gets no token.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "http://outside.example/page");
        // The same callback pattern runs after the outside URL, and this time the token field is
        // null.
        assertEquals(null, userToken(wv, "js_2").getString("token"));

        // The served Alipay SDK answers (here: not paid); the result goes back to the page.
        wv.handleMessageFromPage("doAppAlipayPay", "{\"type\":\"alipay\",\"url\":\"app_id%3D1%26biz_content%3D%7B%7D\"}", "");
        waitFor("pay result", () -> shadowOf(wv).getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._invoke(\"payResultCallback\""));
        // The status sits in a JSON string inside the JavaScript call, which is why the quotes are
        // escaped. The page receives status -3 here, the same as for the failed wechat pay below.
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().contains("{\\\"status\\\":\\\"-3\\\"}"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPayWithoutWechatFailsAndAWechatPayResultReachesThePage() {
        mainScreen();
        PayH5Activity a = page(backend().getBaseUrl() + "/h5/order/pay", "支付");
        BridgeWebView wv = web(a);
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
        wv.handleMessageFromPage("doAppWechatPay", "{\"type\":\"wechat\",\"url\":\"appid%3Dwx1%26prepayid%3Dp1%26package%3DSign%3DWXPay\"}", "");
        // The pay fails at once when wechat is not installed, so the toast and the callback are
        // checked without waiting.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._invoke(\"payResultCallback\""));
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().contains("{\\\"status\\\":\\\"-3\\\"}"));
        // WeChat answers the pay request to WXEntryActivity, which posts the result to the page.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A fresh WXEntryActivity that receives ERR_OK posts status 0 to the page that is still
        // open.
        start(WXEntryActivity.class, null).onResp(paid);
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._invoke(\"payResultCallback\""));
        assertTrue(shadowOf(wv).getLastEvaluatedJavascript().contains("{\\\"status\\\":\\\"0\\\"}"));
    }

    @Test
    public void doJumpPageOpensANewPage() {
        PayH5Activity a = page("http://127.0.0.1/h5/list", "列表");
        web(a).handleMessageFromPage("doJumpPage", "{\"url\":\"" + backend().getBaseUrl() + "/h5/detail?id=3\"}", "");
        PayH5Activity b = next(a, PayH5Activity.class);
        // The second page loads the requested URL and shows 链接 as its text, because no title was
        // passed.
        assertEquals(backend().getBaseUrl() + "/h5/detail?id=3", shadowOf(web(b)).getLastLoadedUrl());
        assertTrue(texts(b.getWindow().getDecorView()).contains("链接"));
        // A page without a url opens nothing.
        web(b).handleMessageFromPage("doJumpPage", "{\"title\":\"空\"}", "");
        assertEquals(null, shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void aShopSchemeLinkOpensTheTappedLink() {
        PayH5Activity a = page(backend().getBaseUrl() + "/h5/list", "列表");
        BridgeWebView wv = web(a);
        // The client claims the scheme link by returning true and hands it on as an ACTION_VIEW
        // intent with the same data string.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "ra9w90://shop/goods?id=7"));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("ra9w90://shop/goods?id=7", open.getDataString());
    }

    @Test
    public void articleAudioPlaysAndPausesFromTheFloatingBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener records every player the app makes, so the newest one can be
        // inspected once play starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // What the system hands HMainActivity when it binds MusicService.
        Intent bind = new Intent(app, MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(bind));
        mainScreen();

        PayH5Activity a = page(backend().getBaseUrl() + "/h5/article/2", "文章");
        String audio = backend().getBaseUrl() + "/media/article_2.mp3";
        // The shadow player fetches nothing: it plays a source it is told about, the backend's file.
        assertEquals("audio/wav", new URL(audio).openConnection().getContentType());
        // The source is registered with a 1000 ms duration and no preparation delay before
        // doArticlePlay gives it to the player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        web(a).handleMessageFromPage("doArticlePlay", "{\"url\":\"" + audio + "\",\"title\":\"秋冬润燥\",\"status\":4}", "");
        // The last player created is taken as the one doArticlePlay made.
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(DataSource.toDataSource(audio), shadowOf(player).getDataSource());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_play).getVisibility());
        assertEquals("秋冬润燥", ((TextView) a.findViewById(R.id.tv_player)).getText().toString());

        a.findViewById(R.id.ll_play_status).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        // Pausing also writes the play state to the ARTICLE_PLAY preference, with status 2.
        assertEquals(2, JSON.parseObject(SPUtils.get(a, "ARTICLE_PLAY")).getIntValue("status"));
        a.findViewById(R.id.ll_play_status).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Closing the bar pauses the player instead of stopping it, and it hides the bar.
        a.findViewById(R.id.ll_play_close).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertEquals(View.GONE, a.findViewById(R.id.rl_play).getVisibility());
    }

    @Test
    public void pushRegistersAfterConsentAndAClickShowsTheMessage() {
        // The base class ran the config fetch; forget its token so this start shows the registration.
        SPUtils.put(RuntimeEnvironment.getApplication(), "JPUSH_ID", "");
        mainScreen();
        // Starting the main screen after consent registers push again and stores a non-empty id.
        assertTrue(SPUtils.get(RuntimeEnvironment.getApplication(), "JPUSH_ID").length() > 0);

        String body = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"今日养生\",\"text\":\"冬至吃饺子\"},\"extra\":{\"jumpUrl\":\"x\"}}";
        // The click carries the raw message JSON in the body extra, and the message screen must
        // show that text unchanged.
        Intent click = new Intent(RuntimeEnvironment.getApplication(), UmMessageActivity.class).putExtra("body", body);
        UmMessageActivity m = start(UmMessageActivity.class, click);
        // Idling the main looper lets the message screen fill its text before the test reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(body, ((TextView) m.findViewById(R.id.tv)).getText().toString());
    }
}
