/*
 * Binds the home feed, a list of IndexBean rows whose item type picks one of five layouts. Type 1
 * is the header: it fills three nested lists (a grid from bodys, a fixed tile grid and a category
 * strip) from the row's HomeBeanResp and wires the search bar. Type 3 is an article card, type 2
 * is a horizontal strip of article entries, and types 4 and 5 are inflated but not bound. Taps
 * with a non-empty URL open an H5Bean page through BaseConstants.jumpAct, while tile and category
 * taps go to the INotifyIndexListener. adapter3 and the isChoose flags on the category DTOs carry
 * state from a header bind to later category taps.
 */
package com.telmenix.bigfish.staple.fragment.home.index;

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
import com.telmenix.bigfish.staple.entity.IndexBean;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.CenterLayoutManager;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.Tools;

import java.util.ArrayList;
import java.util.List;

public class IndexMultiItemAdapter extends BaseMultiItemQuickAdapter<IndexBean, BaseViewHolder> {

    /**
     * Every H5 jump in this adapter starts from this activity.
     */
    private Activity activity;
    /**
     * Receives tile and category taps; it may be null, and each call site checks before calling
     * it.
     */
    private INotifyIndexListener listener;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    private int currentTab = 0;

    /**
     * Category adapter from the most recent initRv3 call; a category tap reads this field at click
     * time, so a newer header bind replaces the adapter that taps refresh.
     */
    private BaseQuickAdapter<HomeBeanResp.CategorysDTO, BaseViewHolder> adapter3;
    /**
     * Maps each item type to its layout. Types 4 and 5 need no data: convert has no case for them,
     * so they show their layouts as inflated.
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

    /**
     * Branches on the holder's view type, which is the value registered for the row in the
     * constructor; only types 1, 3 and 2 are bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, IndexBean item) {
        try {
            switch (helper.getItemViewType()) {
                case 1:
                    LinearLayout ll_top = helper.getView(R.id.ll_top);
                    // In check mode, read from SPUtils under CHECK_MODE, the header block is
                    // hidden and the return skips all header binding, so its nested lists keep
                    // whatever they held before.
                    if (SPUtils.getBoolean(BaseApps.getInstance(), "CHECK_MODE")) {
                        ll_top.setVisibility(View.GONE);
                        return;
                    } else {
                        ll_top.setVisibility(View.VISIBLE);
                        // When the row or its response is null, nothing is bound, and the visible
                        // block keeps its earlier content.
                        if (item != null) {
                            if (item.getBeanResp() != null) {
                                TextView textView = helper.getView(R.id.tv);
                                LinearLayout ll_search = helper.getView(R.id.ll_search);
                                RecyclerView rv1 = helper.getView(R.id.rv_1);
                                RecyclerView rv2 = helper.getView(R.id.rv_2);
                                RecyclerView rv3 = helper.getView(R.id.rv_3);
                                // The bodys grid is shown only when it has at least one entry;
                                // otherwise it is hidden and is not given an empty adapter.
                                if (item.getBeanResp().getBodys() != null && item.getBeanResp().getBodys().size() > 0) {
                                    rv1.setVisibility(View.VISIBLE);
                                    initRv(rv1, item.getBeanResp().getBodys());
                                } else {
                                    rv1.setVisibility(View.GONE);
                                }
                                // This grid always shows, and its data comes from
                                // BaseConstants.getQFirstList(), not from the response.
                                initRv2(rv2);
                                if (item.getBeanResp().getCategorys() != null && item.getBeanResp().getCategorys().size() > 0) {
                                    rv3.setVisibility(View.VISIBLE);
                                    initRv3(rv3, item.getBeanResp().getCategorys());
                                } else {
                                    rv3.setVisibility(View.GONE);
                                }
                                // Only the first search placeholder is displayed; when there is
                                // none, the TextView keeps its current text.
                                if (item.getBeanResp().getSearch_places() != null && item.getBeanResp().getSearch_places().size() > 0) {
                                    textView.setText(item.getBeanResp().getSearch_places().get(0));
                                }
                                // The search URL is read when the bar is tapped, and an empty URL
                                // makes the tap do nothing.
                                ll_search.setOnClickListener(v -> {
                                    if (!TextUtils.isEmpty(item.getBeanResp().getSearch_url())) {
                                        BaseConstants.jumpAct(activity, new H5Bean(item.getBeanResp().getSearch_url(), "搜索"));
                                    }
                                });
                            }
                        }
                    }
                    break;
                case 3:
                    if (item.getGoods() != null) {
                        LinearLayout ll_1 = helper.getView(R.id.ll_1);
                        LinearLayout ll_2 = helper.getView(R.id.ll_2);
                        LinearLayout ll_3 = helper.getView(R.id.ll_3);
                        View line = helper.getView(R.id.line);
                        // All three sub-layouts are hidden first because holders are reused. The
                        // branches below then show at most one, and an article type other than 1
                        // or 2 leaves the card with none of them.
                        ll_1.setVisibility(View.GONE);
                        ll_2.setVisibility(View.GONE);
                        ll_3.setVisibility(View.GONE);

                        int type = item.getGoods().getType();
                        HomeBeanResp.ArticlesDTO articlesDTO = item.getGoods();
                        line.setVisibility(View.VISIBLE);
                        // Type 1 picks its layout by picture count. A non-null list of at least
                        // three pictures gives the three-image ll_2. A shorter list gives ll_1
                        // with a cover image, and a null list gives ll_1 with the image hidden.
                        // For example, two pictures lead to ll_1 with a cover.
                        if (1 == type) {
                            if (item.getGoods().getPic_list() != null) {
                                if (item.getGoods().getPic_list().size() >= 3) {
                                    List<String> picture = item.getGoods().getPic_list();
                                    ll_2.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tv_21, articlesDTO.getTitle());
                                    helper.setText(R.id.tv_22, articlesDTO.getDescription());
                                    TextView tag = helper.getView(R.id.tv_23);
                                    RecyclerView rv_2 = helper.getView(R.id.rv_2);
                                    if (articlesDTO.getKeyword() != null && articlesDTO.getKeyword().size() > 0) {
                                        tag.setVisibility(View.VISIBLE);
                                        tag.setText(articlesDTO.getKeyword().get(0));
                                    } else {
                                        tag.setVisibility(View.GONE);
                                    }
                                    // Only the first three pictures are shown even when the list
                                    // is longer; with five pictures, indexes 0 to 2 go to the grid
                                    // and 3 and 4 are dropped.
                                    List<String> tempList2 = new ArrayList<>();
                                    tempList2.add(picture.get(0));
                                    tempList2.add(picture.get(1));
                                    tempList2.add(picture.get(2));
                                    initLL2Rv(rv_2, tempList2);
                                    ll_2.setOnClickListener(view -> {
                                        doJumpH5(articlesDTO.getOpen_url(), articlesDTO.getTitle());
                                    });
                                } else {
                                    ll_1.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tv_11, articlesDTO.getTitle());
                                    helper.setText(R.id.tv_12, articlesDTO.getDescription());
                                    TextView tag = helper.getView(R.id.tv_13);
                                    ImageView iv_img = helper.getView(R.id.iv_11);
                                    iv_img.setVisibility(View.VISIBLE);
                                    if (articlesDTO.getKeyword() != null && articlesDTO.getKeyword().size() > 0) {
                                        tag.setVisibility(View.VISIBLE);
                                        tag.setText(articlesDTO.getKeyword().get(0));
                                    } else {
                                        // INVISIBLE keeps the tag's space in ll_1, where ll_2 and
                                        // ll_3 use GONE and collapse it.
                                        tag.setVisibility(View.INVISIBLE);
                                    }
                                    if (!TextUtils.isEmpty(articlesDTO.getCover())) {
                                        GlideUtils glideUtils = new GlideUtils();
                                        glideUtils.displayRoundImage(articlesDTO.getCover(), iv_img, 10);
                                    } else {
                                        // An empty cover falls back to a bundled placeholder,
                                        // replacing any image a reused holder still showed.
                                        iv_img.setImageResource(R.mipmap.ic_a_new_17);
                                    }
                                    ll_1.setOnClickListener(view -> {
                                        doJumpH5(articlesDTO.getOpen_url(), articlesDTO.getTitle());
                                    });
                                }
                            } else {
                                // With no picture list the card is text-only: iv_11 is set GONE,
                                // and no cover is loaded even when getCover() is non-empty.
                                ll_1.setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_11, articlesDTO.getTitle());
                                helper.setText(R.id.tv_12, articlesDTO.getDescription());
                                TextView tag = helper.getView(R.id.tv_13);
                                ImageView iv_img = helper.getView(R.id.iv_11);
                                iv_img.setVisibility(View.GONE);
                                if (articlesDTO.getKeyword() != null && articlesDTO.getKeyword().size() > 0) {
                                    tag.setVisibility(View.VISIBLE);
                                    tag.setText(articlesDTO.getKeyword().get(0));
                                } else {
                                    tag.setVisibility(View.INVISIBLE);
                                }
                                ll_1.setOnClickListener(view -> {
                                    doJumpH5(articlesDTO.getOpen_url(), articlesDTO.getTitle());
                                });
                            }
                        } else if (2 == type) {
                            ll_3.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_32, articlesDTO.getTitle());
                            TextView tag = helper.getView(R.id.tv_33);
                            ImageView iv_img = helper.getView(R.id.iv_31);
                            if (articlesDTO.getKeyword() != null && articlesDTO.getKeyword().size() > 0) {
                                tag.setVisibility(View.VISIBLE);
                                tag.setText(articlesDTO.getKeyword().get(0));
                            } else {
                                tag.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(articlesDTO.getCover())) {
                                GlideUtils glideUtils = new GlideUtils();
                                glideUtils.displayRoundImage(articlesDTO.getCover(), iv_img, 10);
                            } else {
                                iv_img.setImageResource(R.mipmap.ic_a_new_17);
                            }
                            ll_3.setOnClickListener(view -> {
                                doJumpH5(articlesDTO.getOpen_url(), articlesDTO.getTitle());
                            });
                        }
                        // Card styling depends on item.getPosition(). 0 gives a plain white
                        // background, 1 a top-rounded shape, 2 a bottom-rounded shape with a
                        // bottom margin, and 3 a fully rounded shape with the same margin. Any
                        // other value leaves the background unchanged. The cast assumes ll is the
                        // holder's root view laid out by the RecyclerView.
                        LinearLayout ll = helper.getView(R.id.ll);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
                        // Despite the name, this holds 20dp converted to pixels.
                        int dp10 = DisplayUtils.dip2px(BaseApps.getInstance(), 20);
                        // The margin is reset before the checks so a reused holder does not keep
                        // the gap of an earlier card; position 1 ends with margin 0 and position 3
                        // with 20dp.
                        params.bottomMargin = 0;
                        if (item.getPosition() == 0) {
                            ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            if (1 == item.getPosition()) {//头
                                ll.setBackgroundResource(R.drawable.shape_radius10dp_ff_top);
                            } else if (2 == item.getPosition()) {
                                params.bottomMargin = dp10;
                                ll.setBackgroundResource(R.drawable.shape_radius10dp_ff_bottom);
                            } else if (3 == item.getPosition()) {
                                params.bottomMargin = dp10;
                                ll.setBackgroundResource(R.drawable.shape_radius10dp_ff);
                            }
                        }
                        ll.setLayoutParams(params);
                    }
                    break;
                // Horizontal strip rows: only article type 3 is bound, and any other type leaves
                // the layout as inflated or as last bound.
                case 2:
                    if (item.getGoods() != null) {
                        int type = item.getGoods().getType();
                        HomeBeanResp.ArticlesDTO articlesDTO = item.getGoods();
                        if (3 == type) {
                            RecyclerView rv_4 = helper.getView(R.id.rv_4);
                            RelativeLayout ll = helper.getView(R.id.rl_4);
                            // With a null or empty list no adapter is set, so rv_4 keeps any
                            // adapter it got in an earlier bind.
                            if (articlesDTO.getList() != null && articlesDTO.getList().size() > 0) {
                                initRl4(rv_4, articlesDTO.getList());
                            }
                            // Same position rules as the type 3 card, except that the background
                            // goes on the bg view while the margin goes on rl_4.
                            View bg = helper.getView(R.id.bg);
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
                            int dp10 = DisplayUtils.dip2px(BaseApps.getInstance(), 20);
                            params.bottomMargin = 0;
                            if (item.getPosition() == 0) {
                                bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            } else {
                                if (1 == item.getPosition()) {//头
                                    bg.setBackgroundResource(R.drawable.shape_radius10dp_ff_top);
                                } else if (2 == item.getPosition()) {
                                    params.bottomMargin = dp10;
                                    bg.setBackgroundResource(R.drawable.shape_radius10dp_ff_bottom);
                                } else if (3 == item.getPosition()) {
                                    params.bottomMargin = dp10;
                                    bg.setBackgroundResource(R.drawable.shape_radius10dp_ff);
                                }
                            }
                            ll.setLayoutParams(params);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills a horizontal list with the article's sub-entries; each one shows a cover image and
     * title and opens its open_url on tap.
     */
    private void initRl4(RecyclerView rv_4, List<HomeBeanResp.ArticlesDTO.ListDTO> list) {
        rv_4.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.HORIZONTAL, false));
        rv_4.setAdapter(new BaseQuickAdapter<HomeBeanResp.ArticlesDTO.ListDTO, BaseViewHolder>(R.layout.layout_index_goods_item_1, list) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBeanResp.ArticlesDTO.ListDTO item) {
                ImageView iv = helper.getView(R.id.iv);
                RelativeLayout ll = helper.getView(R.id.rl);
                if (!TextUtils.isEmpty(item.getCover())) {
                    GlideUtils glideUtils = new GlideUtils();
                    glideUtils.displayVerticalRoundImage(item.getCover(), iv, 10);
                } else {
                    iv.setImageResource(R.mipmap.ic_a_new_18);
                }

                // Outer margins are wider at the ends: 30dp on the left of the first item and on
                // the right of the last, and 5dp elsewhere. The local dp20 holds 30dp and dp10
                // holds 5dp. With a single item the position-0 branch wins, giving 30dp left and
                // 5dp right.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
                int dp20 = DisplayUtils.dip2px(BaseApps.getInstance(),30);
                int dp10 = DisplayUtils.dip2px(BaseApps.getInstance(), 5);
                if (helper.getLayoutPosition() == 0) {//头
                    params.leftMargin = dp20;
                    params.rightMargin = dp10;
                } else if (list.size() - 1 == helper.getLayoutPosition()) {
                    params.leftMargin = dp10;
                    params.rightMargin = dp20;
                } else {
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;
                }
                ll.setLayoutParams(params);
                helper.setText(R.id.tv_1, item.getTitle());
                ll.setOnClickListener(view -> {
                    doJumpH5(item.getOpen_url(), item.getTitle());
                });
            }
        });
    }

    /**
     * Every article tap goes through here: an H5 page opens with the given title only when the URL
     * is non-empty, so entries without a URL ignore taps.
     */
    private void doJumpH5(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            BaseConstants.jumpAct(activity, new H5Bean(url, title));
        }
    }

    /**
     * Shows the given picture URLs in a 3-column grid; an empty URL string gets a placeholder
     * image.
     */
    private void initLL2Rv(RecyclerView rv_2, List<String> tempList2) {
        rv_2.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 3));
        rv_2.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_index_goods_item, tempList2) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv = helper.getView(R.id.iv);
                if (!TextUtils.isEmpty(item)) {
                    GlideUtils glideUtils = new GlideUtils();
                    glideUtils.displayRoundImage(item, iv, 10);
                } else {
                    iv.setImageResource(R.mipmap.ic_a_new_19);
                }
            }
        });
    }

    /**
     * Builds the horizontal category strip and stores its adapter in adapter3. Each row draws its
     * chosen state from the DTO's isChoose flag, so whichever category is flagged when the header
     * binds appears selected.
     */
    private void initRv3(RecyclerView rv3, List<HomeBeanResp.CategorysDTO> categorys) {
        CenterLayoutManager l = new CenterLayoutManager(BaseApps.getInstance(),RecyclerView.HORIZONTAL,false);
        rv3.setLayoutManager(l);
        adapter3 = new BaseQuickAdapter<HomeBeanResp.CategorysDTO, BaseViewHolder>(R.layout.layout_index_goods_item_4, categorys) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBeanResp.CategorysDTO item) {
                RelativeLayout ll = helper.getView(R.id.rl);
                TextView textView = helper.getView(R.id.tv);
                ImageView markImg = helper.getView(R.id.iv);
                if (item.isChoose()) {
                    markImg.setVisibility(View.VISIBLE);
                    // The mark image varies with the name's length: more than 6 characters, 3 to
                    // 6, or at most 2; for example, a 4-character name gets ic_a_new_14.
                    if (item.getCat_name().length() > 6) {
                        markImg.setImageResource(R.mipmap.ic_a_new_142);
                    } else if (item.getCat_name().length() > 2) {
                        markImg.setImageResource(R.mipmap.ic_a_new_14);
                    } else {
                        markImg.setImageResource(R.mipmap.ic_a_new_141);
                    }
                    // Chosen text is size 18 and bold; the else branch resets it to 16 and regular
                    // so reused holders lose the selected look.
                    textView.setTextSize(18);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    markImg.setVisibility(View.GONE);
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.DEFAULT);
                }
                textView.setText(item.getCat_name());
                ll.setOnClickListener(v -> {
                    // Tapping the category that is already chosen does nothing. Otherwise the flag
                    // moves to this row, the strip scrolls to it, and the listener gets the
                    // category id.
                    if (!item.isChoose()) {
                        clearCategorys(adapter3, categorys, helper.getLayoutPosition());
                        rv3.smoothScrollToPosition(helper.getLayoutPosition());
                        // The scroll is requested twice: once on the RecyclerView, and once on the
                        // layout manager directly with a fresh RecyclerView.State.
                        l.smoothScrollToPosition(rv3,new RecyclerView.State(),helper.getLayoutPosition());
                        if (listener != null) {
                            listener.notifyGood(item.getId());
                        }
                    }
                });
            }
        };
        rv3.setAdapter(adapter3);
    }

    /**
     * Marks only the entry at layoutPosition as chosen and clears every other flag, then hands the
     * adapter a new list holding the same DTOs. For 4 categories and position 2, the flags become
     * false, false, true, false. A position outside the list clears all of them, and an empty list
     * gives the adapter an empty list. The flags are set on the shared DTOs, so they persist in
     * the response data the header row holds.
     */
    public void clearCategorys(BaseQuickAdapter<HomeBeanResp.CategorysDTO, BaseViewHolder> adapter3, List<HomeBeanResp.CategorysDTO> categorys, int layoutPosition) {
        List<HomeBeanResp.CategorysDTO> newlist = new ArrayList<>();
        if (categorys.size() > 0) {
            for (int i = 0; i < categorys.size(); i++) {
                HomeBeanResp.CategorysDTO categorysDTO = categorys.get(i);
                if (i == layoutPosition) {
                    categorysDTO.setChoose(true);
                } else {
                    categorysDTO.setChoose(false);
                }
                newlist.add(categorysDTO);
            }
        }
        // setNewData replaces the adapter's data and redraws the rows, so the previously chosen
        // row loses its mark.
        adapter3.setNewData(newlist);
    }

    /**
     * 3-column grid of bodys entries. Each shows its name and an icon loaded with Glide, or a
     * placeholder when the icon URL is empty; a tap opens the entry's url titled with its name.
     */
    private void initRv(RecyclerView rv1, List<HomeBeanResp.BodysDTO> bodys) {
        rv1.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 3));
        rv1.setAdapter(new BaseQuickAdapter<HomeBeanResp.BodysDTO, BaseViewHolder>(R.layout.layout_index_goods_item_3, bodys) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBeanResp.BodysDTO item) {
                LinearLayout ll = helper.getView(R.id.ll);
                TextView textView = helper.getView(R.id.tv);
                ImageView img = helper.getView(R.id.iv);
                textView.setText(item.getName());
                if (!TextUtils.isEmpty(item.getIcon())) {
                    Glide.with(BaseApps.getInstance()).load(item.getIcon()).into(img);
                } else {
                    img.setImageResource(R.mipmap.ic_a_new_11);
                }
                ll.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        BaseConstants.jumpAct(activity, new H5Bean(item.getUrl(), item.getName()));
                    }
                });
            }
        });
    }

    /**
     * Builds a 6-span grid from BaseConstants.getQFirstList(). Each tile takes its background,
     * texts and colors from a StringItem and sends its id to notifyHor2 on tap.
     */
    private void initRv2(RecyclerView rV) {
        GridLayoutManager l = new GridLayoutManager(BaseApps.getInstance(), 6);
        BaseQuickAdapter<StringItem, BaseViewHolder> gridAdapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_index_goods_item_2, BaseConstants.getQFirstList()) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                LinearLayout ll = helper.getView(R.id.ll);
                TextView textView = helper.getView(R.id.tv);
                TextView textView_1 = helper.getView(R.id.tv_1);
                ll.setBackgroundResource(item.getResourceId());
                textView.setText(item.getName());
                textView_1.setText(item.getData());
                // Both color strings go through Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot parse.
                textView.setTextColor(Color.parseColor(item.getColor()));
                textView_1.setTextColor(Color.parseColor(item.getColor1()));
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll.getLayoutParams();
                // Tile heights come from the screen width less 20dp. The two half-row tiles use
                // (width1 minus 4dp) / 2 with factor 0.42, and the other tiles use (width1 minus
                // 8dp) / 3 with factor 0.6, both passed to Tools.MultiRoundUp. For example, on a
                // 1080px screen where 20dp, 4dp and 8dp are 60, 12 and 24px, width1 is 1020, sX2 /
                // 2 is 504 and sX3 / 3 is 332; integer division drops any remainder.
                int width1 = (DisplayUtils.getScreenWidth(BaseApps.getInstance()) - DisplayUtils.dip2px(BaseApps.getInstance(), 20));
                int sX2 = width1 - DisplayUtils.dip2px(BaseApps.getInstance(), 4);
                int sX3 = width1 - DisplayUtils.dip2px(BaseApps.getInstance(), 8);
                int height1 = Tools.MultiRoundUp(sX2 / 2, 0.42f);
                int height2 = Tools.MultiRoundUp(sX3 / 3, 0.6f);
                // Positions 0 and 1 are the half-row tiles in the span lookup below, and this test
                // must match it: they get text size 16 and height1, the rest 17 and height2.
                if (helper.getLayoutPosition() > 1) {
                    textView.setTextSize(17);
                    params.height = height2;
                } else {
                    textView.setTextSize(16);
                    params.height = height1;
                }
                ll.setLayoutParams(params);
                ll.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.notifyHor2(item.getId());
                    }
                });
            }
        };

        // first two items take half a row each, the rest a third
        l.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 1 take 3 spans each and share the first row. From position 2 on,
                // three tiles of 2 spans fill each row, so 8 tiles give rows of 2, 3 and 3.
                if (position > 1) {
                    return 2;
                }
                return 3;
            }
        });
        // Each header bind sets a new adapter and layout manager, replacing what the RecyclerView
        // held.
        rV.setAdapter(gridAdapter);
        rV.setLayoutManager(l);
    }
}
