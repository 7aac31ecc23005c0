/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * two-column product grid on the right, both filled by the same category request through
 * CategoryHttp. initData wires the listeners and builds both adapters, then sends one request for
 * the category list and one for the first grid page with no category filter. Tapping a category
 * resets paging, stores its id in cid_load_more and reloads the grid. Pull-up loading then fetches
 * further pages for that id using the shared page counter. The search field and button open a web
 * page built from the stored H5 domain and the encoded keyword.
 */
package com.telmenix.bigfish.staple.category;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.CategoryBean;
import com.telmenix.bigfish.meshwork.bean.entity.CategoryReq;
import com.telmenix.bigfish.meshwork.bean.net.CategoryHttp;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.SaturationUtil;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.KeyboardUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;
    @BindView(R.id.rv_second)
    RecyclerView rvSecond;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Shared by newInstance calls so the host reuses one fragment. onDestroy clears it only while
     * it still points at the object being destroyed, so any other instance stored here is kept.
     */
    private static CategoryFragment instance;

    /**
     * Every call returns the same fragment object once one has been made, until it is destroyed.
     */
    public static CategoryFragment newInstance() {
        if (instance == null) {
            instance = new CategoryFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Filter ids reused by pull-up loading. A category tap sets the first-level id and always
     * resets the second-level one to empty. Both are null until the first tap, and loadMoreData
     * then sends no cid.
     */
    private String cid_load_more;
    private String two_cid_load_more;

    @Override
    protected void initView(View rootView) {
    }

    private BaseQuickAdapter<CategoryBean.CategoryListBean, BaseViewHolder> firstAdapter;
    private BaseQuickAdapter<CategoryBean.UListBean, BaseViewHolder> secondAdapter;
    private List<CategoryBean.CategoryListBean> firstList = new ArrayList<>();
    private List<CategoryBean.UListBean> secondList = new ArrayList<>();
    /**
     * Page counter shared by all three requests. A category tap resets it to 1, each load-more
     * increments it before sending, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Page size, kept as a string for the request. loadMoreData parses it to judge whether a page
     * came back short.
     */
    private String limit = "20";

    @Override
    protected int getContentResId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initData(Context context) {
        // Listeners and adapters must exist before the requests below run, since their callbacks
        // write into firstAdapter and secondAdapter.
        this.initListener();
        this.initRefresh();

        this.initFirstRv();
        this.initSecondRv();

        this.getCategory();
        // Loads page 1 of the grid with no cid or two_cid, which is what is shown while the
        // inserted "推荐" entry is selected.
        this.refreshSecond("", "");

        // The progress dialog is shown only when the host is CategoryActivity. refreshSecond's
        // callbacks dismiss it on success and on error.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof CategoryActivity) {
            this.showProgressDialog();
        }

        //灰色
        String IS_GREY = SPUtils.getInt(BaseApps.getInstance(), "GREY_DOMAIN") + "";
        // The stored int is turned into a string and compared with "1". When it matches, the whole
        // root layout is drawn with saturation 0, in grey.
        if (IS_GREY.equals("1")) {
            SaturationUtil.getInstance().saturationView(llLayout, 0.0f);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the dark status bar style whenever the fragment is shown again after being
        // hidden.
        if (hidden == false) {
            if (getActivity() != null) {
                StatusBarUtils.darkMode(getActivity(), true);
            }
        }
    }

    private void initListener() {
        if (getActivity() != null) {
            StatusBarUtils.darkMode(getActivity(), true);
        }
        this.btnSearch.setOnClickListener(this);
        // Acts only on ACTION_UP, so one Enter press is not handled on both key down and key up.
        // It returns true to consume Enter and false for any other key, so normal typing still
        // reaches the field.
        etSearch.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.show(getActivity(), "请输入商品名称");
                } else {
                    KeyboardUtil.closeKeyboard(etSearch, getActivity());
                    // The keyword goes through Uri.encode so spaces or '&' cannot break the query
                    // string. This path starts CategoryActivity with request code 10005, while the
                    // button in onClick starts PayH5Activity.
                    H5Bean h5Bean = new H5Bean(SPUtils.get(BaseApps.getInstance(), "H5_DOMAIN") + "/shop/search?keyword=" + Uri.encode(etSearch.getText().toString()), "搜索");
                    JumpActivityUtil.startActivityForResult(getActivity(), CategoryActivity.class, "extraJumpH5", JSON.toJSONString(h5Bean), 10005);
                }
                return true;
            }
            return false;
        });
    }

    private void initRefresh() {
        // Only pull-up loading is enabled; the grid is replaced by category taps, not by pulling
        // down.
        refreshLayout.setEnableRefresh(false);//刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the ids stored by the last category tap, so new pages continue the
                // currently selected category.
                loadMoreData(cid_load_more, two_cid_load_more);
            }
        });
    }

    private void initFirstRv() {
        rvFirst.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));

        // Each row holds both a selected and an unselected title view. convert shows one of them
        // based on item.isSelect() and sets the row background to match.
        firstAdapter = new BaseQuickAdapter<CategoryBean.CategoryListBean, BaseViewHolder>(R.layout.item_category_first, this.firstList) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryBean.CategoryListBean item) {
                TextView tvSelected = helper.getView(R.id.tv_selected);
                TextView tvUnselected = helper.getView(R.id.tv_unselected);

                tvSelected.setText(item.getTitle());
                tvUnselected.setText(item.getTitle());


                LinearLayout llLayout = helper.getView(R.id.ll_layout);
                LinearLayout llSelected = helper.getView(R.id.ll_selected);
                if (item.isSelect()) {
                    llSelected.setVisibility(View.VISIBLE);
                    tvUnselected.setVisibility(View.GONE);

                    llLayout.setBackgroundResource(R.drawable.shape_radius8dp_white_left);
                    // If the selected row is at position 0, the grid gets a plain white
                    // background. Any other selected row gives the grid a shape with a rounded
                    // top-left corner.
                    if (helper.getLayoutPosition() == 0) {
                        rvSecond.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    } else {
                        rvSecond.setBackgroundResource(R.drawable.shape_radius15dp_white_left_top);
                    }
                } else {
                    llSelected.setVisibility(View.GONE);
                    tvUnselected.setVisibility(View.VISIBLE);

                    llLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                }

                // Resets the page and the no-more-data flag before reloading, so the next pull-up
                // asks for page 2 of the new category. Every item's flag is cleared and only this
                // one is set, so exactly one row stays selected. notifyDataSetChanged rebinds all
                // rows to redraw the highlight.
                llLayout.setOnClickListener(v -> {
                    page = 1;
                    refreshLayout.setNoMoreData(false);
                    cid_load_more = item.getCid();
                    two_cid_load_more = "";
                    refreshSecond(item.getCid(), "");

                    for (CategoryBean.CategoryListBean firstBean : firstAdapter.getData()) {
                        firstBean.setSelect(false);
                    }
                    item.setSelect(true);
                    notifyDataSetChanged();
                });
            }
        };
        rvFirst.setAdapter(firstAdapter);
    }

    private void initSecondRv() {
        rvSecond.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        secondAdapter = new BaseQuickAdapter<CategoryBean.UListBean, BaseViewHolder>(R.layout.item_category_second, this.secondList) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryBean.UListBean item) {
                ImageView imageView = helper.getView(R.id.iv);
                // Only the first image in the list is shown. A null or empty list sets the default
                // icon, so a recycled view does not keep a previous product's picture.
                if (item.getImage() != null && item.getImage().size() > 0) {
                    new GlideUtils().displayRoundImage(item.getImage().get(0), imageView, 6);
                } else {
                    imageView.setImageResource(R.mipmap.icon_default);
                }

                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_price, item.getDiscount_price());
                // The original price gets a fixed label and currency sign in front. The discount
                // price and coin values are shown as given.
                helper.setText(R.id.tv_original_price, "原价￥" + item.getPrice());
                helper.setText(R.id.tv_integral, item.getCoin());

                helper.getView(R.id.ll_layout).setOnClickListener(v -> {
                    // A product opens its open_url page only when the URL is non-empty and the
                    // fragment is still attached to an activity.
                    if (getActivity() != null && !TextUtils.isEmpty(item.getOpen_url())) {
                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(), item.getTitle()));
                    }
                });
            }
        };
        rvSecond.setAdapter(secondAdapter);
    }

    private void getCategory() {
        // The response's category_list feeds the left pane only; its product list is not used
        // here.
        CategoryReq req = new CategoryReq(String.valueOf(this.page), limit);
        CategoryHttp.getInstance().doCategory(getActivity(), req, new IHttpListener() {
            @Override
            public void onSuccess(String info) {
                CategoryBean bean = JSON.parseObject(info, CategoryBean.class);
                // The "推荐" entry comes first and starts out selected
                List<CategoryBean.CategoryListBean> sonList = new ArrayList<>();
                CategoryBean.CategoryListBean tuijian = new CategoryBean.CategoryListBean();
                tuijian.setTitle("推荐");
                tuijian.setSelect(true);
                sonList.add(tuijian);
                // Server categories follow the inserted entry, so server item i lands at adapter
                // position i + 1.
                sonList.addAll(bean.getCategory_list());

                firstAdapter.setNewData(sonList);
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null) {
                    showToast(getActivity(), error);
                }
            }
        });
    }

    private void refreshSecond(String cid, String two_cid) {
        CategoryReq req = new CategoryReq();
        req.setPage(String.valueOf(this.page));
        req.setLimit(limit);
        if (!TextUtils.isEmpty(cid)) {
            req.setCid(cid);
        }
        if (!TextUtils.isEmpty(two_cid)) {
            req.setTwo_cid(two_cid);
        }
        CategoryHttp.getInstance().doCategory(getActivity(), req, new IHttpListener() {
            @Override
            public void onSuccess(String info) {
                // Dismissed on both success and error, so the dialog from initData closes whatever
                // the outcome.
                dismissProgressDialog();
                CategoryBean bean = JSON.parseObject(info, CategoryBean.class);
                // Replaces the grid contents instead of appending. This covers the first page and
                // every category switch.
                secondAdapter.setNewData(bean.getU_list());
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
                if (getActivity() != null) {
                    showToast(getActivity(), error);
                }
            }
        });
    }

    private void loadMoreData(String cid, String two_cid) {
        // Incremented before sending. Right after a tap the page is 1, so the first pull-up
        // requests page 2.
        this.page++;
        CategoryReq req = new CategoryReq();
        req.setPage(String.valueOf(this.page));
        req.setLimit(limit);
        if (!TextUtils.isEmpty(cid)) {
            req.setCid(cid);
        }
        if (!TextUtils.isEmpty(two_cid)) {
            req.setTwo_cid(two_cid);
        }
        CategoryHttp.getInstance().doCategory(getActivity(), req, new IHttpListener() {
            @Override
            public void onSuccess(String info) {
                CategoryBean bean = JSON.parseObject(info, CategoryBean.class);

                // A null parse result ends paging.
                if (bean == null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (bean.getU_list().size() > 0) {
                        secondAdapter.addData(bean.getU_list());


                        // A page shorter than limit is taken as the last one. With limit "20", a
                        // page of 20 items allows another pull, while a page of 7 items stops
                        // paging.
                        if (bean.getU_list().size() < Integer.parseInt(limit)) {
                            //没有更多数据了
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                    } else {
                        // An empty page also ends paging.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (getActivity() != null) {
                    showToast(getActivity(), error);
                }

                // Steps the counter back so the next pull retries the same page. It finishes
                // without the no-more flag, so pulling stays enabled.
                page--;
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search button is handled. An empty keyword shows a prompt to enter a product
        // name instead of opening the page.
        switch (v.getId()) {
            case R.id.btn_search:
                String keyword = etSearch.getText().toString();
                if (getActivity() != null) {
                    if (!TextUtils.isEmpty(keyword)) {
                        H5Bean ph5Bean = new H5Bean(SPUtils.get(getActivity(), "H5_DOMAIN") + "/shop/search?keyword=" + Uri.encode(keyword), "搜索");
                        JumpActivityUtil.startActivityForResult(getActivity(), PayH5Activity.class, "extraJumpH5", JSON.toJSONString(ph5Bean), 10005);
                    } else {
                        ToastUtils.show(getActivity(), "请输入商品名称");
                    }
                }
                break;
        }
    }


}
