/*
 * Shows the details of one acupoint whose id and name arrive as JSON in the acupointItem extra.
 * initEvent parses that extra and sets the title and adapter; doHttp then fetches the detail, and
 * refreshView fills the header texts, the header image and a list of titled sections built by
 * addData from the non-empty fields. The image is loaded twice: first as a bitmap only to learn
 * its size, then, from mHandler, into the view after the view has been sized to screen width at
 * the same aspect ratio. getShareReq reads the parsed extra and, once a response is in, the
 * response as well.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.AcupointDetailResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 某一具体穴位
 * */
public class AcupointOneDetailActivity extends BaseShareActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    //穴位id
    private int mId;
    /**
     * Set only when the response has an image. mHandler checks it before resizing and loading.
     */
    private String mImgUrl;
    /**
     * Holds the last parsed response. getShareReq uses it to add a title and content.
     */
    private AcupointDetailResp resp;
    private List<StringItem> mList = new ArrayList<>();
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    /**
     * The parsed extra. Its id drives the request and the share suffix, and its name becomes the
     * title.
     */
    private StringItem item;
    /**
     * Pixel size of the downloaded bitmap. It is written in onResourceReady and read in mHandler
     * to keep the aspect ratio.
     */
    private int width = 0;
    private int height = 0;

    @Override
    protected void initEvent() {
        super.initEvent();
        String string = getIntent ().getStringExtra ("acupointItem");
        // Without the extra the screen stays empty: there is no title, no adapter and no request.
        if (!TextUtils.isEmpty (string)) {
            item = JSONObject.parseObject(string, StringItem.class);
            setBaseTitleContent (item.getName ());
            mId = item.getId ();
            initRv();
            doHttp();
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq req = new ShareReq();
        req.setType("acp_detail");
        // The suffix carries the acupoint id, e.g. id = 12 for an acupoint with id 12. Title and
        // content are added only after a response has been parsed.
        req.setSuffix("id = " + item.getId ());
        if (resp != null) {
            req.setTitle(item.getName());
            req.setContent(resp.getEffect());
        }
        return req;
    }

    private void initRv () {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_h_food_detail_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                TextView tv = (TextView) helper.getView(R.id.tv);
                TextView tv1 = (TextView) helper.getView(R.id.tv_1);
                RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
                // The row layout also holds a nested list, hidden here because each section is a
                // title over one HTML body text. MDetailActivity binds the same layout the same
                // way.
                rv.setVisibility(View.GONE);
                tv.setText(item.getName());
                // Both colors come from addData as hex strings such as #09A887 and are parsed on
                // every bind.
                tv.setTextColor(Color.parseColor(item.getColor()));
                tv1.setVisibility(View.VISIBLE);
                tv1.setText(Html.fromHtml(item.getData()));
                tv1.setTextColor(Color.parseColor(item.getColor1()));
            }
        };
        rv.setAdapter (adapter);
    }

    private void doHttp () {
        if (!isFinishing()) {
            showProgressDialog();
            // The request takes the id from item, and mId holds the same value.
            KnowledgeHttp.getInstance().getAcupointDetail(this, item.getId (), new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // An exception from parsing or binding is logged and shown as a toast. The
                    // dialog was dismissed before refreshView ran, and the views keep whatever
                    // they already showed.
                    try {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            refreshView(msg);
                        }
                    }catch (Exception e) {
                        Log.e("AcupointOneDetail", "failed to show acupoint detail", e);
                        if (!isFinishing()) {
                            showToast("加载失败");
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinishing()) {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                }
            });
        }
    }

    private void refreshView(String msg) {
        resp = JSONObject.parseObject(msg, AcupointDetailResp.class);
        if (resp != null) {
            if (resp.getImage () != null && !TextUtils.isEmpty (resp.getImage ())) {
                iv.setVisibility(View.VISIBLE);
                mImgUrl = resp.getImage ();
                // This first load only reads the bitmap's size. The picture on screen comes from
                // the second load in mHandler, after the view has been resized.
                Glide.with(AcupointOneDetailActivity.this).asBitmap().load(resp.getImage ()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        AcupointOneDetailActivity.this.width = resource.getWidth();
                        AcupointOneDetailActivity.this.height = resource.getHeight();
                        //将可操作权交给主线程
                        mHandler.sendEmptyMessage (0);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }else {
                // Without an image, the header view is removed from the layout.
                iv.setVisibility(View.GONE);
            }
            tv.setText (resp.getName ());
            tv1.setText (resp.getPhoneticize ());
            if (resp.getDescribe () != null && !TextUtils.isEmpty (resp.getDescribe ())) {
                tv2.setText (resp.getDescribe ());
                tv2.setVisibility(View.VISIBLE);
            }else {
                tv2.setVisibility(View.GONE);
            }
            // Sections are rebuilt from scratch and setNewData replaces the adapter's list, so
            // empty fields leave no row. The order of the addData calls is the order on screen.
            List<StringItem> mList = new ArrayList<>();
            //主治
            addData(mList, "主治", resp.getEffect (), "#09A887", "#555555");
            //部位
            addData(mList, "部位", resp.getLocation (), "#09A887", "#555555");
            //取穴
            addData(mList, "取穴", resp.getDenehole (), "#09A887", "#555555");
            //按摩
            addData(mList, "按摩", resp.getMassor (), "#09A887", "#555555");
            //艾灸
            addData(mList, "艾灸", resp.getMoxibustion (), "#09A887", "#555555");
            //配穴
            addData(mList, "配穴", resp.getMatching (), "#09A887", "#555555");
            adapter.setNewData (mList);
        }
    }

    /**
     * Adds a section only when data is non-empty. Every section gets id 1, the given title, the
     * body text, and its title and body colors.
     */
    private void addData(List<StringItem> mList, String title, String data, String color, String color1) {
        if (data != null && !TextUtils.isEmpty(data)) {
            StringItem item = new StringItem(1, title, data);
            item.setColor(color);
            item.setColor1(color1);
            mList.add(item);
        }
    }

    /**
     * Created during field initialization, so it is bound to the thread that constructs the
     * activity. It resizes and fills the header once the bitmap size is known.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The URL check ensures that width and height were set by an image from this screen's
            // response.
            if (!isFinishing() && !TextUtils.isEmpty(mImgUrl)) {
                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                lp.width = DisplayUtils.getScreenWidth (BaseApps.getInstance ());
                // Integer arithmetic keeps the aspect ratio. A 600x400 bitmap on a 1080-pixel-wide
                // screen gives 1080 * 400 / 600 = 720. Multiplying before dividing keeps the ratio
                // from truncating to zero.
                lp.height = lp.width * height / width;

                iv.setLayoutParams(lp);
                Glide.with(AcupointOneDetailActivity.this).load(mImgUrl).into(AcupointOneDetailActivity.this.iv);
            }
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.activity_acupoin_detail_one;
    }
}
