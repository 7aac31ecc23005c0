/*
 * Binds the rows of the shop page by view type. Type 1 is a header with a banner carousel, a
 * category strip, a four-column sort tab grid and a search box. Type 3 is a two-column goods grid,
 * and types 4 and 5 only inflate their layouts, since convert has no case for them. Taps are not
 * acted on here but passed to the INotifyShopListener as notifyGood, notifySort or search. The
 * header's inner adapters are rebuilt on every bind, so currentTab, mSearchNoEmpty and the choose
 * flags on the category objects carry the selection state across rebinds.
 */
package com.telmenix.bigfish.staple.fragment.shop.index;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.ShopResp;
import com.telmenix.bigfish.staple.entity.ShopBean;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.h5.entity.H5TypeUrl;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.KeyboardUtil;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

public class ShopMultiItemAdapter extends BaseMultiItemQuickAdapter<ShopBean, BaseViewHolder> {

    /**
     * Used for toasts, hiding the keyboard and page jumps; initBanner casts it to HMainActivity,
     * so a banner can only be shown when the host is that activity.
     */
    private Activity activity;
    private INotifyShopListener listener;

    /**
     * Each registered code maps a ShopBean's item type to the layout inflated for it; codes 1 and
     * 3 are the only ones that convert fills in.
     */
    public ShopMultiItemAdapter(List<ShopBean> data, Activity activity, INotifyShopListener listener) {
        super(data);
        this.activity = activity;
        this.listener = listener;
        addItemType(1, R.layout.layout_shop_new_head);
        addItemType(3, R.layout.layout_shop_new_goods);
        addItemType(4, R.layout.layout_shop_no_goods);
        addItemType(5, R.layout.layout_index_no_auth);
    }

    /**
     * initRvTab rebuilds the tabs from this index on every header bind; a tab click updates it.
     */
    private int currentTab = 0;

