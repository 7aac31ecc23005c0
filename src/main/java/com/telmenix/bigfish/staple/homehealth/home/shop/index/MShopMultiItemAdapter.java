/*
 * Renders the shop home list as a multi-type RecyclerView adapter over MShopBean items, with view
 * types 1, 3, 4 and 5 mapped to layouts in the constructor. convert switches on the holder's view
 * type. Type 1 fills a recipe-style card whose nested list comes from addData and initRv, and type
 * 3 fills a nested product list through initRv2. Types 4 and 5 get no binding, so their layouts
 * show as inflated. Product rows send taps through doJumpH5, which needs the Activity kept since
 * construction.
 */
package com.telmenix.bigfish.staple.homehealth.home.shop.index;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.HMedicalDetailResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShopResp;
import com.telmenix.bigfish.staple.entity.MShopBean;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.lg;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

public class MShopMultiItemAdapter extends BaseMultiItemQuickAdapter<MShopBean, BaseViewHolder> {

    /**
     * Held only so doJumpH5 has an Activity to start the H5 page from when a product row is
     * tapped.
     */
    private Activity activity;

    public MShopMultiItemAdapter(List<MShopBean> data, Activity activity) {
        super(data);
        this.activity = activity;
        // These keys are the view types convert switches on; 4 and 5 are registered for their
        // layouts only and have no case there.
        addItemType(1, R.layout.layout_h_shop_medical);
        addItemType(3, R.layout.layout_h_shop_new_goods);
        addItemType(4, R.layout.layout_h_shop_no_goods);
        addItemType(5, R.layout.layout_index_no_auth);
    }

