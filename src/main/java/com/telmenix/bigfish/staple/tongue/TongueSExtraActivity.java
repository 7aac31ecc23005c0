/*
 * Shows a tongue-diagnosis health report for the record named by the outId intent extra. initHttp
 * fetches it with TongueHttp, and refreshView renders it into the header texts, the tongue image,
 * a feature summary and an optional risk gauge. The raw JSON response is kept in mMsg and shared
 * with the two feature grids, so their clicks do nothing until a non-empty response has arrived.
 * Detail and plan URLs also come from the response, so the check button and the first grid act
 * only after refreshView has stored them. A separate share request fills the item field, which the
 * five-column share grid hands to WeChat, QQ or the clipboard.
 */
package com.telmenix.bigfish.staple.tongue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.entity.TResp;
import com.telmenix.bigfish.meshwork.bean.net.TongueHttp;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.QQListener;
import com.telmenix.bigfish.staple.share.ShareDialogUtil;
import com.telmenix.bigfish.staple.share.ShareQQSendUtil;
import com.telmenix.bigfish.staple.share.base.ShareEnum;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.staple.share.listener.IQQUiListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.DateYMUtil;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.zrq.spanbuilder.Spans;

/**
 * @Description 舌诊检测结果
 */
public class TongueSExtraActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.rl_ill)
    RelativeLayout rlIll;
    @BindView(R.id.tv_ill_1)
    TextView tvIll1;
    @BindView(R.id.tv_ill_2)
    TextView tvIll2;
    @BindView(R.id.tv_ill_3)
    TextView tvIll3;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;
    @BindView(R.id.iv_ill)
    ImageView ivIll;
    @BindView(R.id.rv_share)
    RecyclerView rvShare;

    /**
     * Detail-page base URL from the last rendered response; a tv_check click appends
     * ?out_id=<mOutId> to it.
     */
    private String mTongueDetailUrl;
    /**
     * Plan-page base URL from the response; first-grid clicks append the out_id and the cell id as
     * type.
     */
    private String mTonguePlanUrl;
    /**
     * Raw JSON of the last non-empty report response, stored before parsing so it survives a parse
     * failure; while it is empty every feature-grid click returns early.
     */
    private String mMsg;
    /**
     * Report id read from the outId extra; if the extra is absent it is null, and every string
     * concatenation below then writes the text null.
     */
    private String mOutId;
    /**
     * Risk score from the response; only values above zero rotate the gauge pointer in
     * refreshView.
     */
    private double mScope;
    private String mIllTips, mIllDes;
    /**
     * Share payload; it stays null until the share request answers, and share-grid clicks are
     * ignored while it is null.
     */
    private ShareWxItem item;


    /**
     * refreshData renders here only if mMsg already holds a response at this point; otherwise it
     * returns, and the report appears when the initHttp success callback calls refreshView.
     */
    @Override
    protected void initEvent() {
        setBaseTitleContent("健康状态报告");
        mOutId = getIntent().getStringExtra("outId");
        initHttp();
        initRv();
        initFirstRv();
        initShareRv();
        initListener();
        refreshData();
        getShareInfo();
    }

    /**
     * @Description 获取分享信息
     */
    private void getShareInfo() {
        doShareInfo(new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                try {
                    // The local item shadows the field, so the field is assigned only after every
                    // setter has run; a parse failure is swallowed and leaves the field as it was.
                    ShareWxItem item = JSONObject.parseObject(msg, ShareWxItem.class);
                    // Copies url into the whole-share URL, which the clipboard branch (id 5)
                    // reads.
                    item.setShareWholeUrl(item.getUrl());
                    item.setShareType(0);
                    item.setTransaction(ShareEnum.WEBPAGE);
                    item.setFrom(0);
                    TongueSExtraActivity.this.item = item;
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onError(String msg) {
                // On error the field falls back to BaseConstants.getShareDefault(), so sharing can
                // still go ahead with that payload.
                item = BaseConstants.getShareDefault();
            }
        });
    }

    /**
     * For outId A1 the request carries type report and suffix out_id=A1.
     */
    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("report");
        shareReq.setSuffix("out_id=" + mOutId);
        return shareReq;
    }

    /**
     * @Description 分享RecyclerView
     */
    private void initShareRv() {
        // Five columns; each cell's StringItem id selects the share channel in the click handler.
        rvShare.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 5));
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_share_vertical,
                BaseConstants.getShareList1()) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                helper.setText(R.id.tv, item.getName());
                ImageView iv = helper.getView(R.id.iv);
                iv.setImageResource(item.getResourceId());

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside convert, item names the StringItem cell, so the share payload has
                        // to be reached through TongueSExtraActivity.this.item.
                        if (TongueSExtraActivity.this.item == null) {
                            return;
                        }
                        // Ids 1 to 5 map to the branches below and any other id does nothing; ids
                        // 2 and 3 differ only in the last argument passed to doWxDeal.
                        switch (item.getId()) {
                            case 1:
                                ShareDialogUtil.doWxxDeal(TongueSExtraActivity.this, TongueSExtraActivity.this.item);
                                break;
                            case 2:
                                ShareDialogUtil.doWxDeal(TongueSExtraActivity.this, TongueSExtraActivity.this.item, 0);
                                break;
                            case 3:
                                ShareDialogUtil.doWxDeal(TongueSExtraActivity.this, TongueSExtraActivity.this.item, 1);
                                break;
                            case 4:
                                ShareQQSendUtil.qq(TongueSExtraActivity.this, TongueSExtraActivity.this.item,
                                        QQListener.getListener(new IQQUiListener() {
                                            @Override
                                            public void shareSuccess() {

                                            }

                                            @Override
                                            public void shareFail(String msg) {
                                                // Only failures are reported to the user; success is
                                                // silent.
                                                showToast("分享失败");
                                            }
                                        }));
                                break;
                            case 5:
                                //获取剪贴板管理器
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("Label", TongueSExtraActivity.this.item.getShareWholeUrl());
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show(TongueSExtraActivity.this, "复制成功");
                                break;
                        }
                    }
                });
            }
        };
        rvShare.setAdapter(adapter);
    }

    /**
     * @Description 网络请求
     */
    private void initHttp() {
        // Skips the request when the activity is already finishing; each callback rechecks this
        // before touching views.
        if (isFinishing()) {
            return;
        }
        TongueHttp.getInstance().getTongueContent(this, mOutId, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                try {
                    if (isFinishing()) {
                        return;
                    }
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    // mMsg is set before parsing, so a response that fails to parse still enables
                    // the grid clicks that forward the raw text; the parse exception itself is
                    // swallowed with no toast.
                    mMsg = msg;
                    TResp temp = JSONObject.parseObject(msg, TResp.class);
                    refreshView(temp);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                // Shows the error text supplied by the request layer.
                showToast(msg);
            }
        });
    }

    /**
     * @Description 刷新数据
     */
    private void refreshData() {
        try {
            // Re-parses the cached response; returns quietly when nothing is cached or parsing
            // fails.
            if (isFinishing() || TextUtils.isEmpty(mMsg)) {
                return;
            }
            TResp temp = JSONObject.parseObject(mMsg, TResp.class);
            refreshView(temp);
        } catch (Exception ignored) {
        }
    }

    /**
     * @Description 监听
     */
    private void initListener() {
        // Only tv_check is wired here; grid cells set their own listeners inside the adapters.
        tvCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_check) {
            // Does nothing until refreshView has stored a non-empty detail URL; for base D and
            // outId A1 the page opened is D?out_id=A1, titled 详情.
            if (!TextUtils.isEmpty(mTongueDetailUrl)) {
                BaseConstants.jumpAct(TongueSExtraActivity.this, new H5Bean(mTongueDetailUrl + "?out_id=" + mOutId, "详情"));
            }
        }
    }

    /**
     * @Description 刷新界面
     */
    private void refreshView(TResp temp) {
        // A null parse result leaves every view unchanged.
        if (temp == null) {
            return;
        }
        tv.setText("姓名：" + temp.getNickname());
        mTongueDetailUrl = temp.getTongue_detail_url();
        mTonguePlanUrl = temp.getTongue_plan_url();
        String sex = "";
        // Sex code 0 shows blank, 1 shows 男, and any other non-zero code shows 女.
        if (temp.getSex() != 0) {
            if (1 == temp.getSex()) {
                sex = "男";
            } else {
                sex = "女";
            }
        }
        tv1.setText("性别：" + sex);
        // Age 0 is shown as blank rather than as 0.
        tv2.setText("年龄：" + (temp.getAge() != 0 ? temp.getAge() : ""));
        // Multiplying by the long 1000L makes the product a long, so 2,000,000,000 becomes
        // 2,000,000,000,000 instead of overflowing int before DateYMUtil formats it.
        tv3.setText("检测时间：" + DateYMUtil.getChatLine(temp.getAdd_time() * 1000L));
        tv4.setText("检测类别：" + temp.getCheck_name());
        // An empty image URL skips loading, so iv keeps whatever it showed before.
        if (!TextUtils.isEmpty(temp.getTongue_up())) {
            new GlideUtils().displayRoundImage(temp.getTongue_up(), iv, 4);
        }

        if (temp.getContent() != null) {
            TResp.ContentDTO contentDTO = temp.getContent();
            // Joins five feature names with 、; names A, B, C, D, E give A、B、C、D、E.
            StringBuffer buffer = new StringBuffer(contentDTO.getColorOfTongueNames())
                    .append("、").append(contentDTO.getColorOfMossNames())
                    .append("、").append(contentDTO.getShapeOfTongueNames())
                    .append("、").append(contentDTO.getMossNames())
                    .append("、").append(contentDTO.getVeinNames());
            tvDes.setText(buffer.toString());

            // A missing probability block hides the gauge container and both risk texts, as does a
            // missing content block further down.
            if (contentDTO.getIllProbability() != null) {
                mScope = contentDTO.getIllProbability().getScope();
                mIllTips = contentDTO.getIllProbability().getTip();
                rlIll.setVisibility(View.VISIBLE);
                tvIll2.setVisibility(View.VISIBLE);
                tvIll3.setVisibility(View.VISIBLE);
                tvIll2.setText("风险评分 " + mScope);
                tvIll3.setText(mIllTips);
                // A score of zero or less leaves the pointer at its starting angle.
                if (mScope > 0 && !isFinishing()) {
                    // 评分映射到 0~180 度的指针旋转角
                    float rotate = Tools.divideRoundDown(Tools.MultiRoundUp(String.valueOf(mScope), "180"), 100).floatValue();
                    // The angle is score × 180 / 100 computed through Tools, so score 50 gives 90
                    // degrees and 100 gives 180. The pivot sits at 92% of the pointer's width and
                    // half its height, and fillAfter keeps the final angle once the 1.5 s
                    // animation ends.
                    RotateAnimation animation = new RotateAnimation(0f, rotate,
                            Animation.RELATIVE_TO_SELF, 0.92f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(1500);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    animation.setFillAfter(true);
                    ivIll.startAnimation(animation);
                }
            } else {
                rlIll.setVisibility(View.GONE);
                tvIll2.setVisibility(View.GONE);
                tvIll3.setVisibility(View.GONE);
            }
        } else {
            rlIll.setVisibility(View.GONE);
            tvIll2.setVisibility(View.GONE);
            tvIll3.setVisibility(View.GONE);
        }

        // The constitution names follow the label, with the label in #222222 and the names in
        // #009667; this runs whether or not content was present.
        mIllDes = temp.getConstitution_names();
        String str1 = "健康状态：";
        CharSequence ss = Spans.builder().text(str1).color(Color.parseColor("#222222")).text(mIllDes).color(Color.parseColor("#009667")).build();
        tvIll1.setText(ss);
    }

    /**
     * @Description 第一个RecyclerView
     */
    private void initFirstRv() {
        // Three columns fed by getTongueSimpleList1; cells with an empty name hide their icon and
        // text, leaving a blank slot in the grid.
        rvFirst.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 3));
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_t_simpla_1,
                BaseConstants.getTongueSimpleList1()) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                ImageView iv = helper.getView(R.id.iv);
                if (TextUtils.isEmpty(item.getName())) {
                    iv.setVisibility(View.GONE);
                    helper.getView(R.id.tv).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.tv, item.getName());
                    iv.setImageResource(item.getResourceId());
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs a loaded response and a plan URL from refreshView, and ignores ids
                        // of zero or less; for plan base P, outId A1 and cell id 3 the page opened
                        // is P?out_id=A1&type=3.
                        if (isFinishing() || TextUtils.isEmpty(mMsg) || TextUtils.isEmpty(mTonguePlanUrl)) {
                            return;
                        }
                        int code = item.getId();
                        if (code <= 0) {
                            return;
                        }
                        BaseConstants.jumpAct(TongueSExtraActivity.this,
                                new H5Bean(mTonguePlanUrl + "?out_id=" + mOutId + "&type=" + item.getId(), "详情"));
                    }
                });
            }
        };
        rvFirst.setAdapter(adapter);
    }

    /**
     * Starts cls with the raw response under tongueDetail; nothing starts until a response is
     * cached.
     */
    public void doJumpExtra(Class<?> cls) {
        if (isFinishing() || TextUtils.isEmpty(mMsg)) {
            return;
        }
        JumpActivityUtil.startActivityNoFinishExtra(TongueSExtraActivity.this,
                cls, "tongueDetail", mMsg);
    }

    /**
     * @Description RecyclerView
     */
    private void initRv() {
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 3));
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_t_simpla_1,
                BaseConstants.getTongueSimpleList()) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                helper.setText(R.id.tv, item.getName());

                ImageView iv = helper.getView(R.id.iv);
                iv.setImageResource(item.getResourceId());

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFinishing()) {
                            return;
                        }
                        if (TextUtils.isEmpty(mMsg)) {
                            return;
                        }
                        // Passes the raw response under tongueDetail and the cell id as a string
                        // under type, so id 2 gives type "2".
                        JumpActivityUtil.startActivityNoFinishExtra(TongueSExtraActivity.this,
                                TongueHealthAnalysisActivity.class, "tongueDetail", mMsg,
                                "type", String.valueOf(item.getId()));
                    }
                });

            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_tongue_extra;
    }
}
