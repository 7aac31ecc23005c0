/*
 * Shows the header of a tongue-diagnosis report for the outId intent extra, plus a button that
 * opens the full report in TongueSExtraActivity. initHttp fetches the report through TongueHttp
 * and keeps the raw JSON in mMsg. refreshView then fills the name, sex, age, time, category and
 * tongue image. The two grids list gray feature items whose clicks do nothing. The tv_go button
 * passes both the cached response and outId on, but only once mMsg is non-empty.
 */
package com.telmenix.bigfish.staple.tongue;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.TResp;
import com.telmenix.bigfish.meshwork.bean.net.TongueHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.DateYMUtil;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;

/**
 * @Description 舌诊列表
 */
public class TongueSimpleActivity extends BaseActivity {
    @BindView(R.id.tv_go)
    TextView tvGo;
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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;

    /**
     * Raw JSON of the last non-empty response; while it is empty, tv_go does not navigate.
     */
    private String mMsg;
    private String mTongueDetailUrl;
    private String mTonguePlanUrl;
    /**
     * Report id from the outId extra, forwarded unchanged to TongueSExtraActivity, which reads the
     * same extra key.
     */
    private String mOutId;

    /**
     * initHttp runs last, after the grids and listeners are in place.
     */
    @Override
    protected void initEvent() {
        setBaseTitleContent("健康状态报告");
        mOutId = getIntent().getStringExtra("outId");
        initRv();
        initFirstRv();
        initListener();
        initHttp();
    }

    /**
     * @Description 监听
     */
    private void initListener() {
        tvCheck.setOnClickListener(this);
        tvGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // tvCheck is registered as well, but only tv_go is acted on here; any other click reaches
        // only super.onClick.
        if (i == R.id.tv_go) {
            // TongueSExtraActivity reads outId from its intent in initEvent and requests the
            // report again on its own.
            doJumpExtra(TongueSExtraActivity.class);
        }
    }

    public void doJumpExtra(Class<?> cls) {
        if (isFinishing() || TextUtils.isEmpty(mMsg)) {
            return;
        }
        // Adds outId next to the raw response, unlike TongueSExtraActivity.doJumpExtra, which
        // passes only tongueDetail.
        JumpActivityUtil.startActivityNoFinishExtra(TongueSimpleActivity.this,
                cls, "tongueDetail", mMsg, "outId", mOutId);
    }

    /**
     * @Description 刷新界面
     */
    private void refreshView(TResp temp) {
        if (temp == null) {
            return;
        }
        tv.setText("姓名：" + temp.getNickname());
        mTongueDetailUrl = temp.getTongue_detail_url();
        mTonguePlanUrl = temp.getTongue_plan_url();
        String sex = "";
        // Same header rules as TongueSExtraActivity.refreshView: sex 0 blank, 1 男, any other
        // non-zero 女; age 0 blank; time multiplied by 1000L as a long.
        if (temp.getSex() != 0) {
            if (1 == temp.getSex()) {
                sex = "男";
            } else {
                sex = "女";
            }
        }
        tv1.setText("性别：" + sex);
        tv2.setText("年龄：" + (temp.getAge() != 0 ? temp.getAge() : ""));
        tv3.setText("检测时间：" + DateYMUtil.getChatLine(temp.getAdd_time() * 1000L));
        tv4.setText("检测类别：" + temp.getCheck_name());
        if (!TextUtils.isEmpty(temp.getTongue_up())) {
            new GlideUtils().displayRoundImage(temp.getTongue_up(), iv, 4);
        }

    }

    /**
     * @Description 网络请求
     */
    private void initHttp() {
        if (isFinishing()) {
            return;
        }
        // The request is skipped once the activity is finishing, and both callbacks recheck this
        // before touching views.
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
                    // Stored before parsing, so tv_go still works with the raw text when parsing
                    // fails; unlike TongueSExtraActivity, a parse failure here shows 数据解析失败.
                    mMsg = msg;
                    TResp temp = JSONObject.parseObject(msg, TResp.class);
                    refreshView(temp);
                } catch (Exception e) {
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                showToast(msg);
            }
        });
    }


    /**
     * @Description 第一个RecyclerView
     */
    private void initFirstRv() {
        rvFirst.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 3));
        // Gray variant of the first list; empty-named cells hide their icon and text, and the cell
        // click handler is empty.
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_t_simpla_1,
                BaseConstants.getTongueSimpleListGray1()) {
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

                    }
                });

            }
        };
        rvFirst.setAdapter(adapter);
    }

    /**
     * @Description RecyclerView
     */
    private void initRv() {
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 3));
        // Gray variant of the main list; cells show only a name and icon, with an empty click
        // handler.
        BaseQuickAdapter adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_t_simpla_1,
                BaseConstants.getTongueSimpleListGray()) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                helper.setText(R.id.tv, item.getName());

                ImageView iv = helper.getView(R.id.iv);
                iv.setImageResource(item.getResourceId());

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_tongue_simple;
    }
}