    /**
     * Only resets the field, so the first tab shows as chosen at the next header bind, when
     * initRvTab reads currentTab again.
     */
    public void resetTab() {
        currentTab = 0;
    }
    /**
     * Holds the latest tab adapter so the tab click handler can swap in the rebuilt tab list.
     */
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapterTab;
    /**
     * True after a non-empty search was sent, so one later empty submit clears the filter instead
     * of showing a toast.
     */
    private boolean mSearchNoEmpty;


    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        // Any exception while binding is logged and the row keeps whatever was set before it.
        try {
            // View types 4 and 5 match no case and get no binding.
            switch (helper.getItemViewType()) {
                case 1: {
                    // With no response data the header keeps whatever views it had before.
                    if (item == null || item.getBeanResp() == null) break;

                    EditText etSearch = helper.getView(R.id.et);
                    TextView tvSearch = helper.getView(R.id.tv_search);
                    LinearLayout llSearch = helper.getView(R.id.ll_search);

                    RecyclerView rvCategory = helper.getView(R.id.rv);
                    RecyclerView rvTab = helper.getView(R.id.rv_tab);
                    Banner banner = helper.getView(R.id.banner);
                    if (item.getBeanResp().getBanner() != null && item.getBeanResp().getBanner().size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        initBanner(banner, item.getBeanResp().getBanner());
                    } else {
                        banner.setVisibility(View.GONE);
                    }

                    if (item.getBeanResp().getCategory() != null && item.getBeanResp().getCategory().size() > 0) {
                        rvCategory.setVisibility(View.VISIBLE);
                        initRv(rvCategory, item.getBeanResp().getCategory());
                    } else {
                        rvCategory.setVisibility(View.GONE);
                    }

                    // The tab grid is rebuilt on every header bind and takes its chosen tab from
                    // currentTab.
                    initRvTab(rvTab);

                    // The field is read when the button is tapped, not when the row is bound.
                    // Example: submitting "shoe" sends search("shoe") and sets the flag. Clearing
                    // the field and submitting sends search("") and resets the flag. A further
                    // empty submit only shows a toast.
                    tvSearch.setOnClickListener(view -> {
                        String s = etSearch.getText().toString().trim();
                        {
                            if (!TextUtils.isEmpty(s)) {
                                mSearchNoEmpty = true;
                                if (listener != null) listener.search(s);
                            } else if (mSearchNoEmpty) {
                                if (listener != null) listener.search("");
                                mSearchNoEmpty = false;
                            } else {
                                ToastUtils.show(activity, "请输入商品");
                            }
                        }
                        // The keyboard is hidden on all three branches, including the toast case.
                        KeyboardUtil.hintKeyBoard(activity);

                    });
                    break;
                }
                case 3: {
                    if (item.getBeanResp() == null) break;
                    RecyclerView rvGoods = helper.getView(R.id.rv);
                    if (item.getBeanResp().getList() != null && item.getBeanResp().getList().size() > 0) {
                        rvGoods.setVisibility(View.VISIBLE);
                        initRv2(rvGoods, item.getBeanResp().getList());
                    } else {
                        rvGoods.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("ShopMultiItemAdapter", "convert failed", e);
        }

    }

    private void initRvTab(RecyclerView rvTab) {
        rvTab.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
        // BaseConstants.getShop(currentTab) supplies the tab entries, including which one is
        // flagged as chosen and the colours used below.
        rvTab.setAdapter(adapterTab = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_h_shop_1, BaseConstants.getShop(currentTab)) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                ImageView iv = helper.getView(R.id.iv);
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getName());
                if (item.isChoose()) {
                    iv.setVisibility(View.VISIBLE);
                    // The chosen and unchosen colours come from the item as colour strings and are
                    // parsed on each bind.
                    tv.setTextColor(Color.parseColor(item.getColor()));
                } else {
                    iv.setVisibility(View.INVISIBLE);
                    tv.setTextColor(Color.parseColor(item.getColor1()));
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the tab that is already chosen does nothing, so the same sort is
                        // not requested twice.
                        if (item.isChoose()) return;

                        // The tapped position is stored in currentTab and passed to getShop to
                        // rebuild the tabs.
                        currentTab = helper.getLayoutPosition();
                        // The tab list is rebuilt from the new index and replaces the adapter's
                        // data, so the grid redraws with the new tab chosen before the host is
                        // told to sort.
                        adapterTab.setNewData(BaseConstants.getShop(currentTab));
                        if (listener != null) listener.notifySort(item.getData());
                    }
                });
            }
        });
    }

    private void initBanner(Banner banner, List<ShopResp.BannerDTO> bannerList) {
        if (activity != null) {
            banner.setAdapter(new BannerImageAdapter<ShopResp.BannerDTO>(bannerList) {
                @Override
                public void onBindView(BannerImageHolder holder, ShopResp.BannerDTO data, int position, int size) {
                    GlideUtils utils = new GlideUtils();
                    // Each banner image is loaded with rounded corners of radius 10.
                    utils.displayRoundImage(data.getImage(), (ImageView) holder.itemView, 10);
                }
            })
                    .addBannerLifecycleObserver(((HMainActivity) activity))
                    .setIndicator(new CircleIndicator(activity))
                    .setIndicatorGravity(1)
                    .setOnBannerListener((data, position) -> {
                        // Ignores taps that arrive after the activity is gone or finishing.
                        if (activity == null || activity.isFinishing()) return;

                        ShopResp.BannerDTO bean = (ShopResp.BannerDTO) data;
                        H5TypeUrl url = new H5TypeUrl();
                        url.setOpen_url(bean.getTarget());
                        url.setOpen_type(bean.getOpen_type());
                        // A banner without a title opens its page under a fixed fallback label.
                        url.setName(TextUtils.isEmpty(bean.getTitle()) ? "链接" : bean.getTitle());
                        BaseConstants.bannerIndexJump(activity, url);
                    });
            // The carousel advances by itself every 3000 ms.
            banner.isAutoLoop(true);
            banner.setLoopTime(3000);
            banner.setClipToOutline(true);
            banner.start();
        }
    }

    /**
     * Entries with no URL are ignored instead of opening an empty page.
     */
    private void doJumpH5(String open_url, String title) {
        if (TextUtils.isEmpty(open_url)) return;
        BaseConstants.jumpAct(activity, new H5Bean(open_url, title));
    }

    /**
     * Holds the current category adapter so clearCategorys can replace its data from the click
     * handler.
     */
    private BaseQuickAdapter<ShopResp.CategoryDTO, BaseViewHolder> adapter2;

    private void initRv(RecyclerView rvMenu, List<ShopResp.CategoryDTO> body) {
        int num = body.size();
        // More than five categories scroll horizontally. Five or fewer fill a grid with one column
        // each, for example 3 categories give 3 columns. A size of zero cannot reach here, because
        // convert only calls initRv for a non-empty list.
        if (num > 5) {
            rvMenu.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.HORIZONTAL, false));
        } else {
            rvMenu.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), num));
        }

        rvMenu.setAdapter(adapter2 = new BaseQuickAdapter<ShopResp.CategoryDTO, BaseViewHolder>(R.layout.layout_shop_menu, body) {
            @Override
            protected void convert(BaseViewHolder helper, ShopResp.CategoryDTO item) {
                LinearLayout llItem = helper.getView(R.id.ll);
                LinearLayout llHead = helper.getView(R.id.ll_h);
                // In horizontal mode each item is set to about screen width / 5.5, so part of a
                // sixth item shows at the edge. Example: a 1080 px wide screen gives items of
                // about 196 px.
                if (num > 5) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llHead.getLayoutParams(); //取控件当前的布局参数
                    layoutParams.width = Tools.divideRoundDown(DisplayUtils.getScreenWidth(BaseApps.getInstance()), "5.5", 0).intValue();  //控件的宽设为屏幕宽度的 1/5.5
                    llHead.setLayoutParams(layoutParams);
                }

                TextView tvName = helper.getView(R.id.tv);
                ImageView ivIcon = helper.getView(R.id.iv);
                tvName.setText(item.getName());
                if (item.isChoose()) {
                    tvName.setTextColor(Color.parseColor("#03A382"));
                } else {
                    tvName.setTextColor(Color.parseColor("#333333"));
                }

                if (!TextUtils.isEmpty(item.getImage())) {
                    Glide.with(BaseApps.getInstance()).load(item.getImage()).into(ivIcon);
                } else {
                    ivIcon.setImageResource(R.mipmap.ic_h5_default_small);
                }

                llItem.setOnClickListener(view -> {
                    // A category with id 0 acts as a link and opens its URL as a web page instead
                    // of filtering goods.
                    if (item.getId() == 0) {
                        if (item.getUrl() != null && !TextUtils.isEmpty(item.getUrl())) {
                            BaseConstants.jumpAct(activity, new H5Bean(item.getUrl(), item.getName()));
                        }
                    } else {
                        //选中了 要去请求了

                        if (listener != null) listener.notifyGood(item.isChoose() ? -1 : item.getId());
                        // The host was already sent the state from before this tap: -1 if this
                        // category was chosen (deselect), otherwise its id. The choose flags are
                        // then toggled to match.
                        clearCategorys(adapter2, body, helper.getLayoutPosition());
                    }

                });
            }
        });
    }

    /**
     * Rebuilds the category list so that at most one entry is chosen. The entry at the given
     * position is flipped and every other entry is cleared. Example: for [A chosen, B, C], tapping
     * B gives [A, B chosen, C], and tapping B again leaves none chosen. The flags are set on the
     * same objects held in old, so the selection survives later header rebinds that reuse those
     * objects. An empty list sets an empty list.
     */
    public void clearCategorys(BaseQuickAdapter<ShopResp.CategoryDTO, BaseViewHolder> rv, List<ShopResp.CategoryDTO> old, int position) {
        List<ShopResp.CategoryDTO> temp = new ArrayList<>();
        if (old.size() > 0) {
            for (int i = 0; i < old.size(); i++) {
                ShopResp.CategoryDTO item = old.get(i);
                if (i == position) {
                    item.setChoose(!item.isChoose());
                } else {
                    item.setChoose(false);
                }
                temp.add(item);
            }
        }
        rv.setNewData(temp);
    }

    private void initRv2(RecyclerView rvGoods, List<ShopResp.ListDTO> body) {
        // Goods are shown two per row, each with its own click target.
        rvGoods.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        rvGoods.setAdapter(new BaseQuickAdapter<ShopResp.ListDTO, BaseViewHolder>(R.layout.layout_shop_goods, body) {
            @Override
            protected void convert(BaseViewHolder helper, ShopResp.ListDTO item) {
                LinearLayout llGoods = helper.getView(R.id.ll);
                ImageView ivGoods = helper.getView(R.id.iv);
                helper.setText(R.id.tv, item.getTitle());
                // The coupon price is shown with a yuan suffix, and the sold count is shown as a
                // lower bound.
                helper.setText(R.id.tv_1, item.getCoupon_price() + "元");
                helper.setText(R.id.tv_3, "已售" + item.getSold_count() + "+单");
                // A single spanned line: a small red label, the price large and bold, then the
                // market price small, grey and struck through.
                helper.setText(R.id.tv_2, Spans.builder()
                                .text("券后价 ￥")
                                .size(11)
                                .color(Color.parseColor("#EC1E03"))
                                .typeface(Typeface.DEFAULT)
                                .text(item.getPrice() + " ")
                                .size(19)
                                .color(Color.parseColor("#EC1E03"))
                                .typeface(Typeface.DEFAULT_BOLD)
                                .text(" ￥" + item.getMarket_price())
                                .size(11)
                                .color(Color.parseColor("#999999"))
                                .typeface(Typeface.DEFAULT)
                                .strikeThrough()
                                .build()
                );
                helper.setText(R.id.tv_percent, Spans.builder().text("佣金 ").size(12).
                        text(item.getPercent()).size(13).
                        text("%").
                        size(12).build());
                helper.setText(R.id.tv_4, "赚￥" + item.getCommission());

                // Items with no image get a bundled placeholder instead of a network load.
                if (!TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayGoodsRoundImage(item.getImage(), ivGoods, 15);
                } else {
                    ivGoods.setImageResource(R.mipmap.ic_shop_18);

                }


                // The tap opens the item's page titled with the item title; items with no open URL
                // do nothing.
                llGoods.setOnClickListener(view -> doJumpH5(item.getOpen_url(), item.getTitle()));
            }
        });
    }
}
