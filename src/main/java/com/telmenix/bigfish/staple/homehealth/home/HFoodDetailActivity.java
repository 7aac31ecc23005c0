/*
 * Shows one food's detail screen. The "foodItem" intent extra is parsed for the food's id and
 * name, a single request fetches its details, and a three-column tab strip switches between three
 * panels that are all filled from that one response. initEvent creates all four list adapters
 * before doHttp runs, so refreshTabView can fill them when the response arrives. Clicking a tab
 * replaces the strip's data with BaseConstants.getList2(position), then calls refreshTabView. That
 * hides ll, ll2 and ll3 and shows only the panel for that position. resp is shared by
 * refreshTabView and getShareReq, so until it is set, tab clicks change only the strip.
 */
package com.telmenix.bigfish.staple.homehealth.home;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.HFoodDetailResp;
import com.telmenix.bigfish.meshwork.bean.entity.HFoodResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.FirstHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HFoodDetailActivity extends BaseShareActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    /**
     * Adapter for the tab strip. Its whole list is replaced from BaseConstants.getList2 on each
     * tab change rather than toggled in place.
     */
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter;
    /**
     * Section list of the first panel, rebuilt by refreshTabView from up to five labelled text or
     * list fields.
     */
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapter1;
    /**
     * Element rows of the second panel, fed directly from resp.getElems().
     */
    private BaseQuickAdapter<HFoodDetailResp.ElemsDTO, BaseViewHolder> adapter2;
    /**
     * Menu rows of the third panel, fed directly from resp.getMenus().
     */
    private BaseQuickAdapter<HFoodDetailResp.MenusDTO, BaseViewHolder> adapter3;
    /**
     * Starting empty content for the adapters; refreshTabView later passes other lists to
     * setNewData.
     */
    private List<StringItem> mList1 = new ArrayList<>();
    private List<HFoodDetailResp.ElemsDTO> mList2 = new ArrayList<>();
    private List<HFoodDetailResp.MenusDTO> mList3 = new ArrayList<>();
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Food parsed from the intent extra. Its id is used both for the request and for the share
     * suffix.
     */
    private HFoodResp.ListDTO item;
    /**
     * Last parsed detail response, null until a request succeeds. The panel fill and the share
     * title and content both check it before use.
     */
    private HFoodDetailResp resp;

    @Override
    protected void initEvent() {
        super.initEvent();
        String data = getIntent().getStringExtra("foodItem");
        // When the extra is missing or empty, nothing is set up and no request is sent.
        if(!TextUtils.isEmpty(data)) {
            item = JSONObject.parseObject(data, HFoodResp.ListDTO.class);
            setBaseTitleContent(item.getName());
            // Adapters must exist before doHttp, because the success path calls refreshTabView,
            // which writes into adapter1 to adapter3.
            initRv();
            initRv1();
            initRv2();
            initRv3();
            doHttp();
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("food_detail");
        // Type and id suffix are set whether or not the detail has loaded; for a food with id 12
        // the suffix is "id = 12" in both cases. Title and content are added only once resp is
        // set.
        shareReq.setSuffix("id = " + item.getId());
        if(resp != null) {
            shareReq.setTitle(item.getName());
            shareReq.setContent(resp.getDescription());
        }
        return shareReq;
    }

    private void initRv3() {
        rv3.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.VERTICAL,false));
        adapter3 = new BaseQuickAdapter<HFoodDetailResp.MenusDTO, BaseViewHolder>(R.layout.layout_h_food_detail_4,mList3) {
            @Override
            protected void convert(BaseViewHolder helper, final HFoodDetailResp.MenusDTO item) {
                helper.setText(R.id.tv,item.getTitle());
                helper.setText(R.id.tv_1,item.getEfficacy());
            }
        };
        rv3.setAdapter(adapter3);
    }

    private void initRv2() {
        rv2.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.VERTICAL,false));
        adapter2 = new BaseQuickAdapter<HFoodDetailResp.ElemsDTO, BaseViewHolder>(R.layout.layout_h_food_detail_2,mList2) {
            @Override
            protected void convert(BaseViewHolder helper, final HFoodDetailResp.ElemsDTO item) {
                // The first row hides its divider, so the list has no separator above its first
                // element.
                if(helper.getLayoutPosition()==0) {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv,item.getName());
                // Value and unit are joined with no space, so 3.2 and "g" show as "3.2g".
                helper.setText(R.id.tv_1,item.getK_value() + item.getUnit());
            }
        };
        rv2.setAdapter(adapter2);
    }


    private void initRv1() {
        rv1.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.VERTICAL,false));
        adapter1 = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_h_food_detail_1,mList1) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                TextView tv = (TextView) helper.getView(R.id.tv);
                TextView tv1 = (TextView) helper.getView(R.id.tv_1);
                RecyclerView rvItem = (RecyclerView) helper.getView(R.id.rv);
                tv.setText(item.getName());
                // The colour is the hex string set in addData, so the first three section titles
                // are green and the last two are red.
                tv.setTextColor(Color.parseColor(item.getColor()));
                // A section holds either a nested list (from the list overload of addData) or HTML
                // text (from the string overload). Whichever is present decides which of the two
                // views is shown.
                if(item.getList() != null && item.getList().size()>0) {
                    rvItem.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.GONE);
                    // Each bind gives the nested list a new layout manager and adapter.
                    initItemRv(rvItem,item.getList());
                } else {
                    rvItem.setVisibility(View.GONE);
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText(Html.fromHtml(item.getData()));
                }
            }
        };
        rv1.setAdapter(adapter1);
    }

    /**
     * Fills one section's nested list with name and memo rows, one per FuncsDTO entry.
     */
    private void initItemRv(RecyclerView rvItem, List<HFoodDetailResp.FuncsDTO> list) {
        rvItem.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(),RecyclerView.VERTICAL,false));
        rvItem.setAdapter(new BaseQuickAdapter<HFoodDetailResp.FuncsDTO, BaseViewHolder>(R.layout.layout_h_food_detail_3,list) {
            @Override
            protected void convert(BaseViewHolder helper, final HFoodDetailResp.FuncsDTO item) {
                helper.setText(R.id.tv,item.getName());
                helper.setText(R.id.tv_1,item.getMemo());
            }
        });
    }

    private void initRv() {
        // Three-column grid for the tab strip.
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(),3));

        // The strip starts from getList2(0), the same index refreshView passes to refreshTabView,
        // so the strip and the first panel shown agree.
        adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_h_food_3,BaseConstants.getList2(0)) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {

                ImageView iv = (ImageView) helper.getView(R.id.iv);
                TextView tv = (TextView) helper.getView(R.id.tv);
                tv.setText(item.getName());
                // The chosen tab shows its indicator and uses getColor. Other tabs use INVISIBLE,
                // which keeps the image's space, so rows don't shift when the choice moves, and
                // they use getColor1.
                if(item.isChoose()) {
                    iv.setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.parseColor(item.getColor()));
                } else {
                    iv.setVisibility(View.INVISIBLE);
                    tv.setTextColor(Color.parseColor(item.getColor1()));
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clicking the tab already chosen does nothing. Otherwise the strip is
                        // rebuilt for the clicked position and the panels switch to match.
                        if(!item.isChoose()) {
                            adapter.setNewData(BaseConstants.getList2(helper.getLayoutPosition()));
                            refreshTabView(helper.getLayoutPosition());
                        }

                    }
                });
            }
        };
        rv.setAdapter(adapter);

    }

    /**
     * Position 0 is the overview panel, 1 is the elements panel, and any other value is the menus
     * panel. All three are hidden first, so only one stays visible. Nothing changes while resp is
     * null.
     */
    private void refreshTabView(int layoutPosition) {
        try {
            if(resp !=null) {
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);

                if(layoutPosition==0) {
                    ll.setVisibility(View.VISIBLE);
                    // Without an image URL the image view is removed, so the text below it moves
                    // up.
                    if(resp.getImage()!=null && !TextUtils.isEmpty(resp.getImage())) {
                        iv.setVisibility(View.VISIBLE);
                        new GlideUtils().displayImage(BaseApps.getInstance(),resp.getImage(),iv);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                    tv.setText(resp.getName());
                    if(resp.getOther_name()!=null && !TextUtils.isEmpty(resp.getOther_name())) {
                        // The fixed label is joined to the fromHtml result by string
                        // concatenation, which turns it into plain text, so the alias shows
                        // without tags.
                        tv1.setText("别名:" + Html.fromHtml(resp.getOther_name()));
                        tv1.setVisibility(View.VISIBLE);
                    } else {
                        tv1.setVisibility(View.GONE);
                    }
                    tv2.setText(resp.getDescription() != null ? Html.fromHtml(resp.getDescription()) : "");
                    // Sections are added in a fixed order and skipped when empty. For example, a
                    // response with only funcs and attention yields two sections: one green, one
                    // red.
                    List<StringItem> mList = new ArrayList<>();
                    addData(mList,"营养价值",resp.getNutrition_value(),"#0FB794");
                    addData(mList,"食疗作用",resp.getFuncs(),"#0FB794");
                    addData(mList,"适宜人群",resp.getSuitable_for(),"#0FB794");
                    addData(mList,"不适宜人群",resp.getSuitable_for_not(),"#EC1E03");
                    addData(mList,"注意事项",resp.getAttention(),"#EC1E03");
                    adapter1.setNewData(mList);
                } else if(1 == layoutPosition) {
                    ll2.setVisibility(View.VISIBLE);
                    // An empty or missing element list leaves adapter2 with whatever it showed
                    // before.
                    if(resp.getElems() != null && resp.getElems().size()>0) {
                        adapter2.setNewData(resp.getElems());
                    }
                } else {
                    ll3.setVisibility(View.VISIBLE);
                    // With no menus, the no-data view is shown and adapter3 is left unchanged.
                    if(resp.getMenus() != null && resp.getMenus().size()>0) {
                        llNoData.setVisibility(View.GONE);
                        adapter3.setNewData(resp.getMenus());
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Adds a text section in the given title colour, only when the text is non-null and non-empty.
     */
    private void addData(List<StringItem> mList, String title, String nutrition_value, String color) {
        if(nutrition_value!=null && !TextUtils.isEmpty(nutrition_value)) {
            StringItem stringItem = new StringItem(1,title,nutrition_value);
            stringItem.setColor(color);
            mList.add(stringItem);
        }
    }

    /**
     * List overload: adds a section that has nested entries and no text, only when the list has at
     * least one item.
     */
    private void addData(List<StringItem> mList, String title, List<HFoodDetailResp.FuncsDTO> funcs, String color) {
        if(funcs != null && funcs.size()>0) {
            StringItem stringItem = new StringItem(1,title);
            stringItem.setList(funcs);
            stringItem.setColor(color);
            mList.add(stringItem);
        }
    }

    private void doHttp() {
        // No dialog or request once the activity is finishing.
        if(isFinishing()){
            return;
        }
        showProgressDialog();
        FirstHttp.getInstance().getFoodDetail(HFoodDetailActivity.this, item.getId(), new IHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Returns before touching the dialog or views if the screen is closing while
                    // the request runs.
                    if (isFinishing()) {
                        return;
                    }
                    dismissProgressDialog();
                    refreshView(result);

                } catch (Exception e1) {

                }
            }

            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                showToast(error);
            }
        });
    }

    private void refreshView(String result) {
        // A null parse result leaves the screen unchanged. Otherwise panel 0, the one the tab
        // strip starts on, is filled.
        resp = JSONObject.parseObject(result,HFoodDetailResp.class);
        if(resp!=null) {
            refreshTabView(0);
            // The statement view keeps its layout text unless the response supplies a non-empty
            // statement.
            if(resp.getStatement() != null && !TextUtils.isEmpty(resp.getStatement())) {
                tvState.setText(resp.getStatement());
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_h_food_detail;
    }

}
