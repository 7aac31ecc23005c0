/*
 * Shows a conditioning plan screen: a row of five tab buttons above three content sections, all
 * filled from a JSON detail string passed in the launching intent. initEvent reads the intent
 * extras, creates each list's adapter, then calls refreshData. refreshData rebuilds the menu with
 * the current tab marked and calls refreshView, which parses the JSON and reveals one section. The
 * selected tab number mTab is the shared state: tapping an unselected menu button changes it and
 * reruns refreshData, so the JSON is parsed again on every switch. Tabs 1 to 3 show the drug,
 * massage and diet lists; tabs 4 and 5 leave all three sections hidden.
 */
package com.telmenix.bigfish.staple.tongue;

import android.graphics.Color;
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.TResp;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.List;

public class TongueConditioningActivity extends BaseActivity {


    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;

    /**
     * Raw JSON detail from the "tongueDetail" extra, parsed into a TResp on each refreshView call;
     * when it is null or empty, no section is changed.
     */
    private String mMsg;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.rv)
    RecyclerView rv;

    private  BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.DrugHealthCareDTO, BaseViewHolder> adapter;
    private  BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.MassageHealthCareDTO, BaseViewHolder> adapter2;
    private  BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO.DietaryRecuperateDTO, BaseViewHolder> adapter3;
     private  BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO.EatingHabitsDTO, BaseViewHolder> adapter31;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    private BaseQuickAdapter<StringItem, BaseViewHolder> adapterMenu;
    /**
     * Backs adapterMenu; refreshData clears and refills it with five items each time, then hands
     * it back to the adapter.
     */
    private List<StringItem> menuList = new ArrayList<>();
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.rv_31)
    RecyclerView rv31;

    private List<TResp.ContentDTO.TreatPlanJsonDTO.MassageHealthCareDTO> mList2 = new ArrayList<>();
    private List<TResp.ContentDTO.TreatPlanJsonDTO.DrugHealthCareDTO > mList = new ArrayList<>();
     private List<TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO.EatingHabitsDTO > mList31 = new ArrayList<>();
    private List<TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO.DietaryRecuperateDTO > mList3 = new ArrayList<>();
    /**
     * Selected tab, meant to be 1 to 5 to match the StringItem ids built in refreshData; seeded
     * from the "tongueId" extra and replaced on menu clicks.
     */
    private int mTab;
    @Override
    protected int getContentResId() {
        return R.layout.activity_tongue_conditioning;
    }

    @Override
    protected void initEvent() {
        setBaseTitleContent("调理方案");
        mMsg = getIntent().getStringExtra("tongueDetail");
        // The id arrives as a string; Integer.valueOf throws NumberFormatException when it is null
        // or not a plain integer, so the caller must pass a numeric id.
        mTab = Integer.valueOf(getIntent().getStringExtra("tongueId"));

        // Every adapter must exist before refreshData runs, because it calls
        // adapterMenu.setNewData and refreshView calls setNewData on the content adapters.
        initMenuRv();
        initRv();
        initRv2();
        initRv31();

        initRv3();
        refreshData();



    }

    /**
     * Drug list: each row shows its message, plus a nested grid from initItemRv only when the row
     * has items; otherwise the nested list is set to GONE and takes no space.
     */
    private void initRv() {


        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.DrugHealthCareDTO, BaseViewHolder>(R.layout.layout_item_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final TResp.ContentDTO.TreatPlanJsonDTO.DrugHealthCareDTO item) {
                helper.setText(R.id.tv,item.getMessage());
                RecyclerView recyclerView = helper.getView(R.id.rv);
                if(item.getItems() != null && item.getItems().size() >0){
                recyclerView.setVisibility(View.VISIBLE);
                    initItemRv(recyclerView, item.getItems());
                }else{
                recyclerView.setVisibility(View.GONE);
                }


            }
        };
        rv.setAdapter(adapter);

    }

    /**
     * Gives the nested RecyclerView a new two-column grid and adapter each time a drug row is
     * bound; the circle image is loaded only for a non-empty photo URL, otherwise the image view
     * is left as it is.
     */
    private void initItemRv(RecyclerView recyclerView,List<TResp.ContentDTO.TreatPlanJsonDTO.DrugHealthCareDTO.ItemsDTO> list) {
        recyclerView.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        recyclerView.setAdapter(new BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.DrugHealthCareDTO.ItemsDTO, BaseViewHolder>(R.layout.layout_item_11, list) {
            @Override
            protected void convert(BaseViewHolder helper, final TResp.ContentDTO.TreatPlanJsonDTO.DrugHealthCareDTO.ItemsDTO item) {
                helper.setText(R.id.tv,item.getName());

                ImageView imageView = helper.getView(R.id.iv);
                if(!TextUtils.isEmpty(item.getPhoto())){
                    new GlideUtils().displayCircleImage(BaseApps.getInstance(), item.getPhoto(), imageView);

                }



            }
        });
    }


    /**
     * Massage list: the row's message is always set, while the block holding the bottom text,
     * description and photo shows only when getBottom is non-empty.
     */
    private void initRv2() {


        rv2.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter2 = new BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.MassageHealthCareDTO, BaseViewHolder>(R.layout.layout_item_2, mList2) {
            @Override
            protected void convert(BaseViewHolder helper, final TResp.ContentDTO.TreatPlanJsonDTO.MassageHealthCareDTO item) {
                LinearLayout ll = helper.getView(R.id.ll);
                if(TextUtils.isEmpty(item.getBottom())){
                    ll.setVisibility(View.GONE);
                }else{
                    ll.setVisibility(View.VISIBLE);
                    // Both texts get the R.string.space resource prepended twice.
                    helper.setText(R.id.tv_1, BaseApps.getInstance().getString(R.string.space) + BaseApps.getInstance().getString(R.string.space)+item.getBottom());
                    helper.setText(R.id.tv_2, BaseApps.getInstance().getString(R.string.space) + BaseApps.getInstance().getString(R.string.space)+item.getDesc());
                    ImageView imageView = helper.getView(R.id.iv);
                    // Within a shown block, the photo is loaded only when its URL is non-empty.
                    if(!TextUtils.isEmpty(item.getPhoto())){

                        Glide.with(BaseApps.getInstance())
                                .load(item.getPhoto())
                                .into(imageView);
                    }

                }
          helper.setText(R.id.tv,item.getMessage());





            }
        };
        rv2.setAdapter(adapter2);

    }



    /**
     * Eating-habit list: a title equal to "宜食" turns the text green (#009667) and any other title
     * turns it red (#C70C00). Both branches set the same icon, so only the color tells the two
     * kinds apart.
     */
    private void initRv31() {


        rv31.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter31 = new BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO.EatingHabitsDTO, BaseViewHolder>(R.layout.layout_item_31, mList31) {
            @Override
            protected void convert(BaseViewHolder helper, final TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO.EatingHabitsDTO item) {
                 ImageView iv = helper.getView(R.id.iv);
                 TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getTitle());
                if("宜食".equals(item.getTitle())){
                    iv.setImageResource(R.mipmap.ic_mh_guide_22);
                    tv.setTextColor(Color.parseColor("#009667"));

                }else{
                    iv.setImageResource(R.mipmap.ic_mh_guide_22);
                    tv.setTextColor(Color.parseColor("#C70C00"));

                }
                helper.setText(R.id.tv_1,item.getContent());





            }
        };
        rv31.setAdapter(adapter31);

    }


    /**
     * Dietary recipe list: each row shows name, herbs, food, the cooking steps one per line, and
     * efficacy and source after fixed labels.
     */
    private void initRv3() {


        rv3.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter3 = new BaseQuickAdapter<TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO.DietaryRecuperateDTO, BaseViewHolder>(R.layout.layout_item_3, mList3) {
            @Override
            protected void convert(BaseViewHolder helper, final TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO.DietaryRecuperateDTO item) {
                 helper.setText(R.id.tv_name,item.getName());

                ImageView imageView = helper.getView(R.id.iv);
                // INVISIBLE rather than GONE keeps the image's space, so rows with and without an
                // image line up the same.
                if(TextUtils.isEmpty(item.getImg())){
                    imageView.setVisibility(View.INVISIBLE);
                }else{
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(BaseApps.getInstance())
                        .load(item.getImg())
                        .into(imageView);
                }
                helper.setText(R.id.tv,item.getHerbs());
                helper.setText(R.id.tv_1,item.getFood());
                StringBuilder sb = new StringBuilder();


                // Joins cook methods one per line. For example, ["soak","boil"] builds
                // "soak\nboil\n" of length 10, and the substring below cuts it to the first 9
                // characters, "soak\nboil". An empty list yields "".
                for(String s : item.getCookMethods()){
                    sb.append(s).append("\n");
                }

                // drop the trailing line break
                helper.setText(R.id.tv_3,sb.length() > 0 ? sb.substring(0,sb.length()-1) : "");
                helper.setText(R.id.tv_4,"#功效："+item.getEfficacy());
                helper.setText(R.id.tv_5,"#引自："+item.getReference());




            }
        };
        rv3.setAdapter(adapter3);

    }


    /**
     * Rebuilds the five menu items. Each StringItem takes an id, its unselected icon and a label,
     * and setType stores the icon shown when selected, which the menu adapter reads back with
     * getType.
     */
    private void refreshData() {
        menuList.clear();
        StringItem item1 = new StringItem(1, R.mipmap.ic_mh_guide_20, "药物");
        item1.setType(R.mipmap.ic_mh_guide_11);

        StringItem item2 = new StringItem(2, R.mipmap.ic_mh_guide_12, "穴位");
        item2.setType(R.mipmap.ic_mh_guide_16);

        StringItem item3 = new StringItem(3, R.mipmap.ic_mh_guide_13, "饮食");
           item3.setType(R.mipmap.ic_mh_guide_21);

        StringItem item4= new StringItem(4, R.mipmap.ic_mh_guide_14, "运动");
         item4.setType(R.mipmap.ic_mh_guide_17);

        StringItem item5 = new StringItem(5, R.mipmap.ic_mh_guide_15, "情志");
         item5.setType(R.mipmap.ic_mh_guide_18);



        // Only the item whose id equals mTab is marked chosen; a mTab outside 1 to 5 marks none
        // and leaves every section hidden.
        if (1 == mTab) {
            item1.setChoose(true);
        }
        if (2 == mTab) {
            item2.setChoose(true);
        }

        if (3 == mTab) {
            item3.setChoose(true);
        }
        if (4 == mTab) {
            item4.setChoose(true);
        }
        if (5 == mTab) {
            item5.setChoose(true);
        }

        menuList.add(item1);
        menuList.add(item2);
        menuList.add(item3);
        menuList.add(item4);
        menuList.add(item5);
        // Re-renders the menu from the rebuilt list, then refreshes the content for the current
        // mTab.
        adapterMenu.setNewData(menuList);
        refreshView();

    }


    /**
     * Five columns, so the five tabs share a single row.
     */
    private void initMenuRv() {

        rvMenu.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 5));
        adapterMenu = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_t_h_4, menuList) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                LinearLayout ll = helper.getView(R.id.ll);
                ImageView iv = helper.getView(R.id.iv);
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getName());
                // The chosen item uses the icon stored by setType with a green background and
                // white text; the others use their base icon, the plain background and dark text.
                if (item.isChoose()) {
                    iv.setImageResource(item.getType());
                    ll.setBackgroundResource(R.drawable.shape_radius8dp_99_green);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    iv.setImageResource(item.getResourceId());
                    ll.setBackgroundResource(R.drawable.shape_radius8dp_99);
                    tv.setTextColor(Color.parseColor("#222222"));
                }
                ll.setOnClickListener(view -> {
                    // Clicking the tab that is already selected does nothing. Any other click sets
                    // mTab to that item's id and rebuilds both menu and content.
                    if (!item.isChoose()) {
                        mTab = item.getId();
                        refreshData();
                    }

                });
            }
        };
        rvMenu.setAdapter(adapterMenu);

    }

    /**
     * Parses mMsg with fastjson and passes the result on, skipping all work once the activity is
     * finishing or when no JSON was passed. Any exception while parsing or binding is caught and
     * only logged, so bad JSON leaves the sections as they were.
     */
    private void refreshView() {
        try {
            if (isFinishing() || TextUtils.isEmpty(mMsg)) {
                return;
            }
            TResp entity = JSONObject.parseObject(mMsg, TResp.class);

            refreshView(entity);


        } catch (Exception e) {
            lg.d("TonguaHA", "e = " + e.getLocalizedMessage());
        }
    }


    /**
     * Hides all three sections, then shows the one for mTab and fills it from the first element of
     * getTreatPlanJson only; any later elements are ignored.
     */
    private void refreshView(TResp entity) {
        if (entity == null) {
            return;
        }
        if (entity.getContent() == null) {
            return;
        }
        TResp.ContentDTO content = entity.getContent();
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        if(1 == mTab){
            ll1.setVisibility(View.VISIBLE);
            // With a null or empty plan list the section is shown, but rv keeps its previous
            // visibility and rows.
            if(content.getTreatPlanJson() != null && content.getTreatPlanJson().size() > 0){
                TResp.ContentDTO.TreatPlanJsonDTO  mDrugHealthCareDTO = content.getTreatPlanJson().get(0);
                if(mDrugHealthCareDTO.getDrug_health_care() != null && mDrugHealthCareDTO.getDrug_health_care().size() > 0){
                    rv.setVisibility(View.VISIBLE);
                    adapter.setNewData(mDrugHealthCareDTO.getDrug_health_care());
                }
                else{
                    rv.setVisibility(View.GONE);

                }

            }

        }else if(2 == mTab){
            ll2.setVisibility(View.VISIBLE);
            if(content.getTreatPlanJson() != null && content.getTreatPlanJson().size() > 0){
                TResp.ContentDTO.TreatPlanJsonDTO  mDrugHealthCareDTO = content.getTreatPlanJson().get(0);
                if(mDrugHealthCareDTO.getMassage_health_care() != null && mDrugHealthCareDTO.getMassage_health_care().size() > 0){
                    rv2.setVisibility(View.VISIBLE);

                    adapter2.setNewData(mDrugHealthCareDTO.getMassage_health_care());
                }
                else{
                    rv2.setVisibility(View.GONE);

                }

            }

        }else if (3 == mTab){
            ll3.setVisibility(View.VISIBLE);

            if(content.getTreatPlanJson() != null && content.getTreatPlanJson().size() > 0){
                TResp.ContentDTO.TreatPlanJsonDTO  mDrugHealthCareDTO = content.getTreatPlanJson().get(0);
                // Without diet data the method returns early, with section 3 visible and its two
                // lists unchanged.
                if(mDrugHealthCareDTO.getDiet_rehabilitation_v2022() == null){
                    return;
                }
               TResp.ContentDTO.TreatPlanJsonDTO.DietRehabilitationV2022DTO dietRehabilitation= mDrugHealthCareDTO.getDiet_rehabilitation_v2022();
                // Each diet list is replaced only when it is non-empty. rv31 and rv3 visibility is
                // never changed here, so a null or empty list leaves that adapter's earlier rows
                // in place.
                if(dietRehabilitation.getEatingHabits() != null && dietRehabilitation.getEatingHabits().size() > 0){
                    adapter31.setNewData(dietRehabilitation.getEatingHabits());
                }
                if(dietRehabilitation.getDietaryRecuperate() != null && dietRehabilitation.getDietaryRecuperate().size() > 0){
                    adapter3.setNewData(dietRehabilitation.getDietaryRecuperate());
                }



            }

        }

    }



}