    @Override
    protected void convert(BaseViewHolder helper, MShopBean item) {
        // Any exception while binding one row is logged and swallowed, so a malformed item leaves
        // that row partly bound instead of failing the whole list.
        try {
            switch (helper.getItemViewType()) {
                case 1:
                    if (item != null) {
                        HMedicalDetailResp beanResp = item.getBeanResp();
                        if (beanResp != null) {
                            RecyclerView rv = helper.getView(R.id.rv);
                            ImageView iv = helper.getView(R.id.iv);
                            TextView tv = helper.getView(R.id.tv);
                            TextView tv_1 = helper.getView(R.id.tv_1);
                            // Ingredients, method and efficacy become rows in that fixed order;
                            // addData drops blank ones, so the nested list holds zero to three
                            // rows.
                            ArrayList<StringItem> list = new ArrayList<>();
                            addData(list,"食材",beanResp.getIngredients());
                            addData(list,"做法",beanResp.getPractice());
                            addData(list,"功效",beanResp.getEfficacy());
                            initRv(rv, list);
                            if (beanResp.getImage() == null || TextUtils.isEmpty(beanResp.getImage())) {
                                iv.setVisibility(View.GONE);
                            } else {
                                iv.setVisibility(View.VISIBLE);
                                new GlideUtils().displayImage(BaseApps.getInstance(), beanResp.getImage(), iv);
                            }
                            tv.setText(beanResp.getTitle());
                            // An empty statement leaves tv_1 with whatever text it already had.
                            if (!TextUtils.isEmpty(beanResp.getStatement())) {
                                tv_1.setText(beanResp.getStatement());
                            }
                        }
                    }

                    break;
                case 3:
                    lg.d("indexBeanList size1 = " + JSON.toJSONString(item));
                    if (item != null && item.getGoods() != null) {
                        RecyclerView rv = helper.getView(R.id.rv);
                        // A non-empty product list shows and rebuilds the nested list, and an
                        // empty one hides it; when goods is null, the nested list's visibility is
                        // left as it was.
                        if (item != null && item.getGoods() != null && item.getGoods().getProduct().size() > 0) {
                            rv.setVisibility(View.VISIBLE);
                            initRv2(rv, item.getGoods().getProduct());
                        } else {
                            rv.setVisibility(View.GONE);
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            Log.e("MShopMultiItemAdapter", "convert error", e);
        }
    }

    /**
     * Adds a type 1 StringItem with the heading as name and the text as data; null or empty text
     * adds nothing.
     */
    private void addData(List<StringItem> mList, String title, String str) {
        if (str != null && !TextUtils.isEmpty(str)) {
            mList.add(new StringItem(1, title, str));
        }
    }

    /**
     * A null or empty URL makes the tap do nothing; otherwise the URL opens as an H5 page with the
     * given title.
     */
    private void doJumpH5(String open_url,String title) {
        if(!TextUtils.isEmpty(open_url)) {
            BaseConstants.jumpAct(activity,new H5Bean(open_url,title));
        }
    }

    /**
     * Sets a fresh vertical LinearLayoutManager and a new adapter on every bind, so a recycled row
     * never keeps the previous item's rows.
     */
    private void initRv(RecyclerView rv1, List<StringItem> mList) {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        BaseQuickAdapter adapter1 = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_h_ill_detail_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                TextView tv = helper.getView(R.id.tv);
                TextView tv_1 = helper.getView(R.id.tv_1);
                tv.setText(item.getName());
                // Data is parsed as HTML so markup in the response text renders styled; sizes are
                // in sp, 17 for the heading and 12 for the body.
                tv_1.setText(Html.fromHtml(item.getData()));
                tv.setTextSize(17);
                tv_1.setTextSize(12);
            }
        };
        rv1.setAdapter(adapter1);

    }

    /**
     * Same rebuild-per-bind pattern as initRv, with one row per product.
     */
    private void initRv2(RecyclerView rv1, List<ShopResp.ListDTO> bodys) {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        BaseQuickAdapter adapter1 = new BaseQuickAdapter<ShopResp.ListDTO, BaseViewHolder>(R.layout.layout_h_shop_goods, bodys) {
            @Override
            protected void convert(BaseViewHolder helper, ShopResp.ListDTO item) {
                LinearLayout ll = helper.getView(R.id.ll);
                ImageView iv = helper.getView(R.id.iv);
                helper.setText(R.id.tv,item.getTitle());
                // Example: coupon_price 19.9 shows as 19.9元, and sold_count 300 shows as 已售300+单.
                helper.setText(R.id.tv_1,item.getCoupon_price()+"元");
                helper.setText(R.id.tv_3,"已售" + item.getSold_count() + "+单");

                // Three styled runs: a small red label, the price in bold red at size 19, then the
                // market price small, grey and struck through; price 29.9 and market_price 59 read
                // 券后价 ￥29.9  ￥59, with two spaces from the trailing and leading blanks.
                Spans spans = Spans.builder()
                        .text("券后价 ￥").size(11).color(Color.parseColor("#EC1E03")).typeface(Typeface.DEFAULT)
                        .text(item.getPrice()+" ").size(19).color(Color.parseColor("#EC1E03")).typeface(Typeface.DEFAULT_BOLD)
                        .text(" ￥" + item.getMarket_price()).size(11).color(Color.parseColor("#999999")).typeface(Typeface.DEFAULT).strikeThrough().build();
                helper.setText(R.id.tv_2, spans);

                // Commission line: percent 12 reads 佣金12%, with the number one size larger than
                // the text around it.
                Spans spans1 = Spans.builder()
                        .text("佣金").size(10)
                        .text(item.getPercent()).size(11)
                        .text("%").size(10)
                        .build();
                helper.setText(R.id.tv_percent, spans1);

                // With no image URL the placeholder is set explicitly, so a recycled row never
                // keeps another product's picture.
                if (!TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayRoundImage(item.getImage(), iv,5);
                } else {
                    iv.setImageResource(R.mipmap.ic_shop_18);
                }

                // The whole row is the tap target and opens the product's open_url under the
                // product title.
                ll.setOnClickListener(v -> doJumpH5(item.getOpen_url(),item.getTitle()));
            }
        };
        rv1.setAdapter(adapter1);
    }

}
