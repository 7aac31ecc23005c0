/*
 * Shows solar-term conditioning entries as an outer vertical list of named groups, each holding a
 * nested four-column grid of entries. initEvent first reads an optional body id stored under
 * "BODY_SPECIAL" in shared preferences, then builds the list and requests it with that id.
 * onDestroy blanks that preference, so a stored id affects only this visit. Tapping an entry opens
 * SolarDetailActivity, passing the entry id as the string extra "solarId".
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.entity.SolarResp;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 节气调理
 */
public class SolarActivity extends BaseShareActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    private BaseQuickAdapter<SolarResp.ListDTOX, BaseViewHolder> adapter;
    /**
     * Stays 0 when no preference is stored; sent as the filter for getSolarList.
     */
    private int mBodyId = 0;
    private List<SolarResp.ListDTOX> mList = new ArrayList<>();
    @Override
    protected int getContentResId() {
        return R.layout.activity_sloar;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setBaseTitleContent("节气调理");
        initLocalData();
        initRv();
        doHttp();
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq shareReq = new ShareReq();
        shareReq.setType("solar");
        return shareReq;
    }

    private void initRv(){
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<SolarResp.ListDTOX, BaseViewHolder>(R.layout.item_sloar_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SolarResp.ListDTOX item) {
                helper.setText(R.id.tv, item.getName());
                RecyclerView rvItem = helper.getView(R.id.rv);
                // Every bind builds a new grid layout manager and adapter for the nested list, so
                // recycled rows always show their own group's entries.
                initItemRv(rvItem, item.getList());
            }
        };
        rv.setAdapter(adapter);
    }

    private void initItemRv(RecyclerView rv1, List<SolarResp.ListDTOX.ListDTO> mList){
        rv1.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
        BaseQuickAdapter<SolarResp.ListDTOX.ListDTO, BaseViewHolder> adapterItem = new BaseQuickAdapter<SolarResp.ListDTOX.ListDTO, BaseViewHolder>(R.layout.item_sloar_2, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SolarResp.ListDTOX.ListDTO item) {
                TextView tvT = helper.getView(R.id.tv);
                tvT.setText(item.getTitle());
                String colorStr = "";
                // cate_id 1 to 4 each pick a title colour; any other value falls back to the
                // colour used for 1.
                if (1 == item.getCate_id()){
                    colorStr = "#59BD47";
                }else if (2 == item.getCate_id()){
                    colorStr = "#F96363";
                }else if (3 == item.getCate_id()){
                    colorStr = "#EF9822";
                }else if (4 == item.getCate_id()){
                    colorStr = "#4694F6";
                }else {
                    colorStr = "#59BD47";
                }
                tvT.setTextColor(Color.parseColor(colorStr));
                helper.setText(R.id.tv_1, item.getTime());
                helper.getView(R.id.ll).setOnClickListener(v->{
                    if (isFinishing())
                        return;
                    // The id goes out as a string because SolarDetailActivity reads it with
                    // getStringExtra and parses it back to an int.
                    JumpActivityUtil.startActivityNoFinishExtra(SolarActivity.this, SolarDetailActivity.class,
                            "solarId", String.valueOf(item.getId()));
                });
            }
        };
        rv1.setAdapter(adapterItem);
    }

    private void initLocalData(){
        String bodyId = SPUtils.get(BaseApps.getInstance(), "BODY_SPECIAL");
        if (!TextUtils.isEmpty(bodyId)){
            // Integer.valueOf throws NumberFormatException for non-numeric text, and that would
            // escape initEvent.
            mBodyId = Integer.valueOf(bodyId);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blanking rather than removing the key makes the TextUtils.isEmpty check in initLocalData
        // treat the next visit as having no body id.
        SPUtils.put(BaseApps.getInstance(), "BODY_SPECIAL", "");
    }

    private void doHttp() {
        if (isFinishing())
            return;
        // The dialog is dismissed in both callbacks unless the activity is finishing by then.
        showProgressDialog();
        KnowledgeHttp.getInstance().getSolarList(this,mBodyId, new IHttpListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (isFinishing())
                        return;
                    dismissProgressDialog();
                    refreshView(result);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String error) {
                if (isFinishing())
                    return;
                dismissProgressDialog();
                showToast(error);
            }
        });
    }

    private void refreshView(String result){
        SolarResp mSolarResp = JSONObject.parseObject(result, SolarResp.class);
        // A null reply or an empty group list leaves the current adapter data in place, which on
        // first load is the empty list.
        if (mSolarResp!=null&&mSolarResp.getList()!=null&&mSolarResp.getList().size()>0){
            adapter.setNewData(mSolarResp.getList());
        }
    }
}
