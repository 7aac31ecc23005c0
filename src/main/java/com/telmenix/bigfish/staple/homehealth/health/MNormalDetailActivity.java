/*
 * Shows a detail page for an item passed as JSON in the intent. initEvent parses the item, sets up
 * the factor list and requests the detail; refreshView then fills the header views and the list
 * when the response arrives. item.getType() picks both the request (1 calls getKnowledgeDetail,
 * any other value getVisceraDetail) and how the response is parsed. Each factor row holds a nested
 * horizontal list of contributing entries, and the chosen entry's subheading and content are shown
 * under that row. The share request given to the base class reads item and, once the detail has
 * loaded, resp.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.NormalDetailResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.entity.VisceraDetailResp;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.CenterLayoutManager;
import com.telmenix.bigfish.widget.H5MathUtil;
import com.telmenix.bigfish.widget.base.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class MNormalDetailActivity extends BaseShareActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    /**
     * Parsed detail. It stays null until refreshView succeeds, which getShareReq checks before
     * copying the title and content.
     */
    private NormalDetailResp resp;
    /**
     * Entry read from the "detailItem" extra, set only when that extra is non-empty. Its type and
     * id drive both the request and sharing.
     */
    private StringItem item;
    private BaseQuickAdapter<NormalDetailResp.FactorsDTO, BaseViewHolder> adapter1;
    /**
     * Backing list of adapter1. refreshView clears and refills it in place, so the adapter keeps
     * the same list reference.
     */
    private List<NormalDetailResp.FactorsDTO> mList1 = new ArrayList<>();
    private List<NormalDetailResp.FactorsDTO.ContributingsDTO> listItem = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_normal_detail;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // When the extra is missing or empty, nothing is set up or requested and the page stays
        // blank.
        String medicalItem = getIntent().getStringExtra("detailItem");
        if (!TextUtils.isEmpty(medicalItem)) {
            item = JSONObject.parseObject(medicalItem, StringItem.class);
            setBaseTitleContent(item.getName());
            // The adapter must exist before doHttp runs, because refreshView calls
            // adapter1.notifyDataSetChanged.
            initRv1();
            doHttp();
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq vo = new ShareReq();
        // Type 1 items share by a code derived from the name. Other types share as "vsc" keyed by
        // id, and add a title and content only after the detail has loaded.
        if (1 == item.getType()) {
            vo.setType(getShareDType());
        } else {
            vo.setType("vsc");
            vo.setSuffix("id = " + item.getId());
            if (resp != null) {
                vo.setTitle(item.getName());
                vo.setContent(resp.getExplain());
            }
        }
        return vo;
    }

    /**
     * Checks the name against a fixed series of substrings in order and returns the code of the
     * first match. A name containing two of them gets the earlier code, and a name with no match
     * yields an empty string.
     */
    public String getShareDType() {
        if (item.getName().contains("望")) {
            return "tcm_1";
        } else if (item.getName().contains("闻")) {
            return "tcm_2";
        } else if (item.getName().contains("问")) {
            return "tcm_3";
        } else if (item.getName().contains("脉")) {
            return "tcm_4";
        } else if (item.getName().contains("阴阳")) {
            return "tcm_5";
        } else if (item.getName().contains("五行")) {
            return "tcm_6";
        } else if (item.getName().contains("治未病")) {
            return "tcm_7";
        } else {
            return "";
        }
    }

    private void initRv1() {
        //创建布局
        LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false);
        //设置布局管理
        rv1.setLayoutManager(mLinearLayoutManager1);
        //创建适配器，并且设置
        adapter1 = new BaseQuickAdapter<NormalDetailResp.FactorsDTO, BaseViewHolder>(R.layout.item_normal_detail_2, mList1) {
            // Binds one factor row: the heading, optional HTML content, and the nested
            // contributing list, which is hidden together with ll_1 when the factor has no
            // entries. tv1, tv2 and tv3 here are the row's own views and shadow the activity
            // fields of the same names.
            @Override
            protected void convert(BaseViewHolder helper, NormalDetailResp.FactorsDTO item) {
                RecyclerView rvItem = helper.getView(R.id.rv);
                TextView tv1 = helper.getView(R.id.tv_1);
                LinearLayout ll1 = helper.getView(R.id.ll_1);
                TextView tv2 = helper.getView(R.id.tv_2);
                TextView tv3 = helper.getView(R.id.tv_3);
                helper.setText(R.id.tv, item.getSubheading());
                if (item.getContent() != null && !TextUtils.isEmpty(item.getContent())) {
                    tv1.setVisibility(View.VISIBLE);
                    // The markup is passed through H5MathUtil.getStrNoHtml first, and the result
                    // is rendered with Html.fromHtml.
                    tv1.setText(Html.fromHtml(H5MathUtil.getStrNoHtml(item.getContent())));
                } else {
                    tv1.setVisibility(View.GONE);
                }
                if (item.getContributings() != null && item.getContributings().size() > 0) {
                    rvItem.setVisibility(View.VISIBLE);
                    ll1.setVisibility(View.VISIBLE);
                    // Starts the nested list at position 0, which matches refreshView marking the
                    // first entry as chosen.
                    initItemRv(rvItem, tv2, tv3, item.getContributings(), 0);
                } else {
                    rvItem.setVisibility(View.GONE);
                    ll1.setVisibility(View.GONE);
                }
            }
        };
        rv1.setAdapter(adapter1);
    }

    /**
     * Builds a fresh horizontal layout manager and adapter over contributings on every call,
     * including on each tap. While the chosen entry is bound, its subheading and content are
     * written into the row's tv2 and tv3, and the list then scrolls toward choosePosition.
     */
    private void initItemRv(RecyclerView rvItem, TextView tv2, TextView tv3, List<NormalDetailResp.FactorsDTO.ContributingsDTO> contributings, int choosePosition) {
        //创建布局
        CenterLayoutManager mLinearLayoutManager1 = new CenterLayoutManager(BaseApps.getInstance(), RecyclerView.HORIZONTAL, false);
        //设置布局管理
        rvItem.setLayoutManager(mLinearLayoutManager1);
        //创建适配器，并且设置
        BaseQuickAdapter<NormalDetailResp.FactorsDTO.ContributingsDTO, BaseViewHolder> adapter1 = new BaseQuickAdapter<NormalDetailResp.FactorsDTO.ContributingsDTO, BaseViewHolder>(R.layout.item_normal_detail_3, contributings) {
            @Override
            protected void convert(BaseViewHolder helper, NormalDetailResp.FactorsDTO.ContributingsDTO itemBean) {
                TextView tvItem = helper.getView(R.id.tv_item);
                tvItem.setText(itemBean.getTitle());
                // Only the chosen entry gets the highlighted background and text color and drives
                // the detail text. The other entries are reset explicitly because item views are
                // recycled.
                if (itemBean.isChoose()) {
                    tvItem.setBackgroundResource(R.drawable.shape_radius5dp_ed_of);
                    tvItem.setTextColor(Color.parseColor("#09A887"));
                    if (itemBean.getSubheading() != null && !TextUtils.isEmpty(itemBean.getSubheading())) {
                        tv2.setVisibility(View.VISIBLE);
                        tv2.setText(itemBean.getSubheading());
                    } else {
                        tv2.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(itemBean.getContent())) {
                        tv3.setVisibility(View.VISIBLE);
                        String result = H5MathUtil.getStrNoHtml(itemBean.getContent());
                        tv3.setText(Html.fromHtml(result));
                    } else {
                        tv3.setVisibility(View.GONE);
                    }
                } else {
                    tvItem.setTextColor(Color.parseColor("#666666"));
                    tvItem.setBackground(null);
                }
                // Tapping an unchosen entry re-flags the list and rebuilds the adapter; tapping
                // the entry that is already chosen does nothing. The position is read when the
                // click happens, not when the view is bound.
                helper.getView(R.id.ll_item).setOnClickListener(v -> {
                    if(!itemBean.isChoose()){
                        initItemRv(rvItem,tv2,tv3,doRefreshItemData(contributings,helper.getLayoutPosition()),helper.getLayoutPosition());
                    }
                });

            }
        };
        rvItem.setAdapter(adapter1);
        rvItem.smoothScrollToPosition(choosePosition);
    }

    /**
     * Sets the choose flag in place on the same entry objects, true only at layoutPosition, and
     * returns a new list holding them in the same order. For example, with three entries and
     * position 2 the flags become false, false, true. An empty input returns an empty list.
     */
    private List<NormalDetailResp.FactorsDTO.ContributingsDTO> doRefreshItemData(List<NormalDetailResp.FactorsDTO.ContributingsDTO> contributings, int layoutPosition) {
        List<NormalDetailResp.FactorsDTO.ContributingsDTO> list = new ArrayList<>();
        if (contributings.size() > 0) {
            for (int i = 0; i < contributings.size(); i++) {
                NormalDetailResp.FactorsDTO.ContributingsDTO contributingsDTO = contributings.get(i);
                if (i == layoutPosition) {
                    contributingsDTO.setChoose(true);
                } else {
                    contributingsDTO.setChoose(false);
                }
                list.add(contributingsDTO);
            }
            LogUtils2.d("doRefreshItemData = " + JSON.toJSONString(list));
        }
        return list;
    }

    /**
     * Skipped once the activity is finishing. Either callback dismisses the progress dialog shown
     * here.
     */
    private void doHttp() {
        if (!isFinishing()) {
            showProgressDialog();
            if (1 == item.getType()) {
                KnowledgeHttp.getInstance().getKnowledgeDetail(this, item.getId(), new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        // A failure while parsing or binding the response is caught, logged, and
                        // reported with a toast so it does not escape the callback.
                        try {
                            if (!isFinishing()) {
                                dismissProgressDialog();
                                refreshView(resp);
                            }
                        } catch (Exception e) {
                            LogUtils2.d("getKnowledgeDetail = " + e);
                            if (!isFinishing()) {
                                showToast("加载失败");
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            showToast(errorMsg);
                        }
                    }
                });
            } else {
                //脏腑
                KnowledgeHttp.getInstance().getVisceraDetail(this, item.getId(), new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        try {
                            if (!isFinishing()) {
                                dismissProgressDialog();
                                refreshView(resp);
                            }
                        } catch (Exception e) {
                            LogUtils2.d("getVisceraDetail = " + e);
                            if (!isFinishing()) {
                                showToast("加载失败");
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            showToast(errorMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * A type 2 response wraps the detail in VisceraDetailResp, so the inner object is taken and
     * the outer statement is copied onto it. Every other type is parsed directly as
     * NormalDetailResp.
     */
    private void refreshView(String resp) {
        if (2 == item.getType()) {
            VisceraDetailResp resp1 = JSONObject.parseObject(resp, VisceraDetailResp.class);
            if (resp1 != null) {
                this.resp = resp1.getViscera();
                this.resp.setStatement(resp1.getStatement());
            }
        } else {
            this.resp = JSONObject.parseObject(resp, NormalDetailResp.class);
        }
        if (this.resp != null) {
            // The statement replaces tv2's text only when it is present; otherwise tv2 keeps the
            // text it already had.
            if (this.resp.getStatement() != null && !TextUtils.isEmpty(this.resp.getStatement())) {
                tv2.setText(this.resp.getStatement());
            }
            tv.setText(this.resp.getTitle());
            if (this.resp.getExplain() != null && !TextUtils.isEmpty(this.resp.getExplain())) {
                tv1.setVisibility(View.VISIBLE);
                String result = H5MathUtil.getStrNoHtml(this.resp.getExplain());
                tv1.setText(Html.fromHtml(result));
            } else {
                tv1.setVisibility(View.GONE);
            }
            // With no factors, the list keeps whatever it held before and the adapter is not
            // notified.
            if (this.resp.getFactors() != null && this.resp.getFactors().size() > 0) {
                List<NormalDetailResp.FactorsDTO> factors = this.resp.getFactors();
                mList1.clear();
                for (int i = 0; i < factors.size(); i++) {
                    NormalDetailResp.FactorsDTO factorsDTO = factors.get(i);
                    List<NormalDetailResp.FactorsDTO.ContributingsDTO> contributings = factorsDTO.getContributings();
                    if (contributings != null && contributings.size() > 0) {
                        // Taking entry 0, removing it and adding it back at index 0 leaves the
                        // order unchanged. The net effect is that the first entry is flagged as
                        // chosen, so its details show when the row binds.
                        NormalDetailResp.FactorsDTO.ContributingsDTO contributingsDTO = contributings.get(0);
                        contributingsDTO.setChoose(true);
                        contributings.remove(0);
                        contributings.add(0, contributingsDTO);
                        factorsDTO.setContributings(contributings);
                    }
                    // Only the first factor is flagged as chosen; the flags on all others are
                    // cleared.
                    if (i == 0) {
                        factorsDTO.setChoose(true);
                    } else {
                        factorsDTO.setChoose(false);
                    }
                    mList1.add(factorsDTO);
                }
                adapter1.notifyDataSetChanged();
            }
        }
    }

}
