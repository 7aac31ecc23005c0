/*
 * Searches a paged list of either patent medicines or herbs. The id parsed from the "medicalItem"
 * extra picks the mode: 1 selects the medicine endpoint, styling and detail screen, and any other
 * value selects herbs. Tapping search calls resetData, which restarts at page 1. Scrolling down to
 * the end calls loadMoreRecycleView, which moves to the next page. Both go through doHttp, which
 * stamps each request with mReqSeq so that only the newest callback is applied. refreshView then
 * replaces or extends mList3 and sets hasMore from the page size, while the loading flag blocks
 * overlapping page requests until a callback clears it.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telmenix.bigfish.meshwork.bean.entity.MedicalListResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 中成药，草药（两个的搜索集页面，实际上是同一个页面）
 */
public class MedicalListSearchActivity extends BaseShareActivity{
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    private LinearLayoutManager mLinearLayoutManager;
    private int mBodyId = 0;
    private BaseQuickAdapter<MedicalListResp.RsListDTO, BaseViewHolder> adapter3;
    private int page = 1;
    private int limit = 20;
    private int mId;
    private boolean hasMore = true;
    private boolean loading;
    /**
     * Backing list handed to adapter3 by reference; refreshView clears or appends to it in place
     * and then notifies the adapter, so it must not be reassigned.
     */
    private List<MedicalListResp.RsListDTO> mList3 = new ArrayList<>();//搜索结果
    private StringItem item;
    /**
     * Read from the box only when search is tapped; doHttp copies it into oldEtStr, so later pages
     * keep using the text of the search that started them.
     */
    private String etStr;//搜索框输入内容
    private String oldEtStr;//上次搜索内容
    /**
     * Incremented by every doHttp call; each callback compares its captured value against this to
     * drop replies from superseded requests.
     */
    private int mReqSeq;//最近一次请求序号
    @Override
    protected int getContentResId() {
        return R.layout.activity_medical_list_search;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // If the extra is absent, item stays null and mId stays 0, so the herb branch is used
        // throughout.
        String medicalList = getIntent().getStringExtra("medicalItem");
        if (!TextUtils.isEmpty(medicalList)) {
            item = JSONObject.parseObject(medicalList, StringItem.class);

            setBaseTitleContent(item.getName());
            mId = item.getId();
            et.setHint("请输入搜索"+item.getName()+"名称");
        }
        initListener();
        initRv3();

        et.requestFocus();
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        // Share type is "medc" when the item name contains 中成药, otherwise "herb".
        shareReq.setType(item.getName().contains("中成药")?"medc":"herb");
        return shareReq;
    }

    private void initListener(){
        tvSearch.setOnClickListener(v->{
            if (isFinishing())
                return;
            etStr = et.getText().toString().trim();
            // Any non-empty input starts a fresh search from page 1, even if it equals the
            // previous text.
            if (!TextUtils.isEmpty(etStr)){
                resetData();
            }else {
                // Empty input after an earlier search hides the old results behind the no-data
                // view; with no earlier search it only prompts for input.
                if (!TextUtils.isEmpty(oldEtStr)){
                    llNoData.setVisibility(View.VISIBLE);
                    rv3.setVisibility(View.GONE);
                }else {
                    showToast("请输入搜索"+item.getName()+"名称");
                }
            }
        });
    }

