/*
 * Shows a food suitability screen with horizontal rows of body types (rv) and symptoms (rv1), a
 * row of chosen filter chips (rv2), a two-column menu (rvMenu) and a paged food list (rv3). Every
 * reload goes through resetData and doHttp, which send mBodyId, the comma-joined symptom ids from
 * mChooseList, page, limit and a mode derived from type to FirstHttp.doFoodList; refreshView fills
 * the body and symptom rows once and replaces or appends the food list. Body selection is single
 * (at most one type-1 chip, mirrored in mBodyId) while symptoms are multiple (type-2 chips), and
 * tapping a chip unselects the matching row item. mReqSeq is bumped on each reset so callbacks
 * from superseded requests are ignored; the initial body id is read from SPUtils key BODY_SPECIAL
 * and cleared on destroy.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.HFoodResp;
import com.telmenix.bigfish.meshwork.bean.entity.HMedicalResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class FoodHomeActivity  extends BaseShareActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.rv_1)
    RecyclerView rv1;

    @BindView(R.id.rv_2)
    RecyclerView rv2;

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;


    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.rv_3)
    RecyclerView rv3;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private BaseQuickAdapter<HMedicalResp.BodysDTO, BaseViewHolder> adapter;
    private BaseQuickAdapter<HMedicalResp.SympListDTO, BaseViewHolder> adapter1;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter2;
    private BaseQuickAdapter<HFoodResp.ListDTO, BaseViewHolder> adapter3;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapterMenu;



    private List<HMedicalResp.BodysDTO> mList;
    /**
     * Chosen filter chips shown in rv2; type 1 marks the body chip and type 2 marks symptom chips.
     */
    private List<StringItem> mChooseList;
    private List<HMedicalResp.SympListDTO> mList1;
    private List<HFoodResp.ListDTO> mList3;


    /**
     * Selected body id sent with each request; 0 means no body is selected.
     */
    private int mBodyId =0;
    /**
     * Last value computed by getIllStr.
     */
    private String mIllStr ="";

    private int page = 1;
    /**
     * Page size sent to the server and the threshold for hasMore.
     */
    private int limit = 20;
    private boolean hasMore = false;
    /**
     * Request generation; doHttp captures it and callbacks drop results whose captured value no
     * longer matches.
     */
    private int mReqSeq = 0;

    /**
     * Position chosen in the menu; 0 sends mode 1 to the server and any other position sends mode
     * 2.
     */
    private int type =0;



    public FoodHomeActivity() {
        this.mList = new ArrayList();
        this.mChooseList = new ArrayList<>();

        this.mList1 = new ArrayList();
        this.mList3 = new ArrayList();

    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_home_food;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setBaseTitleContent("食物宜忌");

        // Runs before resetData so the saved body id goes into the first request.
        initLocalData();

        initListener();

        // All adapters are created before the first load because refreshView notifies them.
        initRv2();

        initRv();

        initRv1();

        initRv3();

        initRvMenu();

        resetData();


    }

    @Override
    public ShareReq getShareReq() {
        ShareReq req = new ShareReq();
        req.setType("food");
        return req;
    }

    private void initRvMenu() {
        rvMenu.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(),2));

        adapterMenu = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_h_food_3, BaseConstants.getList1(0)) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                ImageView iv = (ImageView) helper.getView(R.id.iv);
                TextView tv = (TextView) helper.getView(R.id.tv);

                tv.setText(item.getName());
                if (item.isChoose()) {
                    iv.setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.parseColor(item.getColor()));
                } else {
                    iv.setVisibility(View.INVISIBLE);
                    tv.setTextColor(Color.parseColor(item.getColor1()));
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the already chosen entry does nothing; otherwise type is set
                        // before resetData so the request uses the new mode, then the menu data is
                        // rebuilt for the tapped position.
                        if (!item.isChoose()){
                            type = helper.getLayoutPosition();
                            resetData();
                            adapterMenu.setNewData(BaseConstants.getList1(helper.getLayoutPosition()));
                        }

                    }
                });
            }
        };
        rvMenu.setAdapter(adapterMenu);
    }

    private void initListener() {
        nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    if (scrollY == (nsv.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {//已经滑动到底部，去执行上拉加载
                        // Same bottom check as the other list screens; page is advanced here and
                        // rolled back in onError on failure.
                        if (hasMore) {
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

    private void initRv3() {
        rv3.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.VERTICAL,false));

        adapter3 = new BaseQuickAdapter<HFoodResp.ListDTO, BaseViewHolder>(R.layout.item_h_food_1, mList3) {
            @Override
            protected void convert(BaseViewHolder helper, final HFoodResp.ListDTO item) {
                helper.setText(R.id.tv,item.getName());
                View lineView = helper.getView(R.id.line);
                RecyclerView rvItem = helper.getView(R.id.rv);

                if (helper.getLayoutPosition() == 0){
                    lineView.setVisibility(View.GONE);
                }else {
                    lineView.setVisibility(View.VISIBLE);
                }

                ImageView iv = (ImageView) helper.getView(R.id.iv);
                if (item.getImage()!=null && !TextUtils.isEmpty(item.getImage())){
                    GlideUtils glideUtils = new  GlideUtils();
                    //圆形
                    glideUtils.displayCircleImage(BaseApps.getInstance(), item.getImage(), iv);
                }else {
                    iv.setImageDrawable(null);
                }

                // Tags are shown in a nested horizontal list, rebuilt on every bind so a recycled
                // row shows only this item's tags.
                if (item.getTags()!=null && item.getTags().size()>0){
                    rvItem.setVisibility(View.VISIBLE);
                    initItemRv(rvItem,item.getTags());
                }else {
                    rvItem.setVisibility(View.GONE);
                }

                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFinishing())
                            return;
                        // The whole item is passed to the detail screen as JSON under the extra
                        // key foodItem.
                        JumpActivityUtil.startActivityNoFinishExtra(FoodHomeActivity.this,HFoodDetailActivity.class,"foodItem", JSON.toJSONString(item));
                    }
                });
            }
        };

        rv3.setAdapter(adapter3);

    }



    /**
     * Gives the nested list a new horizontal layout manager and adapter on each call, so it always
     * reflects the tags passed in.
     */
    private void initItemRv(RecyclerView rvItem, List<String> tags) {
        rvItem.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.HORIZONTAL,false));

        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_h_food_2, tags) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                helper.setText(R.id.tv,item);
            }
        };
        rvItem.setAdapter(adapter);
    }


    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.HORIZONTAL,false));

        adapter = new BaseQuickAdapter<HMedicalResp.BodysDTO, BaseViewHolder>(R.layout.item_h_medical_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final HMedicalResp.BodysDTO item) {
                RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl);
                if (item.isChoose()){
                    rl.setBackgroundResource(R.drawable.shape_radius8dp_f2);
                }else {
                    rl.setBackgroundResource(R.drawable.shape_radius8dp_ff);
                }
                helper.setText(R.id.tv,item.getName());

                ImageView iv = (ImageView) helper.getView(R.id.iv);
                if (item.getBack_img()!=null && !TextUtils.isEmpty(item.getBack_img())){
                    GlideUtils glideUtils = new  GlideUtils();
                    glideUtils.displayImage(BaseApps.getInstance(), item.getBack_img(), iv);
                }

                helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles this body as the single selection and, with loadData true, syncs
                        // the chip row and reloads.
                        doRefreshBody(item.getId(),true);
                    }
                });
            }
        };
        rv.setAdapter(adapter);

    }

    private void initRv1() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.HORIZONTAL,false));

        adapter1 = new BaseQuickAdapter<HMedicalResp.SympListDTO, BaseViewHolder>(R.layout.item_h_medical_2, mList1) {
            @Override
            protected void convert(BaseViewHolder helper, final HMedicalResp.SympListDTO item) {
                RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl);
                if (item.isChoose()){
                    rl.setBackgroundResource(R.drawable.shape_radius8dp_f2);
                }else {
                    rl.setBackgroundResource(R.drawable.shape_radius8dp_ff);
                }

                helper.setText(R.id.tv,item.getTitle());

                ImageView iv = (ImageView) helper.getView(R.id.iv);
                if (item.getIcon()!=null && !TextUtils.isEmpty(item.getIcon())){
                    GlideUtils glideUtils = new  GlideUtils();
                    glideUtils.displayImage(BaseApps.getInstance(), item.getIcon(), iv);
                }
                helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles this symptom and, with loadData true, adds or removes its chip
                        // and reloads.
                        doRefreshSymp(item.getId(),true);
                    }
                });
            }
        };
        rv1.setAdapter(adapter1);
    }

    private void initRv2() {
        rv2.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.HORIZONTAL,false));

        adapter2 = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_h_medical_3, mChooseList) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {

                helper.setText(R.id.tv,item.getName());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doRefreshChooseItem(item);
                    }
                });
            }
        };
        rv2.setAdapter(adapter2);

    }

    /**
     * Unselects the row item behind the chip with loadData false so doRefreshChoose is skipped,
     * then removes the chip and reloads once with the remaining filters.
     */
    private void doRefreshChooseItem(StringItem stringItem) {
        if (1== stringItem.getType()){
            doRefreshBody(stringItem.getId(),false);
        }else {
            doRefreshSymp(stringItem.getId(),false);
        }
        mChooseList.remove(stringItem);
        adapter2.notifyDataSetChanged();
        resetData();

    }

    /**
     * Flips the choose flag of the symptom whose id matches and records its title for the chip;
     * other symptoms keep their flags, since several may be chosen.
     */
    private void doRefreshSymp(int id, boolean loadData) {
        List<HMedicalResp.SympListDTO> list = new ArrayList<>();
        String name ="";
        if (mList1.size() > 0){
            for (int i = 0; i <mList1.size() ; i++) {
                HMedicalResp.SympListDTO item = mList1.get(i);
                if (id == item.getId()){
                    item.setChoose(!item.isChoose());
                     name = item.getTitle();
                }
                list.add(item);
            }
            mList1.clear();
            mList1.addAll(list);
            adapter1.notifyDataSetChanged();
        }
        if (loadData)
        doRefreshChoose(id,name,2,loadData);
    }

    /**
     * Finds the existing chip: for a body (type 1) any body chip, for a symptom (type 2) the chip
     * with the same id. A found body chip with the same id is removed, one with another id is
     * rewritten in place; a found symptom chip is removed; otherwise a new chip is appended.
     * Example: body chip 3 present, tapping body 5 turns that chip into 5 at the same index, and
     * tapping 5 again removes it.
     */
    private void doRefreshChoose(int id, String name, int type,boolean loadData) {
        if (mChooseList.size()>0){
            int p = -1;
            for (int i = 0; i <mChooseList.size() ; i++) {
                StringItem item = mChooseList.get(i);
                if (1== type){
                    if (type == item.getType()) {
                        p = i;
                        break;
                    }
                }else {
                    if (type == item.getType() && id == item.getId()) {
                        p = i;
                        break;
                    }
                }

            }
            if (p>=0){
                    //已经存在
                    StringItem item = mChooseList.get(p);
                if (1== type){
                    if (id == item.getId()){
                        //删除
                        mChooseList.remove(p);
                        adapter2.notifyDataSetChanged();
                    }else {
                        //修改
                        item.setId(id);
                        item.setType(type);
                        item.setName(name);
                        mChooseList.remove(p);
                        mChooseList.add(p,item);
                        adapter2.notifyDataSetChanged();
                    }
                }else {
                    //删除
                    mChooseList.remove(p);
                    adapter2.notifyDataSetChanged();
                }
                if (loadData)
                    resetData();
            }else {
                //进行添加
                if (id>0){
                    StringItem item = new StringItem(id,name);
                    item.setType(type);
                    mChooseList.add(item);
                    adapter2.notifyDataSetChanged();
                    if (loadData)
                        resetData();
                }
            }
        }else {
            //进行添加
            if (id>0){
                StringItem item = new StringItem(id,name);
                item.setType(type);
                mChooseList.add(item);
                adapter2.notifyDataSetChanged();
                if (loadData)
                    resetData();
            }
        }
    }

    /**
     * Starts over at page 1 and bumps mReqSeq so any response still in flight from earlier filters
     * is discarded.
     */
    public void resetData() {
        page = 1;
        mReqSeq++;
        doHttp();
    }

    /**
     * Single-select toggle: every other body is unselected, the matching one flips, and mBodyId
     * becomes its id or 0 if it was already chosen. Example: bodies 1, 2, 3 with 2 chosen; tapping
     * 3 leaves only 3 chosen and sets mBodyId to 3, tapping 3 again sets mBodyId to 0.
     */
    private void doRefreshBody(int id,boolean loadData) {
        List<HMedicalResp.BodysDTO> list = new ArrayList<>();
        String name = "";
        if (mList.size() > 0){
            for (int i = 0; i <mList.size() ; i++) {
                HMedicalResp.BodysDTO item = mList.get(i);
                if (id == item.getId()){
                        if (item.isChoose()){
                            //进行删除
                            mBodyId = 0;
                        }else {
                            //重新赋值
                            mBodyId = id;
                        }
                    name = item.getName();
                        item.setChoose(!item.isChoose());
                }else {
                    item.setChoose(false);
                }
                list.add(item);
            }
            mList.clear();
            mList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        if (id>0){
            if (loadData)
            doRefreshChoose(id,name,1,loadData);
        }

    }

    private void initLocalData() {
        String ids = SPUtils.get(BaseApps.getInstance(), "BODY_SPECIAL");
        if (!TextUtils.isEmpty(ids)) {
            // A non-numeric stored value makes Integer.valueOf throw NumberFormatException.
            mBodyId = Integer.valueOf(ids);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stored body id is cleared so it applies only to this opening of the screen.
        SPUtils.put(BaseApps.getInstance(),"BODY_SPECIAL","");
    }


    private void doHttp() {
        if (!isFinishing()) {
            if (1 == page)
                showProgressDialog();
            // Captures the generation at send time for the staleness checks in both callbacks.
            final int reqSeq = mReqSeq;
            FirstHttp.getInstance().doFoodList(this, mBodyId,getIllStr(),page,limit,(type !=0?2:1), new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        if (!isFinishing()) {
                            // A stale response returns early, e.g. a request sent at seq 3
                            // arriving after a filter change moved mReqSeq to 4; the newer
                            // request's callback handles the dialog and the list.
                            if (reqSeq != mReqSeq)
                                return;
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
                        if (reqSeq != mReqSeq)
                            return;
                        // Rolls back page on a failed later page so the next bottom scroll retries
                        // it.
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

    /**
     * Joins the ids of type-2 chips with commas and drops the trailing comma, e.g. chips body 3,
     * symptom 7, symptom 9 give "7,9". Any appended id yields at least two characters, so length
     * above 1 means a symptom was found; body chips are skipped because the body goes as mBodyId.
     */
    private String getIllStr() {
        if (mChooseList.size()>0){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i <mChooseList.size() ; i++) {
                StringItem item = mChooseList.get(i);
                if (2 == item.getType()){
                    stringBuilder.append(String.valueOf(item.getId()));
                    stringBuilder.append(",");
                }
            }
            if (stringBuilder.length()>1){
                mIllStr = stringBuilder.substring(0,stringBuilder.length()-1).toString();
            }else {
                mIllStr = "";
            }
        }else {
            mIllStr = "";
        }
        return mIllStr;

    }

    private void refreshView(String msg) {
        HFoodResp luckResp = JSONObject.parseObject(msg, HFoodResp.class);
        if (luckResp != null) {

            // The body list is only empty before the first successful response, so the body and
            // symptom rows are filled once.
            if (mList.size()==0){
                if (luckResp.getBodys()!=null && luckResp.getBodys().size()>0){
                    rv.setVisibility(View.VISIBLE);
                    mList.addAll(luckResp.getBodys());
                    // Applies the saved mBodyId: it marks that body chosen and, when the id is
                    // above 0, adds its chip and calls resetData, which sends a second request
                    // with the body filter.
                    doRefreshBody(mBodyId,true);
                    adapter.notifyDataSetChanged();
                }else {
                    rv.setVisibility(View.GONE);
                }

                if (luckResp.getSymp_list()!=null && luckResp.getSymp_list().size()>0){
                    rv1.setVisibility(View.VISIBLE);
                    mList1.clear();
                    mList1.addAll(luckResp.getSymp_list());
                    adapter1.notifyDataSetChanged();
                }else {
                    rv1.setVisibility(View.GONE);
                }
            }

            // Page 1 replaces the food list, and an empty result shows the no-data view instead.
            if ( 1 == page){
                if (luckResp.getList()!=null && luckResp.getList().size()>0){
                    llNoData.setVisibility(View.GONE);
                    rv3.setVisibility(View.VISIBLE);
                    mList3.clear();
                    mList3.addAll(luckResp.getList());
                    adapter3.notifyDataSetChanged();
                    // With limit 20, a page of 12 foods ends paging while a full page of 20 allows
                    // another request.
                    if (luckResp.getList().size() < limit) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                }else {
                    hasMore = false;
                    llNoData.setVisibility(View.VISIBLE);
                    rv3.setVisibility(View.GONE);
                }
            }else {
                // Later pages append; an empty page only ends paging and keeps the foods already
                // shown.
                if (luckResp.getList()!=null && luckResp.getList().size()>0){
                    rv3.setVisibility(View.VISIBLE);
                    mList3.addAll(luckResp.getList());
                    adapter3.notifyDataSetChanged();
                    if (luckResp.getList().size() < limit) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                }else {
                    hasMore = false;
                }
            }
        }
    }
}
