/*
 * Binds a mixed home feed list in which each row's view type selects one of five layouts
 * registered in the constructor. convert switches on that type. The header row fills three nested
 * grids and a category strip and wires the search box. Article rows pick one of three sub-layouts
 * from the article's type and picture count, and the vertical row fills a horizontal carousel. Row
 * corners and bottom margin come from the item's position value, so consecutive rows can join into
 * one rounded card. Link taps open an H5 page through doJumpH5 or BaseConstants.jumpAct, while
 * category and fixed-tile taps go to the listener instead.
 */
package com.telmenix.bigfish.staple.other.index;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.telmenix.bigfish.meshwork.bean.entity.HomeBeanResp;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.other.entity.IndexBean;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.CenterLayoutManager;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexMultiItemAdapter extends BaseMultiItemQuickAdapter<IndexBean, BaseViewHolder> {
    /**
     * Context passed to BaseConstants.jumpAct for every link opened from this list or its nested
     * lists.
     */
    private Activity activity;
    /**
     * May be null; each site that calls it checks for null first.
     */
    private INotifyIndexListener listener;
    private int currentTab = 0;
    /**
     * Maps view type numbers to row layouts, so each IndexBean's item type must be one of 1 to 5.
     * Types 4 and 5 have no case in convert, so their layouts are shown exactly as inflated.
     */
    public IndexMultiItemAdapter(List<IndexBean> data, Activity activity, INotifyIndexListener listener) {
        super(data);
        this.activity = activity;
        this.listener = listener;
        addItemType(1, R.layout.layout_index_new_head);
        addItemType(3, R.layout.layout_index_new_goods);
        addItemType(2, R.layout.layout_index_new_goods_vertical);
        addItemType(4, R.layout.layout_index_no_goods);
        addItemType(5, R.layout.layout_index_no_auth);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean item) {
        try{
            // Cases follow the view types registered in the constructor; inside a case, the
            // article's own type then picks the sub-layout.
            switch (helper.getItemViewType()){
                case 1:
                    // Header row needs a non-null response; without one, nothing in the header is
                    // bound.
                    if (item != null && item.getBeanResp() != null){
                        TextView tv = helper.getView(R.id.tv);

                        LinearLayout llSearch = helper.getView(R.id.ll_search);

                        RecyclerView rv1 = helper.getView(R.id.rv_1);
                        RecyclerView rv2 = helper.getView(R.id.rv_2);
                        RecyclerView rv3 = helper.getView(R.id.rv_3);

                        // The bodies grid is hidden rather than left empty when the list is null
                        // or empty, and a new grid adapter is built on every bind.
                        if (item.getBeanResp().getBodys() != null && item.getBeanResp().getBodys().size() > 0){
                            rv1.setVisibility(View.VISIBLE);

                            initRv(rv1, item.getBeanResp().getBodys());
                        }else{
                            rv1.setVisibility(View.GONE);
                        }

                        // The fixed tile grid does not depend on this item and is rebuilt on every
                        // header bind.
                        initRv2(rv2);

                        if (item.getBeanResp().getCategorys() != null && item.getBeanResp().getCategorys().size() > 0){
                            rv3.setVisibility(View.VISIBLE);
                            initRv3(rv3, item.getBeanResp().getCategorys());
                        }else{
                            rv3.setVisibility(View.GONE);
                        }

                        // Only the first search place becomes the hint text; with none, the text
                        // view is not set here.
                        if (item.getBeanResp().getSearch_places() != null && item.getBeanResp().getSearch_places().size() > 0){
                            tv.setText(item.getBeanResp().getSearch_places().get(0));
                        }

                        // The URL is read when the tap happens, so a tap does nothing while
                        // search_url is null or empty.
                        llSearch.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(item.getBeanResp().getSearch_url())){
                                BaseConstants.jumpAct(activity,
                                        new H5Bean(item.getBeanResp().getSearch_url(),
                                                "搜索"));
                            }
                        });
                    }
                    break;
                case 3:
                    // Article row: nothing is bound when the item carries no goods.
                    if (item.getGoods() != null){

                        LinearLayout ll1 = helper.getView(R.id.ll_1);
                        LinearLayout ll2 = helper.getView(R.id.ll_2);
                        LinearLayout ll3 = helper.getView(R.id.ll_3);

                        View vLine = helper.getView(R.id.line);

                        // All three sub-layouts start hidden because the holder may be recycled
                        // from another row. At most one is then made visible, and none if the
                        // article type is neither 1 nor 2.
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.GONE);
                        ll3.setVisibility(View.GONE);

                        int type = item.getGoods().getType();
                        HomeBeanResp.ArticlesDTO goods = item.getGoods();

                        vLine.setVisibility(View.VISIBLE);
                        // Type 1 splits on its pictures. Three or more use the three-image grid, a
                        // non-null list with fewer than three (zero included) uses the single
                        // cover layout, and a null list uses that same layout with the image
                        // hidden. E.g. 5 pictures show only the first three, while 2 pictures show
                        // the cover instead.
                        if (1 == type){
                            if (null != item.getGoods().getPic_list()){
                                if (item.getGoods().getPic_list().size() >= 3) {
                                    List<String> picList = item.getGoods().getPic_list();
                                    ll2.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tv_21, goods.getTitle());
                                    helper.setText(R.id.tv_22, goods.getDescription());
                                    TextView tv = helper.getView(R.id.tv_23);
                                    RecyclerView rv = helper.getView(R.id.rv_2);

                                    if (goods.getKeyword() != null && goods.getKeyword().size() > 0){
                                        tv.setVisibility(View.VISIBLE);
                                        tv.setText(goods.getKeyword().get(0));
                                    }else{
                                        tv.setVisibility(View.GONE);
                                    }

                                    // Copies only the first three URLs, so the 3-column grid
                                    // always fills exactly one row.
                                    List<String> tempList2 = new ArrayList<>();
                                    tempList2.add(picList.get(0));
                                    tempList2.add(picList.get(1));
                                    tempList2.add(picList.get(2));
                                    initLL2Rv(rv, tempList2);

                                    ll2.setOnClickListener(v -> doJumpH5(goods.getOpen_url(), goods.getTitle()));
                                }else{
                                    //显示第一行图片1
                                    ll1.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tv_11, goods.getTitle());
                                    helper.setText(R.id.tv_12, goods.getDescription());
                                    TextView tv = helper.getView(R.id.tv_13);
                                    ImageView iv = helper.getView(R.id.iv_11);
                                    // a recycled holder may have had the image hidden
                                    iv.setVisibility(View.VISIBLE);
                                    // When there is no keyword, this layout uses INVISIBLE rather
                                    // than GONE, so the keyword slot keeps its space.
                                    if (goods.getKeyword() != null && goods.getKeyword().size() > 0){
                                        tv.setVisibility(View.VISIBLE);
                                        tv.setText(goods.getKeyword().get(0));
                                    }else{
                                        tv.setVisibility(View.INVISIBLE);
                                    }
                                    // A non-empty cover loads with rounded corners; an empty or
                                    // null cover shows a placeholder image.
                                    if (!TextUtils.isEmpty(goods.getCover())){
                                        new GlideUtils().displayRoundImage(goods.getCover(), iv, 10);
                                    }else{
                                        iv.setImageResource(R.mipmap.ic_a_new_17);
                                    }
                                    ll1.setOnClickListener(v -> doJumpH5(goods.getOpen_url(), goods.getTitle()));
                                }
                            }else{
                                //显示第一行图片1
                                ll1.setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_11, goods.getTitle());
                                helper.setText(R.id.tv_12, goods.getDescription());
                                TextView tv = helper.getView(R.id.tv_13);
                                ImageView iv = helper.getView(R.id.iv_11);
                                // With no picture list the image is hidden entirely instead of
                                // showing a placeholder.
                                iv.setVisibility(View.GONE);
                                if (goods.getKeyword() != null && goods.getKeyword().size() > 0){
                                    tv.setVisibility(View.VISIBLE);
                                    tv.setText(goods.getKeyword().get(0));
                                }else{
                                    tv.setVisibility(View.INVISIBLE);
                                }
                                ll1.setOnClickListener(v -> doJumpH5(goods.getOpen_url(), goods.getTitle()));
                            }
                        }else if (2 == type){
                            //图片3
                            ll3.setVisibility(View.VISIBLE);
                            // Type 2 binds only the title, the first keyword and the cover; its
                            // keyword view collapses with GONE when there is none.
                            helper.setText(R.id.tv_32, goods.getTitle());
                            TextView tv = helper.getView(R.id.tv_33);
                            ImageView iv = helper.getView(R.id.iv_31);
                            if (goods.getKeyword() != null && goods.getKeyword().size() > 0){
                                tv.setVisibility(View.VISIBLE);
                                tv.setText(goods.getKeyword().get(0));
                            }else{
                                tv.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(goods.getCover())){
                                new GlideUtils().displayRoundImage(goods.getCover(), iv, 10);
                            }else{
                                iv.setImageResource(R.mipmap.ic_a_new_17);
                            }
                            ll3.setOnClickListener(v -> doJumpH5(goods.getOpen_url(), goods.getTitle()));
                        }

                        LinearLayout ll = helper.getView(R.id.ll);
                        // ll must be the row's root view, since its params are cast to
                        // RecyclerView.LayoutParams.
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)ll.getLayoutParams();
                        int bottom = DisplayUtils.dip2px(BaseApps.getInstance(), 20f);

                        // The margin is reset first because holders are reused, and only positions
                        // 2 and 3 add the 20dp gap. Position 0 gives a plain white block, 1 the
                        // rounded top of a card, 2 its rounded bottom and 3 a standalone rounded
                        // card. E.g. values 1, 0, 2 on three rows draw one rounded card followed
                        // by 20dp of space.
                        layoutParams.bottomMargin = 0;
                        if (item.getPosition() == 0){
                            ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }else if (1 == item.getPosition()){
                            ll.setBackgroundResource(R.drawable.shape_radius10dp_ff_top);
                        }else if (2 == item.getPosition()){
                            layoutParams.bottomMargin = bottom;
                            ll.setBackgroundResource(R.drawable.shape_radius10dp_ff_bottom);
                        }else if (3 == item.getPosition()){
                            layoutParams.bottomMargin = bottom;
                            ll.setBackgroundResource(R.drawable.shape_radius10dp_ff);
                        }
                        // Reassigning the params makes the row lay out again with the new margin.
                        ll.setLayoutParams(layoutParams);
                    }
                    break;
                case 2:
                    if (item.getGoods() != null){
                        int type = item.getGoods().getType();
                        HomeBeanResp.ArticlesDTO goods = item.getGoods();

                        // Only goods type 3 is bound in the vertical layout; rows of other types
                        // get no binding here.
                        if (3 == type){
                            RecyclerView rv = helper.getView(R.id.rv_4);
                            RelativeLayout rl4 = helper.getView(R.id.rl_4);

                            // A null or empty list skips initRl4, so the carousel is not given a
                            // new adapter on this bind.
                            if (goods.getList() != null && goods.getList().size() > 0){
                                initRl4(rv, goods.getList());
                            }

                            // The background goes on the bg view while the margin goes on rl4, the
                            // row root. Both follow the same position rules as the article rows.
                            View view = helper.getView(R.id.bg);

                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)rl4.getLayoutParams();
                            int bottom = DisplayUtils.dip2px(BaseApps.getInstance(), 20f);

                            layoutParams.bottomMargin = 0;
                            if (item.getPosition() == 0){
                                view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }else if (1 == item.getPosition()){
                                view.setBackgroundResource(R.drawable.shape_radius10dp_ff_top);
                            }else if (2 == item.getPosition()){
                                layoutParams.bottomMargin = bottom;
                                view.setBackgroundResource(R.drawable.shape_radius10dp_ff_bottom);
                            }else if (3 == item.getPosition()){
                                layoutParams.bottomMargin = bottom;
                                view.setBackgroundResource(R.drawable.shape_radius10dp_ff);
                            }

                            rl4.setLayoutParams(layoutParams);
                        }
                    }
                    break;
            }
        }catch (Exception e){

        }
    }

    /**
     * Horizontal carousel of article entries. Each card shows a title and cover, and a tap opens
     * the card's URL through doJumpH5.
     */
    private void initRl4(RecyclerView rv, List<HomeBeanResp.ArticlesDTO.ListDTO> list) {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new BaseQuickAdapter<HomeBeanResp.ArticlesDTO.ListDTO, BaseViewHolder>(R.layout.layout_index_goods_item_1, list) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBeanResp.ArticlesDTO.ListDTO item) {
                ImageView iv = helper.getView(R.id.iv);
                RelativeLayout rl = helper.getView(R.id.rl);
                // A non-empty cover loads through displayVerticalRoundImage; an empty one shows a
                // placeholder.
                if (!TextUtils.isEmpty(item.getCover())){
                    new GlideUtils().displayVerticalRoundImage(item.getCover(), iv, 10);
                }else{
                    iv.setImageResource(R.mipmap.ic_a_new_18);
                }

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)rl.getLayoutParams();
                int bottom = DisplayUtils.dip2px(BaseApps.getInstance(), 30f);
                int space = DisplayUtils.dip2px(BaseApps.getInstance(), 5f);

                // Cards at the list ends get 30dp on the outer side and 5dp between cards. With 3
                // cards, position 0 gets 30/5, position 1 gets 5/5 and position 2 gets 5/30. A
                // single card takes the first branch, so it gets 30 left and 5 right.
                if (helper.getLayoutPosition() == 0){
                    layoutParams.leftMargin = bottom;
                    layoutParams.rightMargin = space;
                }else if (list.size() - 1 == helper.getLayoutPosition()){
                    layoutParams.leftMargin = space;
                    layoutParams.rightMargin = bottom;
                }else {
                    layoutParams.leftMargin = space;
                    layoutParams.rightMargin = space;
                }

                rl.setLayoutParams(layoutParams);

                helper.setText(R.id.tv_1, item.getTitle());

                rl.setOnClickListener(v -> doJumpH5(item.getOpen_url(), item.getTitle()));
            }
        });
    }

    /**
     * Opens url in an H5 page with the given title; a null or empty URL makes the call do nothing.
     */
    private void doJumpH5(String open_url, String title) {
        if (!TextUtils.isEmpty(open_url)){
            BaseConstants.jumpAct(activity,
                    new H5Bean(open_url, title));
        }
    }

    /**
     * Three-column grid of picture URLs; an empty URL shows a placeholder instead of loading.
     */
    private void initLL2Rv(RecyclerView rv2, List<String> tempList2) {
        GridLayoutManager layoutManager = new GridLayoutManager(BaseApps.getInstance(), 3);
        rv2.setLayoutManager(layoutManager);
        rv2.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_index_goods_item, tempList2) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv = helper.getView(R.id.iv);
                if (!TextUtils.isEmpty(item)){
                    new GlideUtils().displayRoundImage(item, iv, 10);
                }else{
                    iv.setImageResource(R.mipmap.ic_a_new_19);
                }
            }
        });
    }

    /**
     * Holds the category adapter built by the most recent initRv3 call. The tap handler inside
     * that adapter reads this field, not a local variable.
     */
    private BaseQuickAdapter<HomeBeanResp.CategorysDTO, BaseViewHolder> adapter3;
    /**
     * Horizontal category strip in which the item flagged as chosen is drawn larger and bold, with
     * an indicator image shown.
     */
    private void initRv3(RecyclerView rv3, List<HomeBeanResp.CategorysDTO> categorys) {
        CenterLayoutManager layoutManager = new CenterLayoutManager(BaseApps.getInstance(), RecyclerView.HORIZONTAL, false);
        rv3.setLayoutManager(layoutManager);
        rv3.setAdapter(adapter3 = new BaseQuickAdapter<HomeBeanResp.CategorysDTO, BaseViewHolder>(R.layout.layout_index_goods_item_4, categorys) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBeanResp.CategorysDTO item) {
                RelativeLayout rl = helper.getView(R.id.rl);
                TextView tv = helper.getView(R.id.tv);
                ImageView iv = helper.getView(R.id.iv);
                if (item.isChoose()){
                    iv.setVisibility(View.VISIBLE);
                    // The indicator image depends on name length: over 6 chars, 3 to 6 chars, or 2
                    // and fewer. E.g. a 4-character name gets ic_a_new_14. A chosen item's name
                    // must be non-null, since length() is called on it.
                    if (item.getCat_name().length() > 6){
                        iv.setImageResource(R.mipmap.ic_a_new_142);
                    }else if(item.getCat_name().length() > 2){
                        iv.setImageResource(R.mipmap.ic_a_new_14);
                    }else{
                        iv.setImageResource(R.mipmap.ic_a_new_141);
                    }

                    tv.setTextSize(18f);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }else {
                    iv.setVisibility(View.GONE);
                    tv.setTextSize(16);
                    tv.setTypeface(Typeface.DEFAULT);
                }
                tv.setText(item.getCat_name());

                rl.setOnClickListener(v -> {
                    // Tapping the already chosen category does nothing. Any other tap moves the
                    // selection to it, scrolls it into view and then reports its id to the
                    // listener.
                    if (!item.isChoose()){
                        clearCategorys(adapter3, categorys, helper.getLayoutPosition());
                        rv3.smoothScrollToPosition(helper.getLayoutPosition());
                        layoutManager.smoothScrollToPosition(rv3, new RecyclerView.State(), helper.getLayoutPosition());

                        if (listener != null){
                            listener.notifyGood(item.getId());
                        }
                    }
                });
            }
        });
    }

    /**
     * Makes the item at position the only chosen category by setting each object's flag in place.
     * It then hands the adapter a new list holding the same objects, so every row rebinds. A
     * position outside the list leaves none chosen, and an empty list gives the adapter an empty
     * list.
     */
    public void clearCategorys(BaseQuickAdapter<HomeBeanResp.CategorysDTO, BaseViewHolder> adapter3,
                               List<HomeBeanResp.CategorysDTO> categorys, int position) {
        List<HomeBeanResp.CategorysDTO> temp = new ArrayList<>();
        if (categorys.size() > 0){
            for (int i = 0; i < categorys.size(); i++) {
                HomeBeanResp.CategorysDTO beanDTO = categorys.get(i);

                if (i == position){
                    beanDTO.setChoose(true);
                }else {
                    beanDTO.setChoose(false);
                }
                temp.add(beanDTO);
            }
        }
        adapter3.setNewData(temp);
    }

    /**
     * Three-column grid of body entries, each with a name and an icon. The icon loads through
     * Glide with the application context, or shows a placeholder when empty. A tap opens the
     * entry's URL titled with its name, but only if the URL is non-empty.
     */
    private void initRv(RecyclerView rv, List<HomeBeanResp.BodysDTO> bodys) {
        GridLayoutManager layoutManager = new GridLayoutManager(BaseApps.getInstance(), 3);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(new BaseQuickAdapter<HomeBeanResp.BodysDTO, BaseViewHolder>(R.layout.layout_index_goods_item_3, bodys) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBeanResp.BodysDTO item) {
                LinearLayout ll = helper.getView(R.id.ll);
                TextView tv = helper.getView(R.id.tv);
                ImageView iv = helper.getView(R.id.iv);
                tv.setText(item.getName());
                if (!TextUtils.isEmpty(item.getIcon())){
                    Glide.with(BaseApps.getInstance())
                            .load(item.getIcon())
                            .into(iv);
                }else{
                    iv.setImageResource(R.mipmap.ic_a_new_11);
                }

                ll.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(item.getUrl())){
                        BaseConstants.jumpAct(activity,
                                new H5Bean(item.getUrl(), item.getName()));
                    }
                });
            }
        });
    }

    /**
     * initRv2 declares a local variable of the same name, so the adapter it builds goes to that
     * local rather than to this field.
     */
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    /**
     * Builds the fixed tiles from BaseConstants.getQFirstList() on a 6-span grid. Tile taps are
     * reported through notifyHor2 instead of opening a page.
     */
    private void initRv2(RecyclerView rv2) {
        GridLayoutManager layoutManager = new GridLayoutManager(BaseApps.getInstance(), 6);

        BaseQuickAdapter<StringItem, BaseViewHolder> adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_index_goods_item_2, BaseConstants.getQFirstList()) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                LinearLayout ll = helper.getView(R.id.ll);
                TextView tv = helper.getView(R.id.tv);
                TextView tv1 = helper.getView(R.id.tv_1);

                ll.setBackgroundResource(item.getResourceId());
                tv.setText(item.getName());
                tv1.setText(item.getData());

                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, and this nested adapter does not catch it.
                tv.setTextColor(Color.parseColor(item.getColor()));
                tv1.setTextColor(Color.parseColor(item.getColor1()));

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)ll.getLayoutParams();
                int h1 = DisplayUtils.dip2px(BaseApps.getInstance(), 73);
                int h2 = DisplayUtils.dip2px(BaseApps.getInstance(), 67);
                // The first two tiles are 73dp tall with a 16sp title; every later tile is 67dp
                // tall with a 17sp title.
                if (helper.getLayoutPosition() > 1){
                    tv.setTextSize(17);
                    layoutParams.height = h2;
                }else{
                    tv.setTextSize(16);
                    layoutParams.height = h1;
                }

                ll.setLayoutParams(layoutParams);

                helper.setText(R.id.tv_1, item.getData());

                ll.setOnClickListener(x -> {
                    if (listener != null){
                        listener.notifyHor2(item.getId());
                    }
                });
            }
        };

        // The grid has 6 spans. Positions 0 and 1 take 3 spans each and share the first row, and
        // every later position takes 2, so three tiles fit per row. E.g. 8 tiles form rows of 2, 3
        // and 3.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position > 1){
                    return 2;
                }
                return 3;
            }
        });

        rv2.setAdapter(adapter);
        rv2.setLayoutManager(layoutManager);
    }

}
