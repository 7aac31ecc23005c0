/*
 * Shows a paged list of contribution records, fetched with MineHttp.doCardList using a TaskLogReq
 * built from page and limit. initEvent sets the title, registers the load-more listener, builds
 * the adapter, then sends the first request; initRv runs before initHttp so the adapter exists
 * when the first response is diffed. The first page puts one summary row (type 1, the total coin
 * value) ahead of the detail rows (type 2), and each load-more page appends only detail rows.
 * mData collects every row loaded so far. After each response, oldItems, which the adapter
 * displays, is refilled from a snapshot of mData.
 */
package com.telmenix.bigfish.staple.mine;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.ContributionDetailBean;
import com.telmenix.bigfish.meshwork.bean.entity.TaskLogReq;
import com.telmenix.bigfish.meshwork.bean.net.MineHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.mine.detail.ContributionDetailBinder;
import com.telmenix.bigfish.staple.mine.detail.ContributionDetailTempBean;
import com.telmenix.bigfish.staple.mine.detail.TopContributionDetailBinder;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.DiffCallback;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ContributionDetailActivity extends BaseActivity {
    /**
     * Built in initRv over oldItems, so it always shows whatever oldItems currently holds.
     */
    MultiTypeAdapter adapter;
    /**
     * The adapter's own list; after each diff its contents are replaced with the latest snapshot
     * of mData.
     */
    protected Items oldItems = new Items();
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Every row loaded so far, summary row first; it is cleared only at the start of initHttp and
     * otherwise only grows.
     */
    List<ContributionDetailTempBean> mData  = new ArrayList<>();
    private TaskLogReq req;
    /**
     * 1-based number of the most recently requested page; load-more increments it before sending
     * and undoes that on error.
     */
    private int page = 1;
    /**
     * Page size sent with every request, and also the threshold used to decide that the last page
     * has arrived.
     */
    int limit = 20;

    @Override
    protected int getContentResId() {
        return R.layout.activity_contribution_detail;
    }

    @Override
    protected void initEvent() {
        // Title is the des_txt string resource with a fixed suffix appended.
        setBaseTitleContent(BaseApps.getInstance().getString(R.string.des_txt)+"明细");
        initListener();
        initRv();
        initHttp();
    }

    private void initListener()
    {
        // Only bottom load-more is enabled, so a fresh first page comes only from initHttp.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request so the request asks for the next page; onError rolls it
            // back.
            page++;
            req = new TaskLogReq(page,limit);
            MineHttp.getInstance().doCardList(this, req, new IHttpListener() {
                @Override
                public void onSuccess(String s) {
                    ContributionDetailBean bean = JSON.parseObject(s,ContributionDetailBean.class);
                    List<ContributionDetailTempBean> mList = new ArrayList<>();
                    if(bean!=null)
                    {
                        if(bean.getList()!=null&&bean.getList().size()>0) {
                            for(int i = 0;i<bean.getList().size();i++)
                            {
                                ContributionDetailBean.ListDTO listDTO = bean.getList().get(i);
                                ContributionDetailTempBean temp = new ContributionDetailTempBean();
                                // Copies the four fields the row shows into a new ListDTO instead
                                // of keeping the parsed object.
                                ContributionDetailBean.ListDTO t = new ContributionDetailBean.ListDTO();
                                t.setType(listDTO.getType());
                                t.setMemo(listDTO.getMemo());
                                t.setAdd_time(listDTO.getAdd_time());
                                t.setCoin(listDTO.getCoin());
                                temp.setuListDTO(t);
                                // Type 2 sends the row to ContributionDetailBinder through the
                                // class linker in initRv; later pages never get a summary row.
                                temp.setType(2);
                                mList.add(temp);
                            }
                        }
                        if(mList.size()>0) {
                            mData.addAll(mList);
                            // The snapshot covers all of mData, not just this page, so the diff
                            // compares the full old and new lists.
                            Items newItems = new Items(mData);

                            DiffCallback.create(oldItems, newItems, adapter);
                            // The adapter was built over oldItems, so refilling it in place makes
                            // the adapter's data match newItems.
                            oldItems.clear();
                            oldItems.addAll(newItems);

                            // A short page means nothing follows: with limit 20, a page of 13 rows
                            // ends loading, while exactly 20 keeps load-more on. If the next page
                            // then comes back empty, the else branch below ends loading.
                            if(mList.size()<limit)
                            {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else
                            {
                                refreshLayout.finishLoadMore();
                            }
                        }else
                        {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    // Lets the next pull retry the same page: if page 3 fails, page returns to 2
                    // and the next load-more asks for 3 again.
                    page--;
                    // Passing false marks this load attempt as failed rather than finished.
                    refreshLayout.finishLoadMore(false);
                    showToast(s);
                }
            });
        });
    }

    private void initRv()
    {
        // Vertical list in normal top-to-bottom order.
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),LinearLayoutManager.VERTICAL,false));
        adapter = new MultiTypeAdapter(oldItems);
        adapter.register(ContributionDetailTempBean.class)
                .to(
                        new TopContributionDetailBinder(),
                        new ContributionDetailBinder()
                )
                .withClassLinker(new ClassLinker<ContributionDetailTempBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<ContributionDetailTempBean, ?>> index(int i, @NonNull ContributionDetailTempBean recommendAppCategory) {
                        // Type 1 is the summary header. Any other value, including an unset 0,
                        // goes to the detail binder.
                        if (1 == recommendAppCategory.getType()) {
                            return TopContributionDetailBinder.class;
                        } else {
                            return ContributionDetailBinder.class;
                        }
                    }
                });
        rv.setAdapter(adapter);
    }

    private void initHttp()
    {
        // Resets paging and the collected rows so this call always starts from the first page.
        page = 1;
        mData.clear();
        req = new TaskLogReq(page,limit);
        showProgressDialog("加载中");
        MineHttp.getInstance().doCardList(this, req, new IHttpListener() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                ContributionDetailBean bean = JSON.parseObject(s,ContributionDetailBean.class);
                List<ContributionDetailTempBean> mList = new ArrayList<>();
                if(bean!=null&&bean.getList()!=null) {
                    // Only the first page gets the summary row, which is built from the coin total
                    // in bean.getInfo() and placed ahead of the detail rows.
                    if(1 == page) {
                        ContributionDetailTempBean temp = new ContributionDetailTempBean();
                        temp.setIntegral(String.valueOf(bean.getInfo().getCoin()));
                        temp.setType(1);
                        mList.add(temp);
                    }
                    if(bean.getList().size()>0) {
                        for(int i = 0;i<bean.getList().size();i++)
                        {
                            ContributionDetailBean.ListDTO listDTO = bean.getList().get(i);
                            ContributionDetailTempBean temp = new ContributionDetailTempBean();
                            ContributionDetailBean.ListDTO t = new ContributionDetailBean.ListDTO();
                            t.setType(listDTO.getType());
                            t.setMemo(listDTO.getMemo());
                            t.setAdd_time(listDTO.getAdd_time());
                            t.setCoin(listDTO.getCoin());
                            temp.setuListDTO(t);
                            temp.setType(2);
                            mList.add(temp);
                        }
                    }
                    // Unlike load-more, this adds rows even when the page has no records, so the
                    // summary row still shows on its own.
                    mData.addAll(mList);

                    Items newItems = new Items(mData);

                    DiffCallback.create(oldItems, newItems, adapter);
                    oldItems.clear();
                    oldItems.addAll(newItems);

                }
            }

            @Override
            public void onError(String s) {
                dismissProgressDialog();
                // On failure the list stays as it was and page stays 1.
                showToast(s);
            }
        });
    }
}
