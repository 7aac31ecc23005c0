/*
 * Shows a disease encyclopedia home screen built from four lists that one request fills: a
 * four-column grid of common entries, a two-column tab grid, a category column and a symptom list.
 * The chosen tab index (type) and the selected category_id are the shared state that doHttp sends.
 * refreshView parses each reply into HIllResp and updates the lists. A tab tap resets category_id
 * to 0 and sets changeTab, so the next reply replaces the categories, while a category tap keeps
 * the category list and only moves its highlight. Tapping a common entry or a symptom opens
 * HIllDetailActivity with that item as JSON.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.HIllResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description ： 疾病百科首页
 */
public class IllHomeActivity extends BaseShareActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * adapter fills rv, adapter1 rv1, adapter2 rv2 and adapter3 rv3; adapter and adapter2 stay
     * backed by mList and mList2, so their data changes in place and then needs a notify call.
     */
    private BaseQuickAdapter<HIllResp.NormalListDTO, BaseViewHolder> adapter;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter1;
    private BaseQuickAdapter<HIllResp.CategoryListDTO, BaseViewHolder> adapter2;
    private BaseQuickAdapter<HIllResp.SymptomListDTO, BaseViewHolder> adapter3;
    /**
     * Category id sent with each request; it stays 0 until a category is tapped and goes back to 0
     * on every tab change.
     */
    private int category_id = 0;
    /**
     * Position of the chosen tab in rv1; doHttp sends "department" for 0 and "parts" for any other
     * value.
     */
    private int type = 0;
    /**
     * Besides holding the common entries, an empty mList tells refreshView to fill the common
     * entries and the categories.
     */
    private List<HIllResp.NormalListDTO> mList = new ArrayList<>();
    private List<HIllResp.CategoryListDTO> mList2 = new ArrayList<>();
    private List<HIllResp.SymptomListDTO> mList3 = new ArrayList<>();
    /**
     * Set by a tab tap just before its request; refreshView reads it to rebuild the categories and
     * then clears it.
     */
    private boolean changeTab;

    @Override
    public ShareReq getShareReq() {
        ShareReq req = new ShareReq();
        req.setType("syp");
        return req;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_home_ill;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setBaseTitleContent("疾病百科");
        initRv();
        initRv1();
        initRv2();
        initRv3();

        initListener();

        doHttp();

    }

    private void initListener() {
        llSearch.setOnClickListener(view -> {
            if (!isFinishing()) {
                JumpActivityUtil.startActivityNoFinish(IllHomeActivity.this, IllHomeSearchActivity.class);
            }
        });
    }

    private void initRv2() {
        rv2.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        // The chosen category row gets a white background and the others light grey, so the
        // highlight follows item.isChoose() on each rebind.
        adapter2 = new BaseQuickAdapter<HIllResp.CategoryListDTO, BaseViewHolder>(R.layout.item_h_ill_4, mList2) {
            @Override
            protected void convert(BaseViewHolder helper, HIllResp.CategoryListDTO item) {
                LinearLayout ll = helper.getView(R.id.ll);
                if (item.isChoose()) {
                    ll.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    ll.setBackgroundColor(Color.parseColor("#F7F7F7"));
                }
                helper.setText(R.id.tv, item.getName());
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the chosen category does nothing. Any other category sends a
                        // new request and moves the highlight at once, before the reply. changeTab
                        // stays false, so that reply leaves the category list unchanged.
                        if (!item.isChoose()) {
                            //点击
                            category_id = item.getId();
                            doHttp();
                            doRefreshCategoryData();
                        }
                    }
                });
            }
        };
        rv2.setAdapter(adapter2);
    }

    private void initRv3() {
        rv3.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        adapter3 = new BaseQuickAdapter<HIllResp.SymptomListDTO, BaseViewHolder>(R.layout.item_h_ill_5, mList3) {
            @Override
            protected void convert(BaseViewHolder helper, HIllResp.SymptomListDTO item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doGetDetail(item);
                    }
                });
            }
        };
        rv3.setAdapter(adapter3);
    }

    /**
     * Marks every category whose id equals category_id as chosen and clears the rest, then redraws
     * rv2; an empty list is left alone. Example: ids 3, 7, 9 with category_id 7 leave only the
     * second row chosen.
     */
    private void doRefreshCategoryData() {
        List<HIllResp.CategoryListDTO> list = new ArrayList<>();
        if (mList2.size() > 0) {
            for (int j = 0; j < mList2.size(); j++) {
                HIllResp.CategoryListDTO dto = mList2.get(j);
                if (category_id == dto.getId()) {
                    dto.setChoose(true);
                } else {
                    dto.setChoose(false);
                }
                list.add(dto);
            }
            // mList2 is refilled in place with the same objects in the same order, because
            // adapter2 keeps a reference to that list.
            mList2.clear();
            mList2.addAll(list);
            adapter2.notifyDataSetChanged();
        }
    }

    private void initRv1() {
        rv1.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        // The tabs start from getIllList(0), so the first tab matches the initial type of 0.
        adapter1 = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_h_ill_2, BaseConstants.getIllList(0)) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                ImageView iv = helper.getView(R.id.iv);
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getName());
                // The chosen tab shows its icon and uses getColor; the others use getColor1 and
                // hide the icon with INVISIBLE, which keeps its space in the cell.
                if (item.isChoose()) {
                    iv.setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.parseColor(item.getColor()));
                } else {
                    iv.setVisibility(View.INVISIBLE);
                    tv.setTextColor(Color.parseColor(item.getColor1()));
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an unchosen tab stores its position as type, clears category_id
                        // and sets changeTab before the request, so the reply rebuilds the
                        // categories for that tab. The tab list is then swapped for getIllList of
                        // the tapped position.
                        if (!item.isChoose()) {
                            //点击
                            type = helper.getLayoutPosition();
                            changeTab = true;
                            category_id = 0;
                            doHttp();
                            adapter1.setNewData(BaseConstants.getIllList(helper.getLayoutPosition()));
                        }
                    }
                });
            }
        };
        rv1.setAdapter(adapter1);
    }

    private void initRv() {
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
        adapter = new BaseQuickAdapter<HIllResp.NormalListDTO, BaseViewHolder>(R.layout.item_h_ill_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, HIllResp.NormalListDTO item) {
                helper.setText(R.id.tv, item.getTitle());
                ImageView view = helper.getView(R.id.iv);
                // No image load starts when the URL is null or empty.
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    GlideUtils glideUtils = new GlideUtils();
                    glideUtils.displayImage(BaseApps.getInstance(), item.getImage(), view);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wraps the common entry in a SymptomListDTO carrying only its id and
                        // title, so the detail screen gets the same JSON shape as from a symptom
                        // row.
                        HIllResp.SymptomListDTO dto = new HIllResp.SymptomListDTO();
                        dto.setId(item.getId());
                        dto.setTitle(item.getTitle());
                        doGetDetail(dto);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    private void doGetDetail(HIllResp.SymptomListDTO item) {
        if (!isFinishing()) {
            // The item is serialized with fastjson and handed over as the "illDetail" string
            // extra; nothing happens once the activity is finishing.
            JumpActivityUtil.startActivityNoFinishExtra(IllHomeActivity.this, HIllDetailActivity.class, "illDetail", JSON.toJSONString(item));
        }
    }

    private void doHttp() {
        if (!isFinishing()) {
            showProgressDialog();
            // The keyword argument is always empty here; only the category and the tab-derived
            // type narrow the result.
            FirstHttp.getInstance().doSymptomDetail(this, category_id, type == 0 ? "department" : "parts", "", new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // The dialog is dismissed before refreshView, so if parsing or refreshing
                    // throws, the exception is swallowed and the lists keep their previous
                    // contents.
                    try {
                        if (!isFinishing()) {
                            dismissProgressDialog();
                            refreshView(msg);
                        }
                    } catch (Exception e) {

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

    /**
     * 刷新页面
     *
     * @param msg
     */
    private void refreshView(String msg) {
        HIllResp resp = JSONObject.parseObject(msg, HIllResp.class);
        if (resp != null) {
            // mList stays empty when normal_list is missing or empty, so in that case this block
            // runs again on every reply and the first category is marked chosen again.
            if (mList.size() == 0) {
                if (resp.getNormal_list() != null && resp.getNormal_list().size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                    mList.clear();
                    mList.addAll(resp.getNormal_list());
                    adapter.notifyDataSetChanged();
                } else {
                    rv.setVisibility(View.GONE);
                }

                if (resp.getCategory_list() != null && resp.getCategory_list().size() > 0) {
                    rv2.setVisibility(View.VISIBLE);
                    // The first category is marked chosen; removing it and reinserting it at index
                    // 0 keeps the original order.
                    HIllResp.CategoryListDTO dto = resp.getCategory_list().get(0);
                    dto.setChoose(true);
                    List<HIllResp.CategoryListDTO> category_list = resp.getCategory_list();
                    category_list.remove(0);
                    category_list.add(0, dto);
                    mList2.clear();
                    mList2.addAll(category_list);
                    adapter2.notifyDataSetChanged();
                } else {
                    rv2.setVisibility(View.GONE);
                }
            }
            // After a tab change the categories are rebuilt the same way, with the first one
            // chosen, and the flag is cleared so that later category replies keep the list.
            if (changeTab) {
                if (resp.getCategory_list() != null && resp.getCategory_list().size() > 0) {
                    rv2.setVisibility(View.VISIBLE);
                    mList2.clear();
                    HIllResp.CategoryListDTO dto = resp.getCategory_list().get(0);
                    dto.setChoose(true);
                    List<HIllResp.CategoryListDTO> category_list = resp.getCategory_list();
                    category_list.remove(0);
                    category_list.add(0, dto);
                    mList2.addAll(category_list);
                    adapter2.notifyDataSetChanged();
                } else {
                    rv2.setVisibility(View.GONE);
                }
                changeTab = false;
            }
            // The symptom list is replaced on every reply, and rv3 is hidden when the reply has no
            // symptoms.
            if (resp.getSymptom_list() != null && resp.getSymptom_list().size() > 0) {
                rv3.setVisibility(View.VISIBLE);
                adapter3.setNewData(resp.getSymptom_list());
            } else {
                rv3.setVisibility(View.GONE);
            }
        }
    }
}
