/*
 * Shows a knowledge detail screen. The JSON item passed in the launching intent picks the title
 * and which endpoint to call. The response fills the header texts and a vertical list of factors,
 * and each factor row holds a horizontal strip of contributing-entry chips. Only one chip per
 * strip is marked chosen, and its subheading and content appear in the detail views beside the
 * strip. The chosen flags live on the response objects themselves: refreshView sets the first
 * choice, doRefreshItemData moves it on tap, and every rebind of a row reads it back. initEvent
 * runs initRv1 before doHttp so adapter1 exists when the response arrives.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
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
import com.telmenix.bigfish.meshwork.bean.entity.VisceraDetailResp;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.CenterLayoutManager;
import com.telmenix.bigfish.widget.H5MathUtil;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class MH5NormalDetailActivity extends BaseShareActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rv_1)
    RecyclerView rv1;

    /**
     * Backing list handed to adapter1. refreshView clears and refills this same instance and then
     * notifies, so the adapter never gets a new list.
     */
    private List<NormalDetailResp.FactorsDTO> mList1 = new ArrayList<>();
    private BaseQuickAdapter<NormalDetailResp.FactorsDTO, BaseViewHolder> adapter1;

    /**
     * Parsed from the "detailItem" extra. Its type selects both the endpoint in doHttp and the
     * parsing path in refreshView, and its id is sent with the request.
     */
    private StringItem item;

    private List<NormalDetailResp.FactorsDTO.ContributingsDTO> listItem = new ArrayList<>();

    @Override
    protected void initEvent() {
        super.initEvent();
        String detailItem = getIntent().getStringExtra("detailItem");
        // When the extra is missing or empty, nothing below runs: no title is set, no list is set
        // up and no request is made.
        if (!TextUtils.isEmpty(detailItem)) {
            item = JSONObject.parseObject(detailItem, StringItem.class);
            setBaseTitleContent(item.getName());
            initRv1();
            doHttp();
        }
    }

    private void initRv1() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false);
        rv1.setLayoutManager(linearLayoutManager);
        // Each outer row binds one factor. The subheading is always shown. The content is shown
        // only when non-empty, after H5MathUtil.getStrNoHtml and then Html.fromHtml. The chip
        // strip is shown only when the factor has at least one contributing entry.
        adapter1 = new BaseQuickAdapter<NormalDetailResp.FactorsDTO, BaseViewHolder>(R.layout.item_normal_detail_webview, mList1) {
            @Override
            protected void convert(BaseViewHolder helper, final NormalDetailResp.FactorsDTO item) {
                RecyclerView rv = helper.getView(R.id.rv);
                TextView tv1 = helper.getView(R.id.tv_1);
                LinearLayout ll_1 = helper.getView(R.id.ll_1);
                TextView tv2 = helper.getView(R.id.tv_2);
                TextView tv3 = helper.getView(R.id.tv_3);

                helper.setText(R.id.tv, item.getSubheading());
                if (item.getContent() != null && !TextUtils.isEmpty(item.getContent())) {
                    tv1.setVisibility(View.VISIBLE);
                    String str = H5MathUtil.getStrNoHtml(item.getContent());
                    tv1.setText(Html.fromHtml(str));
                } else {
                    tv1.setVisibility(View.GONE);
                }
                if (item.getContributings() != null && item.getContributings().size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    ll_1.setVisibility(View.VISIBLE);
                    // The strip is rebuilt from scratch on every bind and scrolled to index 0. The
                    // highlighted chip still comes from the isChoose flags stored on the entries,
                    // so a recycled row shows the same choice it had before.
                    initItemRv(rv, tv2, tv3, item.getContributings(), 0);
                } else {
                    rv.setVisibility(View.GONE);
                    ll_1.setVisibility(View.GONE);
                }
            }
        };
        rv1.setAdapter(adapter1);
    }

    /**
     * Builds a horizontal strip over list and scrolls it to position. Here tv1 and tv2 are the
     * row's tv_2 and tv_3 detail views, not the activity fields. Only a chip whose isChoose is
     * true writes into them, and it hides each one whose text is empty.
     */
    private void initItemRv(RecyclerView rv, TextView tv1, TextView tv2, List<NormalDetailResp.FactorsDTO.ContributingsDTO> list, int position) {
        CenterLayoutManager layoutManager = new CenterLayoutManager(BaseApps.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(new BaseQuickAdapter<NormalDetailResp.FactorsDTO.ContributingsDTO, BaseViewHolder>(R.layout.item_normal_detail_3, list) {
            @Override
            protected void convert(BaseViewHolder helper, final NormalDetailResp.FactorsDTO.ContributingsDTO itemBean) {
                TextView tv_item = helper.getView(R.id.tv_item);
                WebView webview = helper.getView(R.id.webview);
                tv_item.setText(itemBean.getTitle());
                if (itemBean.isChoose()) {
                    tv_item.setBackgroundResource(R.drawable.shape_radius5dp_ed_of);
                    tv_item.setTextColor(Color.parseColor("#09A887"));
                    if (itemBean.getSubheading() != null && !TextUtils.isEmpty(itemBean.getSubheading())) {
                        tv1.setVisibility(View.VISIBLE);
                        tv1.setText(itemBean.getSubheading());
                    } else {
                        tv1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(itemBean.getContent())) {
                        tv2.setVisibility(View.VISIBLE);
                        String exa = H5MathUtil.getStrNoHtml(itemBean.getContent());
                        tv2.setText(Html.fromHtml(exa));
                    } else {
                        tv2.setVisibility(View.GONE);
                    }
                } else {
                    tv_item.setTextColor(Color.parseColor("#666666"));
                    tv_item.setBackground(null);
                }
                // Tapping an already chosen chip does nothing. Otherwise the flags move to the
                // tapped index and the strip gets a new layout manager and adapter, so the newly
                // chosen chip rebinds, fills the detail views and is scrolled to. For example,
                // tapping index 2 of 4 leaves only entry 2 chosen.
                helper.getView(R.id.ll_item).setOnClickListener(v -> {
                    if (!itemBean.isChoose()) {
                        List<NormalDetailResp.FactorsDTO.ContributingsDTO> originData = doRefreshItemData(list, helper.getLayoutPosition());
                        initItemRv(rv, tv1, tv2, originData, helper.getLayoutPosition());
                    }
                });
            }
        });
        rv.smoothScrollToPosition(position);
    }

    /**
     * Sets isChoose in place on each entry, true only at truePosition, and returns a new list of
     * the same objects in the same order. Because the objects are shared, origin sees the change
     * too. An empty origin yields an empty list, and a truePosition outside the range leaves every
     * entry unchosen.
     */
    private List<NormalDetailResp.FactorsDTO.ContributingsDTO> doRefreshItemData(List<NormalDetailResp.FactorsDTO.ContributingsDTO> origin, int truePosition) {
        List<NormalDetailResp.FactorsDTO.ContributingsDTO> data = new ArrayList<>();
        if (origin.size() > 0) {
            for (int i = 0; i < origin.size(); i++) {
                NormalDetailResp.FactorsDTO.ContributingsDTO itemBean = origin.get(i);
                if (i == truePosition) {
                    itemBean.setChoose(true);
                } else {
                    itemBean.setChoose(false);
                }
                data.add(itemBean);
            }
            lg.d("doRefreshItemData = " + JSON.toJSONString(data));
        }
        return data;
    }

    private void doHttp() {
        if (isFinishing()) return;
        showProgressDialog();
        // Type 1 calls getKnowledgeDetail and every other type calls getVisceraDetail. Both
        // callbacks handle the result the same way.
        if (1 == item.getType()) {
            KnowledgeHttp.getInstance().getKnowledgeDetail(this, item.getId(), new IHttpListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // The finishing check comes first so no dialog or view is touched after
                        // the activity closes. Any exception from refreshView is caught and
                        // dropped, leaving the views as they were.
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        refreshView(s);
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void onError(String e) {
                    // An error hides the progress dialog and shows the message as a toast.
                    if (isFinishing()) return;
                    dismissProgressDialog();
                    showToast(e);
                }
            });
        } else {
            KnowledgeHttp.getInstance().getVisceraDetail(this, item.getId(), new IHttpListener() {
                @Override
                public void onSuccess(String s) {
                    try {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        refreshView(s);
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void onError(String e) {
                    if (isFinishing()) return;
                    dismissProgressDialog();
                    showToast(e);
                }
            });
        }

    }

    private void refreshView(String s) {
        NormalDetailResp resp = null;
        // Type 2 responses wrap the detail in a viscera object, with the statement held beside it.
        // The statement is copied onto the inner NormalDetailResp so both shapes share the binding
        // below.
        if (2 == item.getType()) {
            VisceraDetailResp visceraDetailResp = JSONObject.parseObject(s, VisceraDetailResp.class);
            if (visceraDetailResp != null) {
                resp = visceraDetailResp.getViscera();
                resp.setStatement(visceraDetailResp.getStatement());
            }
        } else {
            resp = JSONObject.parseObject(s, NormalDetailResp.class);
        }
        if (resp != null) {
            // tv2 is written only when a statement exists; otherwise it keeps whatever text it
            // already had.
            if (resp.getStatement() != null && !TextUtils.isEmpty(resp.getStatement()))
                tv2.setText(resp.getStatement());
            tv.setText(resp.getTitle());
            if (resp.getExplain() != null && !TextUtils.isEmpty(resp.getExplain())) {
                tv1.setVisibility(View.VISIBLE);
                String exa = H5MathUtil.getStrNoHtml(resp.getExplain());
                tv1.setText(Html.fromHtml(exa));
            } else {
                tv1.setVisibility(View.GONE);
            }
            if (resp.getFactors() != null && resp.getFactors().size() > 0) {
                List<NormalDetailResp.FactorsDTO> factors = resp.getFactors();
                // The list is cleared only when factors are present, so an empty factors list
                // leaves earlier rows in place.
                mList1.clear();
                for (int i = 0; i < factors.size(); i++) {
                    NormalDetailResp.FactorsDTO factor = factors.get(i);
                    List<NormalDetailResp.FactorsDTO.ContributingsDTO> contributing = factor.getContributings();
                    if (contributing != null && contributing.size() > 0) {
                        // Marks the first contributing entry as chosen so each strip opens with
                        // index 0 highlighted, matching the scroll to position 0 in the row
                        // binding. Removing it and adding it back at index 0 leaves the order
                        // unchanged.
                        NormalDetailResp.FactorsDTO.ContributingsDTO contributingsDTO = contributing.get(0);
                        contributingsDTO.setChoose(true);
                        contributing.remove(0);
                        contributing.add(0, contributingsDTO);
                        factor.setContributings(contributing);
                    }

                    // Only the first factor gets a true flag; every other factor is reset to
                    // false.
                    if (i == 0) {
                        factor.setChoose(true);
                    } else {
                        factor.setChoose(false);
                    }
                    mList1.add(factor);
                }
                adapter1.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_normal_detail;
    }

}
