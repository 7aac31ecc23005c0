/*
 * Base fragment for a paged list inside a SmartRefreshLayout, with an optional content block above
 * it and a shared empty/loading panel. onCreateView inflates the layout, adds the subclass content
 * and binds views. It then wires the refresh header and footer before calling the subclass's
 * initEvent. Pull-to-refresh and load-more both adjust pageNum and call refreshData, where the
 * subclass fetches that page. The subclass reports back through loadDataSuccess,
 * loadMsgDataSuccess, loadUpDataSuccess or loadDataFail, which close the gesture and decide
 * whether more pages exist. pageNum, limit and loading are shared with subclasses.
 */
package com.telmenix.bigfish.staple.refreshlayout;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.refreshlayout.base.TClassicsHeader;
import com.telmenix.bigfish.widget.base.ToastUtils;

public abstract class RefreshLayoutFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_data)
    public LinearLayout llNoData;
    @BindView(R.id.iv_no_data)
    public ImageView ivNoData;
    @BindView(R.id.tv_msg)
    public TextView tvNoData;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    /**
     * A 1-based page index; the result callbacks treat 1 as a fresh load and anything higher as an
     * appended page.
     */
    public int pageNum = 1;
    /**
     * The page size used to detect the last page: a page shorter than this ends loading more.
     */
    public int limit = 3;
    public boolean loading = false;
    protected String BASE_TAG;
    public RelativeLayout rlMain;

    /**
     * Runs after ButterKnife.bind, since initRefreshLayout needs mRefreshLayout to be bound.
     */
    protected void initView(View mPtrLayout) {
        initRefreshLayout();
        initEvent();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // addMain looks up rl_main itself, so it can run before the ButterKnife binding.
        addMain(view);
        BASE_TAG = getClass().getSimpleName();
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    protected void addMain(View view) {
        rlMain = view.findViewById(R.id.rl_main);
        if (getContentResId() != 0) {
            rlMain.setVisibility(View.VISIBLE);
            // The subclass content is inflated with no parent and given full width, with its
            // height wrapping its content.
            View contentView = getLayoutInflater().inflate(getContentResId(), null);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            rlMain.addView(contentView, params);
        } else {
            rlMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

    }

    protected void setContainerBg() {
        llContainer.setBackground(null);
    }

    public void showToast(Activity activity, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(activity, msg);
    }

    /**
     * Reuses the no-data panel as a loading indicator with its image hidden; an empty msg falls
     * back to a default text.
     */
    protected void showLoading(String msg) {
        llNoData.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        if (TextUtils.isEmpty(msg)) {
            tvNoData.setText("加载中");
        } else {
            tvNoData.setText(msg);
        }
    }

    protected void dismissLoading() {
        llNoData.setVisibility(View.GONE);
    }

    /**
     * True means pages are fetched downward: load-more moves to the next page and refresh resets
     * to page 1. False swaps these roles.
     */
    protected boolean isLoadDataDown() {
        return true;
    }

    /**
     * Pull-to-refresh starts disabled unless a subclass overrides this.
     */
    protected boolean isEnableRefresh() {
        return false;
    }

    protected int getContentResId() {
        return 0;
    }

    protected void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new TClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more fires only on the footer gesture, not automatically on reaching the end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(isLoadDataDown());
        mRefreshLayout.setEnableRefresh(isEnableRefresh());
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with downward loading and pageNum 2, load-more requests page 3;
                // with upward loading it restarts at page 1.
                if (isLoadDataDown()) {
                    pageNum += 1;
                } else {
                    pageNum = 1;
                }
                refreshData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isLoadDataDown()) {
                    pageNum = 1;
                } else {
                    pageNum += 1;
                }
                refreshData();
            }
        });
    }

    /**
     * Closes the refresh gesture for upward loading; an empty page also disables refresh, so no
     * further older pages are requested.
     */
    protected void loadUpDataSuccess(int listSize) {
        if (listSize > 0) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishRefreshWithNoMoreData();
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    protected abstract void initEvent();

    protected abstract void refreshData();

    protected void loadDataSuccess(int list) {
        loading = false;
        // With limit 3, a first page of 2 items hides the empty panel and marks no more data. On a
        // later page, 3 items keep load-more open and 2 items end it.
        if (1 == pageNum) {
            mRefreshLayout.finishRefresh(true);
            if (list > 0) {
                llNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setText("没有更多数据了~");
                ivNoData.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.VISIBLE);
            }
            if (list < limit) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (list == limit) {
                mRefreshLayout.finishLoadMore(true);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Follows the same flow as loadDataSuccess, but an empty first page shows the given msg
     * instead of the fixed text.
     */
    protected void loadMsgDataSuccess(int list, String msg) {
        loading = false;
        if (1 == pageNum) {
            mRefreshLayout.finishRefresh(true);
            if (list > 0) {
                llNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setText(msg);
                ivNoData.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.VISIBLE);
            }
            if (list < limit) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (list == limit) {
                mRefreshLayout.finishLoadMore(true);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    protected void loadDataFail() {
        loading = false;
        if (1 == pageNum) {
            mRefreshLayout.finishRefresh(false);
        } else {
            mRefreshLayout.finishLoadMore(false);
            // Rolls the page back, so the next load-more asks for the same page again.
            pageNum -= 1;
        }
    }
}
