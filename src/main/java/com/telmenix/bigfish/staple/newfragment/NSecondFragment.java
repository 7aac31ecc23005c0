/*
 * Shows a location-based listing feed in a RecyclerView, backed by the row list indexBeanList and
 * drawn by NSecondMultiItemAdapter. One shared LocalHomeReq collects coordinates, province and
 * city, category, keyword and page number. Loads follow one path: a location step or a refresh
 * trigger, then the 200 ms throttle in getIndexInfo, then getIndexList. getIndexList clears rows
 * and requests LocalHttp, and its success handler appends a header row plus a goods or placeholder
 * row before showMAdapter binds them. The stored values LOCATION_STATUS, LOCATION_BEAN and
 * IS_REFRESH_INDEX_LOCAL steer which branch runs. A two-list popup picks a province and then a
 * city, which rewrites the request and reloads.
 */
package com.telmenix.bigfish.staple.newfragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.LocalHomeReq;
import com.telmenix.bigfish.meshwork.bean.entity.LocalHomeResp;
import com.telmenix.bigfish.meshwork.bean.entity.LocationItem;
import com.telmenix.bigfish.meshwork.bean.net.LocalHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.IHttpMapListener;
import com.telmenix.bigfish.staple.newfragment.second.INSecondListener;
import com.telmenix.bigfish.staple.newfragment.second.LocalBean;
import com.telmenix.bigfish.staple.newfragment.second.NSecondMultiItemAdapter;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

/**
 * The static instance, the throttle timestamps and needRefreshAll are class-wide, so they outlive
 * any one fragment object and are shared by all of them.
 */
