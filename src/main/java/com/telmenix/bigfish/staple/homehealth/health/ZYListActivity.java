/*
 * Shows a paged list of article entries fetched with KnowledgeHttp.getArticleList, loading page 1
 * on start and appending later pages when the NestedScrollView reaches its bottom. initEvent
 * builds the adapter over mList, attaches the scroll listener, then requests page 1. doHttp sends
 * the request, and its callbacks clear loading and hand the JSON to refreshView, which parses an
 * ArticleListResp, replaces or extends mList and sets hasMore. page, loading and hasMore are
 * shared by the scroll listener and the callbacks, so only one next-page request is in flight at a
 * time. Tapping a row opens its url through BaseConstants.jumpAct with an H5Bean.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.ArticleListResp;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class ZYListActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.nsv)
    NestedScrollView nsv;


    /**
     * Backing list handed to the adapter; refreshView mutates it in place and then notifies, so it
     * must stay the same instance.
     */
    private List<ArticleListResp.RsListDTO> mList;
    private BaseQuickAdapter<ArticleListResp.RsListDTO, BaseViewHolder> adapter;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 1-based page number; page 1 means a fresh load with progress dialog and cleared list, higher
     * pages append.
     */
    private int page = 1;
    /**
     * Page size sent to the server and also the end-of-data threshold used by refreshView.
     */
    private int limit = 10;
    private boolean hasMore; //上拉加载更多标志位

    /**
     * Set when a next-page request is sent and cleared in both callbacks, so repeated bottom
     * scroll events don't send duplicate requests.
     */
    private boolean loading;

    public ZYListActivity() {
        this.mList = new ArrayList();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_medical_list;
    }

    @Override
    protected void initEvent() {
        setBaseTitleContent("中医案例");
        // initRv must run before doHttp, because refreshView calls adapter.notifyDataSetChanged.
        initRv();
        initListener();

        page = 1;
        doHttp();

    }


    private void initListener() {
        nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height, e.g. content 2000 and viewport 800 trigger at scrollY 1200; any
                    // exception here is only logged.
                    if (scrollY == (nsv.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {//已经滑动到底部，去执行上拉加载
                        if (hasMore && !loading) {
                            loading = true;
                            // page is advanced before the request; onError steps it back if the
                            // request fails.
                            page++;
                            doHttp();
                        }
                    }
                } catch (Exception e) {
                    lg.d("HeadlineArticleCrash", "nsv 滑动 = " + e.getLocalizedMessage());
                }

            }
        });
    }

    private void doHttp() {
        if (!isFinishing()) {
            // Only the first page shows the blocking dialog; later pages load silently.
            if (1 == page)
                showProgressDialog();
            KnowledgeHttp.getInstance().getArticleList(this, page, limit, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        if (!isFinishing()) {
                            // loading is cleared before parsing, so a parse exception swallowed
                            // below still lets the next scroll retry.
                            loading = false;
                            if (1 == page)
                                dismissProgressDialog();
                            refreshView(msg);
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(String msg) {
                    if (!isFinishing()) {
                        loading = false;
                        // On a failed later page, page is rolled back so the next bottom scroll
                        // asks for the same page again, e.g. page 3 fails, page returns to 2, next
                        // scroll requests 3.
                        if (1 == page)
                            dismissProgressDialog();
                        else
                            page--;
                        showToast(msg);
                    }
                }
            });
        }
    }

    private void refreshView(String msg) {
        ArticleListResp luckResp = JSONObject.parseObject(msg, ArticleListResp.class);
        // A null parse result leaves the list and hasMore unchanged.
        if (luckResp != null) {
            if (1 == page)
                mList.clear();
            if (luckResp.getRs_list() != null && luckResp.getRs_list().size() > 0) {
                mList.addAll(luckResp.getRs_list());
                adapter.notifyDataSetChanged();
                // With limit 10, a page of 7 items ends paging; exactly 10 keeps it open, and a
                // following empty page sets hasMore false below.
                if (luckResp.getRs_list().size() < limit) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
            } else {
                hasMore = false;
            }
        }
    }


    private void initRv() {
        //创建默认的线性LayoutManager
        mLinearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mLinearLayoutManager);

        //创建并设置Adapter
        adapter = new BaseQuickAdapter<ArticleListResp.RsListDTO, BaseViewHolder>(R.layout.item_zy_list, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final ArticleListResp.RsListDTO item) {
                View line = (View) helper.getView(R.id.line);
                TextView tv2 = (TextView) helper.getView(R.id.tv_2);
                ImageView iv = (ImageView) helper.getView(R.id.iv);
                // The divider is hidden above the first row only.
                if (helper.getLayoutPosition() == 0) {
                    line.setVisibility(View.GONE);

                } else {
                    line.setVisibility(View.VISIBLE);

                }
                // Rows without a cover get their image cleared so a recycled view does not keep
                // the previous row's picture.
                if (item.getCover() != null && !TextUtils.isEmpty(item.getCover())) {
                    GlideUtils glideUtils = new GlideUtils();
                    glideUtils.displayRoundImage(item.getCover(), iv, 6);
                } else {
                    iv.setImageDrawable(null);
                }
                helper.setText(R.id.tv, item.getTitle());// 标题
                helper.setText(R.id.tv_1, item.getDescription());// 简述
                //关键字
                if (item.getKeyword() != null && !TextUtils.isEmpty(item.getKeyword())) {
                    tv2.setText(item.getKeyword());
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row height the same whether or not a
                    // keyword exists.
                    tv2.setVisibility(View.INVISIBLE);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFinishing())
                            return;
                        // Rows with an empty url ignore the tap.
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            //跳转页面
                            BaseConstants.jumpAct(ZYListActivity.this, new H5Bean(item.getUrl(), item.getTitle()));
                        }
                    }
                });
            }
        };


        //设置adapter
        rv.setAdapter(adapter);


    }


}