    private void initRv3() {
        mLinearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false);
        rv3.setLayoutManager(mLinearLayoutManager);
        adapter3 = new BaseQuickAdapter<MedicalListResp.RsListDTO, BaseViewHolder>(R.layout.item_medical_list_1, mList3) {
            @Override
            protected void convert(BaseViewHolder helper, MedicalListResp.RsListDTO item) {
                View line = helper.getView(R.id.line);
                TextView tvT = helper.getView(R.id.tv_1);
                ImageView ivImg = helper.getView(R.id.iv);
                // Divider is hidden on the first row only, so separators appear between rows.
                if (helper.getLayoutPosition() == 0){
                    line.setVisibility(View.GONE);
                }else {
                    line.setVisibility(View.VISIBLE);
                }
                int resId = 0;
                String colorStr = "";
                // Medicine mode hides the image and uses a green tag; herb mode shows a circular
                // image and a dark red tag.
                if (1 == mId){
                    ivImg.setVisibility(View.GONE);
                    resId = R.drawable.shape_radius4dp_e4f;
                    colorStr = "#09A887";
                }else {
                    //草药
                    ivImg.setVisibility(View.VISIBLE);
                    if (item.getImage()!=null&&!TextUtils.isEmpty(item.getImage())){
                        GlideUtils glideUtils = new GlideUtils();
                        glideUtils.displayCircleImage(BaseApps.getInstance(), item.getImage(), ivImg);
                    }else {
                        // Clears the image so a recycled row does not keep the previous herb's
                        // picture.
                        ivImg.setImageDrawable(null);
                    }
                    resId = R.drawable.shape_radius4dp_f9d;
                    colorStr = "#961B13";
                }
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_2,item.getAttending());
                // Only the first effect is shown as the tag; with no effects the tag view is
                // hidden.
                if (item.getEffects()!=null&&item.getEffects().size()>0){
                    tvT.setVisibility(View.VISIBLE);
                    tvT.setText(item.getEffects().get(0).getName());
                    tvT.setBackgroundResource(resId);
                    tvT.setTextColor(Color.parseColor(colorStr));
                }else {
                    tvT.setVisibility(View.GONE);
                }
                helper.getView(R.id.ll).setOnClickListener(v->{
                    if (isFinishing())
                        return;
                    doJump(item);
                });
            }
        };
        rv3.setAdapter(adapter3);
        rv3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) check for more pages.
                if (dy > 0) {
                    loadMoreRecycleView();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMoreRecycleView() {
        final int visibleCount = mLinearLayoutManager.getChildCount();
        final int totalCount = mLinearLayoutManager.getItemCount();
        final int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        // 滑到列表末尾且没有正在加载、还有更多数据时请求下一页
        if (!loading && hasMore && visibleCount + firstPosition >= totalCount) {
            loading = true;
            // Page advances before the request; onError rolls it back so a failed page is retried
            // on the next scroll.
            page += 1;
            doHttp();
        }
    }

    private void doJump(MedicalListResp.RsListDTO item){
        if (isFinishing())
            return;
        if (1 == mId){
            doJumpClass(MDetailActivity.class, item);
        }else {
            doJumpClass(MHerbsDetailActivity.class, item);
        }
    }

    private void doJumpClass(Class<?> cls, MedicalListResp.RsListDTO item){
        JumpActivityUtil.startActivityNoFinishExtra(this, cls, "detailItem", JSON.toJSONString(item));
    }

    /**
     * 过滤，查询
     */
    public void resetData() {
        // hasMore is not reset here; the page-1 branch of refreshView always reassigns it. Setting
        // loading blocks scroll-triggered loads while the new first page is pending.
        page = 1;
        loading = true;
        doHttp();
    }

    private void doHttp(){
        if (isFinishing())
            return;
        // Only first-page loads show the blocking progress dialog; later pages load silently.
        if (1 == page) {
            showProgressDialog();
        }
        oldEtStr = etStr;
        // A captured sequence number marks this request. Example: a slow page-2 reply holding seq
        // 3 arrives after a new search has raised mReqSeq to 4, so it is ignored and the new
        // results stay.
        final int seq = ++mReqSeq;
        if (1 == mId){
            KnowledgeHttp.getInstance().getMedicineList(this, page, limit,etStr, new IHttpListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Exceptions from parsing or binding are swallowed; loading was already
                        // cleared before refreshView, so paging is not left stuck.
                        if (isFinishing() || seq != mReqSeq)
                            return;
                        loading = false;
                        if (1 == page) {
                            dismissProgressDialog();
                        }
                        refreshView(result);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(String error) {
                    if (isFinishing() || seq != mReqSeq)
                        return;
                    loading = false;
                    if (1 == page) {
                        dismissProgressDialog();
                    } else {
                        // Undoes the increment from loadMoreRecycleView; a failed first page keeps
                        // page at 1.
                        page -= 1;
                    }
                    showToast(error);
                }
            });
        }else {
            // Herb mode uses the same paging, sequence check and rollback rules as the medicine
            // request above.
            KnowledgeHttp.getInstance().getHerbsList(this, page, limit,etStr, new IHttpListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (isFinishing() || seq != mReqSeq)
                            return;
                        loading = false;
                        if (1 == page) {
                            dismissProgressDialog();
                        }
                        refreshView(result);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(String error) {
                    if (isFinishing() || seq != mReqSeq)
                        return;
                    loading = false;
                    if (1 == page) {
                        dismissProgressDialog();
                    } else {
                        page -= 1;
                    }
                    showToast(error);
                }
            });
        }

    }

    private void refreshView(String result){
        // A null parse result leaves the list and visibility untouched.
        MedicalListResp mMedicalListResp = JSONObject.parseObject(result, MedicalListResp.class);
        if (mMedicalListResp != null){
            if (1 == page){
                //首页
                //刷新
                if (mMedicalListResp.getRs_list()!=null&&mMedicalListResp.getRs_list().size()>0){
                    llNoData.setVisibility(View.GONE);
                    rv3.setVisibility(View.VISIBLE);
                    mList3.clear();
                    mList3.addAll(mMedicalListResp.getRs_list());
                    adapter3.notifyDataSetChanged();
                    // With limit 20, a page of 13 rows ends paging. A full page of 20 keeps it
                    // open, and if the next request returns empty, hasMore is then set false.
                    if (mMedicalListResp.getRs_list().size()<limit){
                        hasMore = false;
                    }else {
                        hasMore = true;
                    }
                }else {
                    // An empty first page shows the no-data view but leaves mList3 holding the
                    // previous results, hidden behind it.
                    hasMore = false;
                    llNoData.setVisibility(View.VISIBLE);
                    rv3.setVisibility(View.GONE);
                }
            }else {
                //加载更多
                if (mMedicalListResp.getRs_list()!=null&&mMedicalListResp.getRs_list().size()>0){
                    rv3.setVisibility(View.VISIBLE);
                    mList3.addAll(mMedicalListResp.getRs_list());
                    adapter3.notifyDataSetChanged();
                    if (mMedicalListResp.getRs_list().size()<limit){
                        hasMore = false;
                    }else {
                        hasMore = true;
                    }
                }else {
                    // An empty later page only stops paging; the rows already shown stay.
                    hasMore = false;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