public class NSecondFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows are appended in order; when a header (type 1) exists it sits at index 0, and clearData
     * relies on that position.
     */
    List<LocalBean> indexBeanList = new ArrayList<>();
    NSecondMultiItemAdapter multiItemAdapter;
    /**
     * Created once in initData and mutated by every load path, so each request sends whatever
     * fields earlier steps left on it, such as a keyword set by the popup or a category set by a
     * header tap.
     */
    private LocalHomeReq req;
    /**
     * Page size; a response with fewer than 20 items is treated as the last page.
     */
    int limit=20;
    private RecyclerView popRv;
    private RecyclerView popRv1;
    private PopupWindow popupWindow;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_no_net)
    LinearLayout llNoNet;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.ll_timeout)
    LinearLayout llTimeout;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    private BaseQuickAdapter<LocalHomeResp.CityListDTO, BaseViewHolder> popAdapter;
    private BaseQuickAdapter<LocalHomeResp.CityListDTO.ChildrenDTO, BaseViewHolder> popAdapter1;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    /**
     * Reset to 1 by every full load and advanced by load-more.
     */
    private int page;
    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    private static NSecondFragment instance;
    /**
     * Running vertical scroll offset built from onScrolled deltas; it drives the go-to-top button.
     */
    private  int mScrollY = 0;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int itemCount;
    private static long lastClickTime;
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickHttpTime;
    private static final long MIN_CLICK_DELAY_TIME_HTTP = 200;
    /**
     * When true, the next clearData empties every row, header included, instead of keeping the
     * header.
     */
    private static boolean needRefreshAll;
    private final int preloadItemCount = 4;
    /**
     * clearData keeps rows up to this index; with 0 only the header slot at index 0 survives a
     * partial clear.
     */
    private int topNum=0;
    /**
     * Category id that initLocalData restores; mBid holds the category currently selected in the
     * header.
     */
    private int mInitBid=0;
    private int mBid=0;

    /**
     * mCityList holds the province list from the last response that carried one; mCityList1 and
     * mChildList are only the starting backing lists of the two popup adapters.
     */
    private List<LocalHomeResp.CityListDTO> mCityList = new ArrayList<>();
    private List<LocalHomeResp.CityListDTO> mCityList1 = new ArrayList<>();
    private List<LocalHomeResp.CityListDTO.ChildrenDTO> mChildList = new ArrayList<>();

    /**
     * The province tapped in the left popup list; it is copied into the request only once a city
     * is picked.
     */
    private int mProvinceId;
    private String mProvinceName;

    public NSecondFragment() {
    }

    /**
     * Returns the static instance while it is alive, else creates one.
     */
    public static NSecondFragment newInstance() {
        if (instance == null) {
            instance = new NSecondFragment();
        }
        return instance;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_new_second;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData(Context context) {
        // req must exist before initStartData, because the location step writes coordinates into
        // it and starts a load. The refresh layout stays hidden until the first successful load
        // makes it visible.
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        refreshLayout.setVisibility(View.GONE);
        req = new LocalHomeReq();
        initStartData();
        initRefresh();
        initListener();
        initFloatHeight();
        initPop();
    }

    /**
     * LOCATION_STATUS 不为 "1" 时返回 true
     */
    public boolean hasLocationStatus() {
        return !"1".equals(SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"));
    }

    /**
     * Without a saved location, the status becomes "1" and a load runs with empty coordinates. In
     * that state hasLocationStatus is false, so the first success shows a loading row and adapter
     * callbacks do nothing. With a saved location, the status becomes "3" and the stored
     * coordinates are used. Both branches then ask the host activity for the current location.
     */
    private void initStartData() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            String beanJson = SPUtils.get(BaseApps.getInstance(), "LOCATION_BEAN");
            if (TextUtils.isEmpty(beanJson)){
                SPUtils.put(BaseApps.getInstance(), "LOCATION_STATUS", "1");
                doLocationData("","");
                doLocationPermission();
                lg.d("locationStatus initStartData =  " +  SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"));
            }else {
                SPUtils.put(BaseApps.getInstance(), "LOCATION_STATUS", "3");
                LocationItem locationItem = JSONObject.parseObject(beanJson, LocationItem.class);
                doLocationData(locationItem.getLat(),locationItem.getLgt());
                doLocationPermission();
                lg.d("locationStatus initStartData1 =  " +  SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"));
            }
        }
    }

    /**
     * Unlike initStartData, this leaves LOCATION_STATUS untouched and goes through
     * doLocationResumeData, so the province and city already on the request are kept.
     */
    private void initStartResumeData() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            String beanJson = SPUtils.get(BaseApps.getInstance(), "LOCATION_BEAN");
            if (TextUtils.isEmpty(beanJson)){
                doLocationResumeData("","");
                lg.d("locationStatus initStartResumeData =  " +  SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"));
            }else {
                LocationItem locationItem = JSONObject.parseObject(beanJson, LocationItem.class);
                doLocationResumeData(locationItem.getLat(),locationItem.getLgt());
                lg.d("locationStatus initStartResumeData =  " +  SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"));
            }
        }
    }

    /**
     * Requires the host to be an HMainActivity. Success and failure both set the status to "2",
     * which enables the adapter callbacks and switches later loads from the loading row to goods
     * or placeholders. doRefreshTop then rebinds the header so it can show the new state.
     */
    private void doLocationPermission() {
        ((HMainActivity) getActivity()).initLocationPermission(new IHttpMapListener() {
            @Override
            public void onSuccess(String lat, String lgt, String city) {
                lg.d("locationStatus doLocationPermission1 lat = " + lat
                        + " lgt = " + lgt
                        + " city = " + city);
                SPUtils.put(BaseApps.getInstance(), "LOCATION_STATUS", "2");
                SPUtils.putBoolean(BaseApps.getInstance(), "LOCATION_CHANGE", true);
                lg.d("locationStatus doLocationPermission1 =  " +  SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"));
                String locationBean = SPUtils.get(BaseApps.getInstance(), "LOCATION_BEAN");
                // First fix ever: load with the new coordinates and store them, with the city, as
                // the saved location.
                if (TextUtils.isEmpty(locationBean)) {
                    lg.d("locationStatus doLocationPermission2 ");
                    doLocationData(lat, lgt);
                    LocationItem locationItem = new LocationItem(lat, lgt);
                    locationItem.setCity(city);
                    SPUtils.put(BaseApps.getInstance(), "LOCATION_BEAN", JSON.toJSONString(locationItem));
                    lg.d("locationStatus doLocationPermission21 " + SPUtils.get(BaseApps.getInstance(), "LOCATION_BEAN"));
                } else {
                    LocationItem locationItem = JSONObject.parseObject(locationBean, LocationItem.class);
                    // Same coordinates: reload only when the city differs from the request's city
                    // name. doLocationData resets that name to an empty string, so after it any
                    // non-empty city counts as a change and triggers a reload.
                    if (lat.equals(locationItem.getLat()) && lgt.equals(locationItem.getLgt())) {
                        //保存的经纬度相等时只在城市变化时刷新
                        if (!city.equals(req.getCity_name())){
                            doLocationData(lat, lgt);
                        }
                        lg.d("locationStatus doLocationPermission3 ");
                    } else {
                        lg.d("locationStatus doLocationPermission4 ");
                        doLocationData(lat, lgt);
                        LocationItem locationItem1 = new LocationItem(lat, lgt);
                        locationItem1.setCity(city);
                        SPUtils.put(BaseApps.getInstance(), "LOCATION_BEAN", JSON.toJSONString(locationItem1));
                    }

                }
                doRefreshTop();
            }

            // With no location, the feed is reloaded with empty coordinates, which also clears any
            // picked province or city.
            @Override
            public void onFail() {
                SPUtils.put(BaseApps.getInstance(), "LOCATION_STATUS", "2");
                doRefreshTop();
                doLocationData("","");
            }

        });
    }

    /**
     * Rebinds only row 0, the header, when the list has rows; the other rows are left as they are.
     */
    private void doRefreshTop() {
        if (multiItemAdapter != null && multiItemAdapter.getData().size() > 0){
            multiItemAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Resets paging, category and keyword, clears the province and city selection (city id "0"),
     * sets the coordinates and then requests through the throttle, so a call within 200 ms of the
     * previous one sends nothing.
     */
    private void doLocationData(String lat, String lgt){
        initLocalData();
        req.setCity_id("0");
        req.setCity_name("");
        req.setProvince_id("");
        req.setLat(lat);
        req.setLgt(lgt);
        getIndexInfo();
    }

    /**
     * Keeps the province and city on the request and changes only paging, category, keyword and
     * coordinates before the throttled load.
     */
    private void doLocationResumeData(String lat, String lgt){
        initLocalData();
        req.setLat(lat);
        req.setLgt(lgt);
        getIndexInfo();
    }

    /**
     * The popup fills the width and is 180 dp tall. It gets a background drawable along with
     * outside-touchable and focusable, so a touch outside closes it.
     */
    private void initPop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(BaseApps.getInstance(), 180), false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popRv = view.findViewById(R.id.rv);
        popRv1 = view.findViewById(R.id.rv_1);
        initPopRv();
        initPopRv1();
    }

    private void initPopRv() {
        popRv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        popRv.setBackgroundResource(R.drawable.shape_radius13dp_f2_left);
        // The selected province is drawn white and the rest grey. Tapping an unselected province
        // marks it through dealData, remembers its id and name, and fills the right list with its
        // cities. Tapping the selected province does nothing.
        popAdapter = new BaseQuickAdapter<LocalHomeResp.CityListDTO, BaseViewHolder>(R.layout.pop_address_1, mCityList1) {
            @Override
            protected void convert(BaseViewHolder helper, final LocalHomeResp.CityListDTO item) {
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getName());
                tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
                if (item.isChoose()) {
                    tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.isChoose()) {
                            dealData(helper.getLayoutPosition());
                            mProvinceId = item.getId();
                            mProvinceName = item.getName();
                            popAdapter1.setNewData(item.getChildren());
                        }
                    }
                });
            }
        };
        popRv.setAdapter(popAdapter);
    }

    /**
     * Uses the tapped adapter position as an index into mCityList: the entry at that index is
     * marked chosen and every other entry is unmarked. For example, a tap at position 2 of four
     * provinces leaves only index 2 chosen. The flags live on the shared mCityList objects, so
     * they still show the next time the popup opens with mCityList. An empty mCityList leaves the
     * adapter as it was.
     */
    private void dealData(int layoutPosition) {
        List<LocalHomeResp.CityListDTO> cityListDTOS = new ArrayList<>();
        if (mCityList.size() > 0) {
            for (int i = 0; i < mCityList.size(); i++) {
                LocalHomeResp.CityListDTO cityListDTO = mCityList.get(i);
                if (i == layoutPosition) {
                    cityListDTO.setChoose(true);
                } else {
                    cityListDTO.setChoose(false);
                }
                cityListDTOS.add(cityListDTO);
            }
            popAdapter.setNewData(cityListDTOS);
        }
    }

    private void initPopRv1() {
        popRv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        // Picking a city closes the popup and writes the remembered province plus this city into
        // the request. It then forces a full clear and calls getIndexList directly, so the 200 ms
        // throttle does not apply. Category and keyword stay as they were, including the keyword
        // set when the popup opened.
        popAdapter1 = new BaseQuickAdapter<LocalHomeResp.CityListDTO.ChildrenDTO, BaseViewHolder>(R.layout.pop_address_1, mChildList) {
            @Override
            protected void convert(BaseViewHolder helper, final LocalHomeResp.CityListDTO.ChildrenDTO item) {
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                        req.setProvince_id(String.valueOf(mProvinceId));
                        req.setProvince_name(mProvinceName);
                        req.setCity_id(String.valueOf(item.getId()));
                        req.setCity_name(item.getName());
                        needRefreshAll = true;
                        getIndexList();
                    }
                });
            }
        };
        popRv1.setAdapter(popAdapter1);
    }


    /**
     * Removes every occurrence of 市 and 区, then spaces out a two-character result: "AB" becomes "A
     * B". Longer or shorter names pass through unchanged, and any exception is swallowed, so the
     * tab label simply stays as it was.
     */
    private void refreshTabName(String cityName) {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (!TextUtils.isEmpty(cityName)) {
                    cityName = cityName.replace("市", "").replace("区", "");
                    String showName = cityName;
                    if ((cityName.length() == 2)) {
                        showName = cityName.charAt(0) + " " + cityName.charAt(1);
                    }
                    ((HMainActivity) getActivity()).refreshBtnText(showName);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets paging to page 1 with the page size, sets the category back to mInitBid and clears
     * the keyword. Location fields are not touched.
     */
    private void initLocalData() {
        page = 1;
        req.setPage(page);
        req.setLimit(limit);
        mBid = mInitBid;
        req.setCategory_id(mBid);
        req.setKeyword("");
    }

    /**
     * The top margin comes from Tools.MultiRoundUp applied to the screen height and 0.6, which is
     * about 1200 px on a 2000 px tall screen.
     */
    private void initFloatHeight() {
        //计算 ll_float 布局距顶部高度 为  屏幕高度的0.6倍
        int height = DisplayUtils.getScreenHeight(BaseApps.getInstance());
        int top = Tools.MultiRoundUp(height, 0.6f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llFloat.getLayoutParams();
        layoutParams.topMargin = top;
        llFloat.setLayoutParams(layoutParams);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both loads here are throttled and issued in the same pass. The second call comes well
        // within 200 ms of the first, so normally only the request from initStartResumeData is
        // sent. needRefreshAll makes that request drop all old rows.
        if (!hidden) {
            //当 fragment 显示的时候
            if (getActivity() != null) {
                lg.d("addGetIndexList  indexBeanList= " + indexBeanList.size());
                needRefreshAll = true;
                initStartResumeData();
                getIndexInfo();
            }
        }
    }

    private void initListener( ) {

        ivGoTop.setOnClickListener(this);
        ivInvite.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
        tvReload.setOnClickListener(this);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //获取滚动距离
                super.onScrolled(recyclerView, dx, dy);
                // Deltas are summed and clamped at 0. The button shows only above 1000 px:
                // scrolling down 1200 and back up 300 leaves 900, which hides it.
                mScrollY += dy;

                if (mScrollY < 0) {
                    mScrollY = 0;
                }
                if (mScrollY>1000){
                    ivGoTop.setVisibility(View.VISIBLE);
                }else {
                    ivGoTop.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                scrollState = newState;

                if (recyclerView.getAdapter()!=null){
                    itemCount = recyclerView.getAdapter().getItemCount();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFastClick runs first and records the time even when PERMISSION_LOCATION is false,
        // because the && short-circuits only after it. The reload therefore happens only when the
        // flag is set and at least 500 ms have passed since the previous call.
        if (isFastClick() && SPUtils.getBoolean(BaseApps.getInstance(), "PERMISSION_LOCATION")) {
            //清空上面的数据
            needRefreshAll = true;
            initStartResumeData();
            SPUtils.putBoolean(BaseApps.getInstance(), "PERMISSION_LOCATION", false);
        }
        if (refreshLayout != null) {
            // Re-enables load-more that an earlier short or empty page had switched off.
            refreshLayout.setNoMoreData(false);
        }
        // Set by pull-to-refresh and by the retry buttons. If the permission branch above already
        // started a load, this throttled request usually falls inside the 200 ms window and is
        // dropped, but the page and category are still reset.
        if (SPUtils.getBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX_LOCAL")) {
            initLocalData();
            needRefreshAll = true;
            getIndexInfo();
            SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX_LOCAL", false);
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through the same flag-and-onResume path as the retry
                // buttons, not through its own request.
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX_LOCAL", true);
                onResume();
            }
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // page is advanced before the request and stepped back if the request fails.
            page++;
            req.setPage(page);
            // Sends the shared request with only the page changed. A page of 20 items appends one
            // type-3 row and keeps load-more open. A page of 12 appends the row and ends loading.
            // An empty page only ends loading.
            LocalHttp.getInstance().getLocalHomeInfo(getActivity(), req, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        LocalHomeResp product = JSON.parseObject(msg, LocalHomeResp.class);
                        if (product.getList().size()>0){
                            LocalBean localBean = new LocalBean(LocalBean.GOODS);
                            localBean.setGoods(product);
                            localBean.setType(3);
                            indexBeanList.add(localBean);
                            if (product.getList().size() < limit) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            if (multiItemAdapter != null) {
                                multiItemAdapter.notifyItemInserted(indexBeanList.size() - 1);
                            }
                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if (multiItemAdapter != null){
                                multiItemAdapter.notifyDataSetChanged();
                            }
                        }
                    }catch (Exception e){
                        lg.d("NSecondFragment loadMore e = " + e.getLocalizedMessage());
                        refreshLayout.finishLoadMore(false);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity()!=null){
                        showToast(getActivity(),msg);
                    }
                    page--;
                    refreshLayout.finishLoadMore();
                }
            });
        });
    }

    /**
     * Every automatic load path goes through here. Calls are dropped while the activity is gone or
     * finishing, or within 200 ms of the previous call.
     */
    private void getIndexInfo() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (isFastHttpClick()) {
                getIndexList();
            }
        }
    }

    /**
     * The adapter is created once, with callbacks that act only when hasLocationStatus is true;
     * later calls just redraw the current rows. Category and keyword reloads go to getIndexList
     * without needRefreshAll, so the header row is kept and only the rows below it are rebuilt.
     */
    private void showMAdapter() {
        lg.d("locationStatus indexBeanList bean= " + (multiItemAdapter == null));
        if (multiItemAdapter == null) {
            multiItemAdapter = new NSecondMultiItemAdapter(indexBeanList, getActivity(), new INSecondListener() {
                @Override
                public void notifyGood(int bid, String localName) {
                    if (hasLocationStatus()){
                        mBid = bid;
                        req.setCategory_id(bid);
                        req.setKeyword(localName);
                        req.setPage(1);
                        //刷新数据
                        getIndexList();
                    }
                }

                @Override
                public void retryLocal(View view, String localName) {
                    // Opening the popup resets the left list to the full province list and empties
                    // the city list. The keyword is stored on the request now and sent with the
                    // next load, which happens once a city is picked.
                    if (hasLocationStatus()) {
                        needRefreshAll = true;
                        req.setKeyword(localName);
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        } else {
                            popupWindow.showAsDropDown(view);
                            popAdapter.setNewData(mCityList);
                            popAdapter1.setNewData(new ArrayList<>());
                        }
                    }
                }

                @Override
                public void search(String localName) {
                    if (hasLocationStatus()){
                        req.setKeyword(localName);
                        req.setPage(1);
                        //刷新数据
                        getIndexList();
                    }
                }

                @Override
                public void retryLocation() {
                    // Sets the status to "3", forces a full clear and asks the activity for the
                    // location again, and the result reloads through doLocationPermission.
                    if (hasLocationStatus()){
                        SPUtils.put(BaseApps.getInstance(), "LOCATION_STATUS", "3");
                        needRefreshAll = true;
                        doLocationPermission();
                    }
                }

            });
            rv.setAdapter(multiItemAdapter);
        } else {
            if (multiItemAdapter != null) {
                multiItemAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * The unthrottled core load. It resets to page 1, clears rows according to needRefreshAll and
     * shows progress before sending the request.
     */
    private void getIndexList() {
        page = 1;
        req.setPage(page);
        clearData();
        showProgressDialog();
        lg.d("locationStatus getIndexList indexBeanList = " + indexBeanList.size());
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LocalHttp.getInstance().getLocalHomeInfo(getActivity(), req, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dismissProgressDialog();
                        lg.d("locationStatus onSuccess = ");
                        // Each success makes the list visible, ends the refresh, re-enables
                        // load-more and hides the error container, before any rows are built.
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        llNetworkError.setVisibility(View.GONE);
                        LocalHomeResp localHomeInfo = JSON.parseObject(msg, LocalHomeResp.class);
                        // On each success that carries cities, the city list is replaced and both
                        // popup adapters are rebuilt.
                        if (localHomeInfo!=null && localHomeInfo.getCity_list()!=null && localHomeInfo.getCity_list().size()>0) {
                            mCityList = localHomeInfo.getCity_list();
                            initPopRv();
                            initPopRv1();
                            popAdapter.setNewData(mCityList);
                        }
                        // A header is built only when clearData emptied the list (a full clear or
                        // the first load). Otherwise the kept header stays and only the rows below
                        // it change.
                        if (indexBeanList.size() == 0){
                            List<LocalHomeResp.CategoryDTO> category = localHomeInfo.getCategory();
                            List<LocalHomeResp.CategoryDTO> data = new ArrayList<>();
                            // Finds the category whose id equals mBid. For ids [0, 5, 9] with mBid
                            // 5, position is 1. If no id matches, the categories are left with no
                            // selection.
                            int position  = -1;
                            for (int i = 0; i < category.size(); i++) {
                                LocalHomeResp.CategoryDTO categoryDTO = category.get(i);
                                if (mBid == categoryDTO.getId()){
                                    position = i;
                                    break;
                                }
                            }
                            lg.d("locationStatus position = " + position + " mBid = " + mBid);
                            if (position>=0){
                                LocalHomeResp.CategoryDTO randomDTO = category.get(position);
                                randomDTO.setChoose(true);
                                // The chosen entry goes back at the same index, and the categories
                                // are copied into a new list that is set on the response.
                                category.remove(position);
                                category.add(position,randomDTO);
                                data.addAll(category);
                                localHomeInfo.setCategory(data);
                            }
                            refreshTabName(localHomeInfo.getCity_name());
                            LocalBean localBean = new LocalBean(LocalBean.HEAD);
                            localBean.setBeanResp(localHomeInfo);
                            localBean.setType(1);
                            indexBeanList.add(localBean);
                        }
                        lg.d("locationStatus getIndexInfo =  " +  SPUtils.get(BaseApps.getInstance(), "LOCATION_STATUS"));
                        // Status "1" means no location has been asked for yet, so a loading row of
                        // type 6 is shown instead of goods.
                        if (!hasLocationStatus()) {
                            LocalBean localBean = new LocalBean(LocalBean.DATA_LOADING);
                            localBean.setType(6);
                            indexBeanList.add(localBean);
                        } else {
                            lg.d("indexBeanList size = " + JSON.toJSONString(indexBeanList));
                            if (localHomeInfo.getList().size() > 0) {
                                LocalBean localBean = new LocalBean(LocalBean.GOODS_TOP);
                                localBean.setGoods(localHomeInfo);
                                localBean.setType(2);
                                indexBeanList.add(localBean);
                                if (localHomeInfo.getList().size() < limit) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty result on the default category 0 shows NO_AUTH when
                                // PERMISSION_HAS_LOCATION is false and NO_DATA otherwise. Any
                                // other category always shows NO_DATA.
                                if (req.getCategory_id() == 0){
                                    boolean hasLocation = SPUtils.getBoolean(BaseApps.getInstance(), "PERMISSION_HAS_LOCATION");
                                    lg.d("checkAndGetLocation hasLocation = " + hasLocation);
                                    if (hasLocation) {
                                        LocalBean localBean = new LocalBean(LocalBean.NO_DATA);
                                        localBean.setType(4);
                                        indexBeanList.add(localBean);
                                    } else {
                                        LocalBean localBean = new LocalBean(LocalBean.NO_AUTH);
                                        localBean.setType(5);
                                        indexBeanList.add(localBean);
                                    }
                                }else {
                                    LocalBean localBean = new LocalBean(LocalBean.NO_DATA);
                                    localBean.setType(4);
                                    indexBeanList.add(localBean);
                                }
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        showMAdapter();
                        SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX_LOCAL", false);
                    }
                }catch (Exception e){
                    lg.d("NSecondFragment e = " + e.getLocalizedMessage());
                }
            }

            // The no-network view shows only when the message exactly equals the no_net string
            // resource; any other message shows the timeout view. The refresh flag is cleared
            // whether or not the activity is still there.
            @Override
            public void onError(String msg) {
                if (getActivity() != null) {
                    dismissProgressDialog();
                    refreshLayout.finishRefresh();
                    llNetworkError.setVisibility(View.VISIBLE);
                    if (msg.equals(BaseApps.getInstance().getResources().getString(R.string.no_net))) {
                        llNoNet.setVisibility(View.VISIBLE);
                        llTimeout.setVisibility(View.GONE);
                    } else {
                        llNoNet.setVisibility(View.GONE);
                        llTimeout.setVisibility(View.VISIBLE);
                    }
                    showToast(getActivity(), msg);
                }
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX_LOCAL", false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static slot is cleared only if it holds this object, so the next newInstance call
        // creates a new fragment.
        if (instance == this) {
            instance = null;
        }
        if (multiItemAdapter != null) {
            multiItemAdapter = null;
        }
        dismissProgressDialog();
        // The popup is dismissed and dropped only if it is currently showing.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void clearData() {
        lg.d("locationStatus clearData needRefreshAll = " + needRefreshAll + " indexBeanList.size() = " + indexBeanList.size());
        // A full clear removes every row and reports the whole range removed. The flag is reset
        // only when there were rows, so a full clear asked for on an empty list still applies to
        // the next load.
        if (needRefreshAll) {
            if (indexBeanList.size() > 0) {
                int size = indexBeanList.size();
                //如果有加载数据就清空数据刷新并将顶部位置显示
                indexBeanList.clear();
                lg.d("locationStatus clearData multiItemAdapter = " + (multiItemAdapter != null));
                if (multiItemAdapter!=null){
                    multiItemAdapter.notifyItemRangeRemoved(0,size);
                }
                needRefreshAll = false;
            }
        } else {
            if (indexBeanList.size() > 0) {
                // Walks backward from the last row down to index 1 and removes every row whose
                // type is not 1, so index 0 is never removed and the rows still to be visited keep
                // their indexes. For example, [header, goods, page, page] has size 4 and ends as
                // [header], reported as 3 rows removed from index 1.
                if (indexBeanList.size() > topNum + 1){
                    int size = indexBeanList.size() - (topNum + 1);
                    //保留类型为 1 的顶部数据,清除其余数据
                    for (int i = indexBeanList.size()-1; i > 0; i--) {
                        if (1 != indexBeanList.get(i).getType()){
                            indexBeanList.remove(i);
                        }
                    }
                    if (multiItemAdapter != null) {
                        multiItemAdapter.notifyItemRangeRemoved(topNum + 1, size);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The refresh and reload buttons take the same flag-and-onResume path as pull-to-refresh.
        switch (v.getId()) {
            case R.id.iv_go_top:
                rv.smoothScrollToPosition(0);
                break;
            case R.id.tv_refresh:
            case R.id.tv_reload:
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX_LOCAL", true);
                onResume();
                break;
        }
    }

    /**
     * 防止快速点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isClick;
    }

    /**
     * 防止快速点击
     */
    public static boolean isFastHttpClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick = currentTime - lastClickHttpTime >= MIN_CLICK_DELAY_TIME_HTTP;
        lastClickHttpTime = currentTime;
        return isClick;
    }
}
