/*
 * Shows a filtered, paged list of medicinal-diet entries. Body-part tiles allow one choice and
 * symptom tiles allow several, and each choice adds or removes a removable chip. The chips and
 * mBodyId together form the filter for every list request. Selection changes restart the list at
 * page 1 through resetData and doHttp, and refreshView fills the tile rows from the first response
 * and then replaces or appends result pages. Scrolling the outer scroll view to its bottom
 * requests the next page while hasMore is set and no request is in flight. A body id preset in
 * shared preferences is applied on the first load and cleared in onDestroy.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.HMedicalResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

//药膳百科
public class MedicalHomeActivity extends BaseShareActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    private BaseQuickAdapter<HMedicalResp.BodysDTO, BaseViewHolder> bodyAdapter;
    /**
     * Body id sent with each list request. It is set to the chosen tile's id and goes back to 0
     * when that tile is deselected.
     */
    private int mBodyId = 0;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Cache of the last comma-joined symptom id string built by getIllStr.
     */
    private String mIllStr = "";
    /**
     * Next page to request. It starts at 1, is incremented before a load-more request and is
     * decremented again if that request fails.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * True only when the last page came back full (limit items), so the scroll listener can
     * request another page.
     */
    private boolean hasMore = false;
    /**
     * Set while a request is outstanding, so that repeated scroll events at the bottom do not
     * start several page loads.
     */
    private boolean isLoading = false;
    /**
     * Incremented on each request. A callback whose captured value no longer matches belongs to an
     * older request and is ignored.
     */
    private int requestSeq = 0;

    private List<HMedicalResp.BodysDTO> mBodyList = new ArrayList<>();
    /**
     * Chips for the current filter. Type 1 is a body part, and doRefreshChoose keeps at most one
     * of those. Type 2 is a symptom, with one chip per chosen id.
     */
    private List<StringItem> mChooseList = new ArrayList<>();
    private BaseQuickAdapter<StringItem, BaseViewHolder> chooseAdapter;

    private List<HMedicalResp.SympListDTO> mSympList = new ArrayList<>();
    private BaseQuickAdapter<HMedicalResp.SympListDTO, BaseViewHolder> sympAdapter;

    private List<HMedicalResp.ListDTO> mResultList = new ArrayList<>();
    private BaseQuickAdapter<HMedicalResp.ListDTO, BaseViewHolder> listAdapter;


    @Override
    protected int getContentResId() {
        return R.layout.activity_home_medical;
    }


    @Override
    protected void initEvent() {
        // The local preset is read and all adapters are created before resetData, because the
        // first request sends mBodyId and the response handlers notify these adapters.
        super.initEvent();
        setBaseTitleContent("药膳百科");
        initLocalData();

        initListener();

        initRv2();
        initRv();
        initRv1();
        initRv3();
        resetData();
    }

    /**
     * 获取分享的内容
     */
    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("medcfood");

        return shareReq;
    }

    private void initListener() {
        nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // This detects that the scroll view reached its end: content height minus
                    // viewport height is the largest scrollY. For example, 3000 px of content in a
                    // 1200 px view is at the bottom when scrollY is 1800.
                    if (scrollY == nsv.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                        if (hasMore && !isLoading) {
                            // The page is advanced before the request. The onError handler rolls
                            // it back, so a failed page can be requested again.
                            page++;
                            doHttp();
                        }
                    }
                } catch (Exception e) {
                    lg.d("HeadlineArticleCrash", "nsv 滑动 = " + e.getLocalizedMessage());
                }
            }
        });

        llSearch.setOnClickListener(v -> {
            if (!isFinishing()) {
                JumpActivityUtil.startActivityNoFinish(MedicalHomeActivity.this, MedicalHomeSearchActivity.class);
            }
        });
    }

    private void initRv3() {
        rv3.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));

        listAdapter = new BaseQuickAdapter<HMedicalResp.ListDTO, BaseViewHolder>(R.layout.item_h_medical_4, mResultList) {
            @Override
            protected void convert(BaseViewHolder helper, HMedicalResp.ListDTO item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_1, item.getEfficacy());

                View line = helper.getView(R.id.line);
                // The first row has no divider above it, and every other row shows one.
                if (helper.getLayoutPosition() == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the id and title are handed on, wrapped in a StringItem.
                        StringItem item1 = new StringItem(item.getId(), item.getTitle());
                        doGetDetail(item1);
                    }
                });
            }
        };

        rv3.setAdapter(listAdapter);
    }

    private void doGetDetail(StringItem item) {
        if (!isFinishing()) {
            // The item travels as a JSON string under the extra key "medicalDetail".
            JumpActivityUtil.startActivityNoFinishExtra(MedicalHomeActivity.this, HMedicalDetailActivity.class,
                    "medicalDetail", JSON.toJSONString(item));
        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.HORIZONTAL, false));

        bodyAdapter = new BaseQuickAdapter<HMedicalResp.BodysDTO, BaseViewHolder>(R.layout.item_h_medical_1, mBodyList) {
            @Override
            protected void convert(BaseViewHolder helper, HMedicalResp.BodysDTO item) {
                RelativeLayout rl = helper.getView(R.id.rl);
                // The background shows whether this tile is the chosen body part.
                if (item.isChoose()) {
                    rl.setBackgroundResource(R.drawable.shape_radius8dp_f2);
                } else {
                    rl.setBackgroundResource(R.drawable.shape_radius8dp_ff);
                }
                helper.setText(R.id.tv, item.getName());

                ImageView iv = helper.getView(R.id.iv);
                if (item.getBack_img() != null && !TextUtils.isEmpty(item.getBack_img())) {
                    GlideUtils glideUtils = new GlideUtils();
                    glideUtils.displayImage(BaseApps.getInstance(), item.getBack_img(), iv);
                }


                helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tile tap toggles the selection, updates the chips and reloads the
                        // list, because the flag is true.
                        doRefreshBody(item.getId(), true);
                    }
                });
            }
        };

        rv.setAdapter(bodyAdapter);
    }

    private void initRv1() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.HORIZONTAL, false));

        sympAdapter = new BaseQuickAdapter<HMedicalResp.SympListDTO, BaseViewHolder>(R.layout.item_h_medical_2, mSympList) {
            @Override
            protected void convert(BaseViewHolder helper, HMedicalResp.SympListDTO item) {
                RelativeLayout rl = helper.getView(R.id.rl);
                if (item.isChoose()) {
                    rl.setBackgroundResource(R.drawable.shape_radius8dp_f2);
                } else {
                    rl.setBackgroundResource(R.drawable.shape_radius8dp_ff);
                }

                helper.setText(R.id.tv, item.getTitle());
                ImageView iv = helper.getView(R.id.iv);
                if (item.getIcon() != null && !TextUtils.isEmpty(item.getIcon())) {
                    GlideUtils glideUtils = new GlideUtils();
                    glideUtils.displayImage(BaseApps.getInstance(), item.getIcon(), iv);
                }

                helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this symptom and, because the flag is true, adds or removes its
                        // chip and reloads.
                        doRefreshSymp(item.getId(), true);
                    }
                });
            }
        };

        rv1.setAdapter(sympAdapter);
    }

    private void initRv2() {
        rv2.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.HORIZONTAL, false));

        chooseAdapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_h_medical_3, mChooseList) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                helper.setText(R.id.tv, item.getName());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doRefreshChooseItem(item);
                    }
                });
            }
        };

        rv2.setAdapter(chooseAdapter);
    }

    private void doRefreshChooseItem(StringItem item) {
        // A chip tap reverses its tile's selection. The flag false keeps doRefreshChoose out of
        // it, so the chip is removed here instead. For a body chip, doRefreshBody finds the tile
        // chosen and resets mBodyId to 0.
        if (1 == item.getType()) {
            //身体部位
            doRefreshBody(item.getId(), false);
        } else {
            //症状
            doRefreshSymp(item.getId(), false);
        }

        mChooseList.remove(item);
        chooseAdapter.notifyDataSetChanged();
        // The list reloads from page 1 so the results match the reduced filter.
        resetData();

    }

    private void doRefreshSymp(int id, boolean isRefreshChooseList) {
        // Flips only the symptom with a matching id and leaves the other symptoms as they are, so
        // several can be chosen at once. The title of the matching symptom is kept for its chip.
        List<HMedicalResp.SympListDTO> newList = new ArrayList<>();
        String title = "";
        if (mSympList.size() > 0) {
            for (int i = 0; i < mSympList.size(); i++) {
                HMedicalResp.SympListDTO item = mSympList.get(i);
                if (id == item.getId()) {
                    item.setChoose(!item.isChoose());
                    title = item.getTitle();
                }
                newList.add(item);
            }
            mSympList.clear();
            mSympList.addAll(newList);
            sympAdapter.notifyDataSetChanged();
        }

        if (isRefreshChooseList) {
            // Type 2 marks the chip as a symptom.
            doRefreshChoose(id, title, 2, isRefreshChooseList);
        }

    }

    /**
     * Keeps mChooseList in step with a tile toggle. A body chip with the same id is removed, a
     * different body chip is replaced, a symptom chip with the same id is removed, and an id with
     * no chip gets a new chip if it is above 0. When isRefresh is set, every change reloads page
     * 1.
     */
    private void doRefreshChoose(int id, String title, int type, boolean isRefresh) {
        if (mChooseList.size() > 0) {
            int position = -1;
            for (int i = 0; i < mChooseList.size(); i++) {
                StringItem stringItem = mChooseList.get(i);
                // For a body part any existing type 1 chip counts as a match, because only one
                // body part can be chosen; symptoms must also match by id.
                if (1 == type) {
                    if (type == stringItem.getType()) {
                        position = i;
                        break;
                    }
                } else {
                    if (type == stringItem.getType()) {
                        if (id == stringItem.getId()) {
                            position = i;
                            break;
                        }
                    }
                }
            }

            if (position >= 0) {
                StringItem stringItem = mChooseList.get(position);
                if (1 == type) {
                    //身体部位
                    if (id == stringItem.getId()) {
                        mChooseList.remove(position);
                        chooseAdapter.notifyDataSetChanged();
                    } else {
                        // Reusing the chip at the same position keeps its place in the row. For
                        // example, body chip 3 at index 0 becomes body chip 7 at index 0 after
                        // tile 7 is tapped.
                        stringItem.setId(id);
                        stringItem.setType(type);
                        stringItem.setName(title);
                        mChooseList.remove(position);
                        mChooseList.add(position, stringItem);
                        chooseAdapter.notifyDataSetChanged();
                    }
                } else {
                    //症状
                    mChooseList.remove(position);
                    chooseAdapter.notifyDataSetChanged();
                }
                if (isRefresh) {
                    resetData();
                }
            } else {
                // An id of 0 or less never becomes a chip.
                if (id > 0) {
                    StringItem stringItem = new StringItem(id, title);
                    stringItem.setType(type);
                    mChooseList.add(stringItem);
                    chooseAdapter.notifyDataSetChanged();
                    if (isRefresh) {
                        resetData();
                    }
                }
            }
        } else {
            if (id > 0) {
                StringItem stringItem = new StringItem(id, title);
                stringItem.setType(type);
                mChooseList.add(stringItem);
                chooseAdapter.notifyDataSetChanged();
                if (isRefresh) {
                    resetData();
                }
            }
        }
    }

    public void resetData() {
        // Starting again at page 1 makes refreshView replace the result list instead of appending
        // to it.
        page = 1;
        doHttp();
    }

    private void doRefreshBody(int id, boolean isLoadData) {
        // Makes the tapped tile the only chosen body part, or deselects it if it was already
        // chosen. mBodyId follows that choice, and every other tile is cleared.
        List<HMedicalResp.BodysDTO> newList = new ArrayList<>();
        String title = "";
        if (mBodyList.size() > 0) {
            for (int i = 0; i < mBodyList.size(); i++) {
                HMedicalResp.BodysDTO item = mBodyList.get(i);
                if (id == item.getId()) {
                    if (item.isChoose()) {
                        mBodyId = 0;
                    } else {
                        mBodyId = id;
                    }
                    title = item.getName();
                    item.setChoose(!item.isChoose());
                } else {
                    item.setChoose(false);
                }
                newList.add(item);
            }
            mBodyList.clear();
            mBodyList.addAll(newList);
            bodyAdapter.notifyDataSetChanged();
        }

        // When refreshView passes the preset mBodyId of 0, nothing is added to the chips.
        if (id > 0 && isLoadData) {
            doRefreshChoose(id, title, 1, isLoadData);
        }

    }

    private void initLocalData() {
        // A preset body id stored under "BODY_SPECIAL" becomes the initial body filter. A
        // non-empty value must parse as an integer, or Integer.valueOf throws.
        String body_special = SPUtils.get(BaseApps.getInstance(), "BODY_SPECIAL");
        if (!TextUtils.isEmpty(body_special)) {
            mBodyId = Integer.valueOf(body_special);
        }
    }


    private void doHttp() {
        if (!isFinishing()) {
            // Only a page-1 load shows the progress dialog, and only a page-1 callback dismisses
            // it.
            if (1 == page) {
                showProgressDialog();
            }
            // The page is captured here because page may change before the callback runs.
            final int reqPage = page;
            final int reqSeq = ++requestSeq;
            isLoading = true;
            // Each request carries the body id, the comma-joined symptom ids, the page and the
            // page size.
            FirstHttp.getInstance().doMedicalList(MedicalHomeActivity.this, mBodyId, getIllStr(), page, limit, new IHttpListener() {
                @Override
                public void onSuccess(String data) {
                    try {
                        // Responses that arrive after the activity is finishing, or after a newer
                        // request has started, are ignored. Exceptions while handling the response
                        // are caught here.
                        if (!isFinishing() && reqSeq == requestSeq) {
                            isLoading = false;
                            if (1 == reqPage) {
                                dismissProgressDialog();
                            }
                            refreshView(data);
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(String code) {
                    if (!isFinishing() && reqSeq == requestSeq) {
                        isLoading = false;
                        if (1 == reqPage) {
                            dismissProgressDialog();
                        } else {
                            // The page counter steps back so the next scroll to the bottom asks
                            // for the same page again.
                            page--;
                        }
                        showToast(code);
                    }
                }
            });
        }
    }

    private String getIllStr() {
        // Joins the ids of symptom (type 2) chips with commas, and body chips are skipped. For
        // example, symptom ids 5 and 9 give "5,9," and then "5,9" once the trailing comma is cut.
        if (mChooseList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mChooseList.size(); i++) {
                StringItem item = mChooseList.get(i);
                if (2 == item.getType()) {
                    builder.append(String.valueOf(item.getId()));
                    builder.append(",");
                }
            }

            // A single id such as "5," has length 2, so it is trimmed to "5". With no symptom
            // chips the builder stays empty and the result is "".
            if (builder.length() > 1) {
                mIllStr = builder.substring(0, builder.length() - 1).toString();
            } else {
                mIllStr = "";
            }

        } else {
            mIllStr = "";
        }
        return mIllStr;
    }

    private void refreshView(String data) {
        HMedicalResp resp = JSONObject.parseObject(data, HMedicalResp.class);
        if (resp != null) {
            // The tile rows are filled only while the body list is empty, which is normally just
            // the first successful response.
            if (mBodyList.size() == 0) {
                if (resp.getBodys() != null && resp.getBodys().size() > 0) {
                    rv.setVisibility(View.VISIBLE);

                    mBodyList.addAll(resp.getBodys());
                    // Applies the preset mBodyId: the tile is marked chosen and a chip is added.
                    // If that id is above 0, a new page-1 request is then sent that carries the
                    // body filter.
                    doRefreshBody(mBodyId, true);
                    bodyAdapter.notifyDataSetChanged();
                } else {
                    rv.setVisibility(View.GONE);
                }
                if (resp.getSymp_list() != null && resp.getSymp_list().size() > 0) {
                    rv1.setVisibility(View.VISIBLE);

                    mSympList.clear();
                    mSympList.addAll(resp.getSymp_list());
                    sympAdapter.notifyDataSetChanged();
                } else {
                    rv1.setVisibility(View.GONE);
                }
            }

            // This branch uses the current page: page 1 replaces the results or shows the empty
            // view, and later pages append.
            if (1 == page) {
                if (resp.getList() != null && resp.getList().size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    rv3.setVisibility(View.VISIBLE);

                    mResultList.clear();
                    mResultList.addAll(resp.getList());
                    listAdapter.notifyDataSetChanged();
                    // A short page means the end was reached. For example, 20 items with a limit
                    // of 20 leave hasMore true, and 13 items set it false.
                    if (resp.getList().size() < limit) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    hasMore = false;
                    llNoData.setVisibility(View.VISIBLE);
                    rv3.setVisibility(View.GONE);
                }
            } else {
                if (resp.getList() != null && resp.getList().size() > 0) {
                    rv3.setVisibility(View.VISIBLE);

                    mResultList.addAll(resp.getList());
                    listAdapter.notifyDataSetChanged();
                    if (resp.getList().size() < limit) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // An empty later page stops paging but keeps the items already shown.
                    hasMore = false;
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the preset means the next time this screen opens it starts with no body filter,
        // because initLocalData skips an empty value.
        SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", "");
    }

}
