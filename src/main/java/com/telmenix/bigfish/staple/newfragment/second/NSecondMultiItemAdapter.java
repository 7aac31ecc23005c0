/*
 * Binds the rows of the local page's list, choosing a layout by each LocalBean's item type. The
 * header row wires up a search box, a location status label, a city label and a horizontal
 * category strip, and sends taps to INSecondListener as search, retryLocal, retryLocation or
 * notifyGood. Goods rows build a nested vertical list of stores, and tapping a store opens one of
 * two detail screens. Callbacks share the mSearchNoEmpty flag, the adapter2 field and the SPUtils
 * keys LOCATION_STATUS, LOCATION_CHANGE and LOCATION_BEAN. Searching and category selection act
 * only while LOCATION_STATUS equals "2".
 */
package com.telmenix.bigfish.staple.newfragment.second;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.LocalHomeResp;
import com.telmenix.bigfish.meshwork.bean.entity.LocationItem;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.INormalBottomListener;
import com.telmenix.bigfish.staple.newfragment.second.detail.StoreDetail1Activity;
import com.telmenix.bigfish.staple.newfragment.second.detail.StoreDetail2Activity;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.CenterLayoutManager;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.KeyboardUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class NSecondMultiItemAdapter extends BaseMultiItemQuickAdapter<LocalBean, BaseViewHolder> {

    /**
     * Used to hide the keyboard, show toasts and start other screens. The starts that open screens
     * first check that it is non-null and not finishing.
     */
    private Activity activity;

    /**
     * May be null; each call site checks it before calling.
     */
    private INSecondListener listener;

    private int currentTab = 0;

    /**
     * Registers one layout per LocalBean row kind, so the switch in convert covers exactly these
     * six values.
     */
    public NSecondMultiItemAdapter(List<LocalBean> data, Activity activity,INSecondListener listener) {
        super(data);
        this.activity=activity;
        this.listener=listener;
        addItemType(LocalBean.HEAD, R.layout.layout_nsecond_new_head);
        addItemType(LocalBean.GOODS_TOP, R.layout.layout_nsecond_new_goods_top);
        addItemType(LocalBean.GOODS, R.layout.layout_nsecond_new_goods);
        addItemType(LocalBean.NO_DATA, R.layout.layout_nsecond_no_goods);
        addItemType(LocalBean.NO_AUTH, R.layout.layout_nsecond_no_auth);
        addItemType(LocalBean.DATA_LOADING, R.layout.layout_nsecond_data_loading);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalBean item) {

        // Any exception thrown while binding a row is caught and dropped, so a row can be left
        // partly bound.
        try {

            switch (helper.getItemViewType()) {
                case LocalBean.HEAD:
                    // The header needs beanResp. Without it, no views are filled and no click
                    // listeners are set.
                    if (item != null) {
                        if (item.getBeanResp() != null) {
                            EditText et =helper.getView(R.id.et);
                            TextView tvSearch = helper.getView(R.id.tv_search);
                            TextView tvStatus = helper.getView(R.id.tv_status);
                            LinearLayout llLocal = helper.getView(R.id.ll_local);
                            LinearLayout llSearchBg = helper.getView(R.id.ll_search_bg);
                            TextView tvCityShort =helper.getView(R.id.tv_city_short);

                            // The hint and the text are reset on every header bind, so rebinding
                            // the header clears any typed keyword.
                            et.setHint("搜索你想要的内容");
                            et.setText("");

                            // A status of "1" shows the in-progress text. Any other value,
                            // including a missing one, shows the retry text.
                            if ("1".equals(SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"))) {
                                tvStatus.setText("正在定位");
                            } else {
                                tvStatus.setText("重新定位");
                            }

                            // When LOCATION_CHANGE is set, the city comes from the LocationItem
                            // JSON stored under LOCATION_BEAN. The flag is then cleared, so later
                            // binds show the response's city_name instead.
                            boolean locationChange = SPUtils.getBoolean(BaseApps.getInstance(),
                                    "LOCATION_CHANGE");
                            lg.d("locationStatus adapter locationChange = " + locationChange);
                            if (locationChange) {
                                LocationItem locationItem = JSONObject.parseObject(SPUtils.get(BaseApps.getInstance(),
                                        "LOCATION_BEAN"), LocationItem.class);
                                lg.d("locationStatus adapter itemLocation = " + locationItem.getCity());
                                tvCityShort.setText(!TextUtils.isEmpty(locationItem.getCity()) ? locationItem.getCity() : "");
                                SPUtils.putBoolean(BaseApps.getInstance(),
                                        "LOCATION_CHANGE", false);
                            } else {
                                lg.d("locationStatus adapter itemLocation1 = " + item.getBeanResp().getCity_name());
                                tvCityShort.setText(item.getBeanResp().getCity_name());
                            }

                            RecyclerView rvCategory = helper.getView(R.id.rv);

                            // The category strip is shown only when the category list is
                            // non-empty; otherwise it is removed from the layout.
                            if (item.getBeanResp().getCategory() != null && item.getBeanResp().getCategory().size() > 0) {
                                rvCategory.setVisibility(View.VISIBLE);
                                // On a category pick, this reads the current keyword, records
                                // whether it is empty, passes the category id and keyword to
                                // notifyGood, and hides the keyboard.
                                initRv(rvCategory, item.getBeanResp().getCategory(), new INormalBottomListener() {
                                    @Override
                                    public void onClick(int id) {

                                        String s1=et.getText().toString().trim();
                                        if (!TextUtils.isEmpty(s1)) {
                                            mSearchNoEmpty=true;
                                        }else {
                                            mSearchNoEmpty=false;
                                        }

                                        if (NSecondMultiItemAdapter.this.listener != null) {
                                            NSecondMultiItemAdapter.this.listener.notifyGood(id,s1);
                                        }

                                        KeyboardUtil.hintKeyBoard(NSecondMultiItemAdapter.this.activity);
                                    }
                                });
                            } else {
                                rvCategory.setVisibility(View.GONE);
                            }

                            // The search button acts only while LOCATION_STATUS is "2". The
                            // keyboard is hidden whether or not it acts.
                            tvSearch.setOnClickListener(v -> {
                                if ("2".equals(SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"))) {
                                    String s = et.getText().toString().trim();
                                    // Example: searching "tea" calls search("tea") and sets the
                                    // flag. Searching again with an empty box calls search("")
                                    // once and clears the flag. A third empty search only shows
                                    // the hint as a toast.
                                    if (!TextUtils.isEmpty(s)) {
                                        mSearchNoEmpty=true;

                                        if (listener != null) {
                                            listener.search(s);
                                        }
                                    }else {
                                        if (mSearchNoEmpty) {
                                            if (listener != null) {
                                                listener.search("");
                                            }
                                            mSearchNoEmpty=false;
                                        }else {
                                            ToastUtils.show(activity,"搜索你想要的内容");
                                        }
                                    }

                                }
                                KeyboardUtil.hintKeyBoard(activity);
                            });
                            // Passes the search background view and the trimmed keyword to
                            // retryLocal. It also updates mSearchNoEmpty so a later empty search
                            // knows whether a reset is due.
                            llLocal.setOnClickListener(v -> {
                                String s = et.getText().toString().trim();
                                if (!TextUtils.isEmpty(s)) {
                                    mSearchNoEmpty=true;
                                }else {
                                    mSearchNoEmpty=false;
                                }
                                if (listener != null) {
                                    listener.retryLocal(llSearchBg,s);
                                }
                            });
                            // Taps are ignored while the status is "1". Otherwise the label
                            // switches to the in-progress text at once and the listener is asked
                            // to locate again.
                            tvStatus.setOnClickListener(v -> {
                                String status = SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS");
                                lg.d("locationStatus adapter =  " + status);
                                if (!"1".equals(status)) {
                                    tvStatus.setText("正在定位");
                                    if (listener != null) {
                                        listener.retryLocation();
                                    }
                                }
                            });
                        }
                    }
                    break;
                // Both goods kinds bind the same way and differ only in the layout registered for
                // them.
                case LocalBean.GOODS_TOP:
                case LocalBean.GOODS:
                    // The nested store list is shown only when the goods list is non-empty;
                    // otherwise it is removed from the layout.
                    if (item.getGoods() != null) {
                        RecyclerView rv = helper.getView(R.id.rv);
                            if (item.getGoods().getList() != null && item.getGoods().getList().size() > 0) {
                                rv.setVisibility(View.VISIBLE);
                                initRv2(rv, item.getGoods().getList());
                            }else {
                                rv.setVisibility(View.GONE);
                            }
                    }
                    break;
                // NO_DATA and DATA_LOADING rows have nothing to bind beyond their layouts.
                case LocalBean.NO_DATA:
                    break;
                case LocalBean.NO_AUTH:
                    TextView tv=helper.getView(R.id.tv);
                    // Tapping opens the system location settings for a result with request code
                    // 1315, and stores PERMISSION_LOCATION as true.
                    tv.setOnClickListener(v->{
                        if (activity != null && !activity.isFinishing()) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivityForResult(intent, 1315);
                            SPUtils.putBoolean(BaseApps.getInstance(), "PERMISSION_LOCATION", true);
                        }
                    });

                    break;
                case LocalBean.DATA_LOADING:
                    break;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Records whether the last search, category pick or location retry carried a non-empty
     * keyword. An empty search then calls search("") only when this is true, and clears it
     * afterwards.
     */
    private boolean mSearchNoEmpty;

    /**
     * Does nothing when open_url is empty; otherwise opens an H5 page with the given title.
     */
    private void doJumpH5(String open_url, String title) {
        if (!TextUtils.isEmpty(open_url)) {
            BaseConstants.jumpAct(activity, new H5Bean(open_url, title));
        }
    }

    /**
     * Holds the category adapter most recently built by initRv. Each header bind replaces it, and
     * category taps pass this field to clearCategorys.
     */
    private BaseQuickAdapter<LocalHomeResp.CategoryDTO, BaseViewHolder> adapter2;

    /**
     * Builds a horizontal strip on a CenterLayoutManager. Each cell shows its name and info, or
     * empty text when they are missing, plus a marker when chosen. Taps are reported to the given
     * listener by category id.
     */
    private void initRv(RecyclerView rv1, List<LocalHomeResp.CategoryDTO> categorys, INormalBottomListener listener) {

        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(BaseApps.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        rv1.setLayoutManager(centerLayoutManager);

        rv1.setAdapter(adapter2 = new BaseQuickAdapter<LocalHomeResp.CategoryDTO, BaseViewHolder>(R.layout.layout_nsecond_category, categorys) {
            @Override
            protected void convert(BaseViewHolder helper, LocalHomeResp.CategoryDTO item) {

                RelativeLayout rl = helper.getView(R.id.rl);
                TextView tv = helper.getView(R.id.tv);
                ImageView iv = helper.getView(R.id.iv);

                if (item.isChoose()) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so cells keep the same
                    // size when the selection changes.
                    iv.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.tv, item.getName());
                } else {
                    helper.setText(R.id.tv, "");
                }

                if (!TextUtils.isEmpty(item.getInfo())) {
                    helper.setText(R.id.tv_1, item.getInfo());
                } else {
                    helper.setText(R.id.tv_1, "");
                }

                // A tap acts only when the cell is not already chosen and LOCATION_STATUS is "2".
                // Tapping the chosen cell again does nothing.
                rl.setOnClickListener(v -> {

                    if (!item.isChoose() && "2".equals(SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"))) {
                        // Re-marks the selection before scrolling, so the strip already shows the
                        // new choice.
                        clearCategorys(adapter2, categorys, helper.getLayoutPosition());
                        rv1.smoothScrollToPosition(helper.getLayoutPosition());
                        // Also asks the CenterLayoutManager to scroll to the same position,
                        // passing a newly created RecyclerView.State.
                        centerLayoutManager.smoothScrollToPosition(rv1, new RecyclerView.State(),
                                helper.getLayoutPosition());

                        if (listener != null) {
                            listener.onClick(item.getId());
                        }
                    }
                });

            }
        });

    }

    /**
     * Marks only the entry at position as chosen and clears all others. Example: with three
     * categories and position 1, the flags become false, true, false. A position outside the list
     * leaves none chosen, and an empty list gives the adapter an empty list.
     */
    public void clearCategorys(BaseQuickAdapter<LocalHomeResp.CategoryDTO, BaseViewHolder> adapter2, List<LocalHomeResp.CategoryDTO> categorys, int position) {
        List<LocalHomeResp.CategoryDTO> list = new ArrayList<>();
        if (categorys.size() > 0) {
            for (int i = 0; i < categorys.size(); i++) {
                LocalHomeResp.CategoryDTO dto = categorys.get(i);
                //position初始为当前正在点的位置
                if (i == position) {
                    dto.setChoose(true);
                } else {
                    dto.setChoose(false);
                }
                list.add(dto);
            }
        }
        // The new list holds the same DTO objects, so the flags set above are what the adapter
        // shows after the refresh.
        adapter2.setNewData(list);
    }

    /**
     * Builds a vertical list of stores. Each row's layout and its tap target depend on the store's
     * type.
     */
    private void initRv2(RecyclerView rv1, List<LocalHomeResp.ListDTO> bodys) {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        rv1.setAdapter(new BaseQuickAdapter<LocalHomeResp.ListDTO, BaseViewHolder>(R.layout.layout_nsecond_good_item, bodys) {

            @Override
            protected void convert(BaseViewHolder helper, LocalHomeResp.ListDTO item) {

                // Exceptions thrown while binding a store row are caught and dropped, leaving that
                // row partly filled.
                try {

                    LinearLayout llRoot = helper.getView(R.id.ll);
                    LinearLayout llSecond = helper.getView(R.id.ll_2);
                    ImageView ivLogo = helper.getView(R.id.iv);
                    TextView tvDelivery = helper.getView(R.id.tv_1);
                    TextView tvBusinessTime = helper.getView(R.id.tv_time);

                    TextView tvCategory = helper.getView(R.id.tv_1_1);
                    TextView tvAddress = helper.getView(R.id.tv_1_2);
                    TextView tvDistance = helper.getView(R.id.tv_1_3);

                    TextView tvTag = helper.getView(R.id.tv_2_1);
                    TextView tvInfo = helper.getView(R.id.tv_2_2);

                    // Loads the logo with rounded corners of 5, or falls back to a bundled icon
                    // when there is no logo URL.
                    if (!TextUtils.isEmpty(item.getStore_logo())) {
                        new GlideUtils().displayGoodsRoundImage(item.getStore_logo(), ivLogo, 5);
                    } else {
                        ivLogo.setImageResource(R.mipmap.ic_local_16);
                    }

                    // The store name is set as given, with no empty check.
                    helper.setText(R.id.tv, item.getStore_name());

                    if (!TextUtils.isEmpty(item.getDelivery())) {
                        tvDelivery.setText(item.getDelivery());
                        tvDelivery.setVisibility(View.VISIBLE);
                    } else {
                        tvDelivery.setVisibility(View.GONE);
                    }

                    // The business hours show whenever the begin time is non-empty. The end time
                    // is appended as it is, even when empty.
                    if (!TextUtils.isEmpty(item.getBusiness_begin_time())) {
                        tvBusinessTime.setVisibility(View.VISIBLE);
                        tvBusinessTime.setText("营业时间：" + item.getBusiness_begin_time() + "-" + item.getBusiness_end_time());
                    } else {
                        tvBusinessTime.setVisibility(View.GONE);
                    }


                    // Type 1 stores use the first block (category, address, distance). Every other
                    // type uses the second block, with the tag hidden.
                    if (1==item.getType()) {
                        llRoot.setVisibility(View.VISIBLE);
                        llSecond.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(item.getStore_category_name())) {
                            tvCategory.setVisibility(View.VISIBLE);
                            tvCategory.setText(item.getStore_category_name());
                        } else {
                            tvCategory.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(item.getFull_address())) {
                            tvAddress.setVisibility(View.VISIBLE);
                            tvAddress.setText(item.getFull_address());
                        } else {
                            tvAddress.setVisibility(View.GONE);
                        }


                        // The distance is shown with a "km" suffix. For example, "1.2" displays as
                        // 距您1.2km.
                        if (!TextUtils.isEmpty(item.getDistance())) {
                            tvDistance.setVisibility(View.VISIBLE);
                            tvDistance.setText("距您" + item.getDistance() + "km");
                        } else {
                            tvDistance.setVisibility(View.GONE);
                        }

                    } else {
                        llSecond.setVisibility(View.VISIBLE);
                        llRoot.setVisibility(View.GONE);

                        tvTag.setVisibility(View.GONE);

                        // Builds the info line. Distance "1.2" with arrival "30min" gives "距您1.2km
                        // | 30min". Distance alone gives "距您1.2km |". Arrival alone gives "30min".
                        // With neither, the line is hidden.
                        StringBuilder builder=new StringBuilder();
                        if (!TextUtils.isEmpty(item.getDistance())) {
                            builder.append( "距您" + item.getDistance() + "km");
                        }

                        if (!TextUtils.isEmpty(builder.toString())) {
                            builder.append(" |");
                        }

                        if (!TextUtils.isEmpty(builder.toString())&& !TextUtils.isEmpty(item.getArrival())) {
                            builder.append(" ");
                        }

                        if (!TextUtils.isEmpty(item.getArrival())) {
                            builder.append(item.getArrival());
                        }

                        if (!TextUtils.isEmpty(builder.toString())) {
                            tvInfo.setVisibility(View.VISIBLE);
                            tvInfo.setText(builder.toString());
                        }else {
                            tvInfo.setVisibility(View.GONE);
                        }
                    }


                    // Type 1 opens StoreDetail1Activity and type 2 opens StoreDetail2Activity.
                    // Both pass "idDetail" as JSON of the store's id and name. Other types do
                    // nothing on tap.
                    helper.getView(R.id.ll_back).setOnClickListener(v -> {
                        if (1==item.getType()) {
                            if (activity != null && !activity.isFinishing()) {
                                JumpActivityUtil.startActivityNoFinishExtra(activity, StoreDetail1Activity.class,
                                        "idDetail", JSON.toJSONString(new StringItem(item.getId(), item.getStore_name())));
                            }
                        }else if (2==item.getType()) {
                            if (activity != null && !activity.isFinishing()) {
                                JumpActivityUtil.startActivityNoFinishExtra(activity, StoreDetail2Activity.class,
                                        "idDetail", JSON.toJSONString(new StringItem(item.getId(), item.getStore_name())));
                            }
                        }

                    });
                } catch (Exception e) {

                }
            }
        });
    }
}
