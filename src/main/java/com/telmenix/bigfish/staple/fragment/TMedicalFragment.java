/*
 * Shows a screen with two tabs: acupoints and diseases. The chosen tab is stored under the
 * "FRAGMENT_MEDICAL" key in SPUtils. onResume reads that key and calls doRefreshView, which
 * toggles the lists' visibility and requests data from HomeHttp. Responses are parsed with
 * fastjson into row beans and handed to the adapters. Each row holds its own grid of keywords that
 * open an H5 page when tapped. In the acupoint tab, an index list shares its rows with the
 * acupoint list, and tapping an index entry scrolls the NestedScrollView to the matching acupoint
 * row.
 */
package com.telmenix.bigfish.staple.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.AcupointBean;
import com.telmenix.bigfish.meshwork.bean.entity.AcupointResp;
import com.telmenix.bigfish.meshwork.bean.entity.DiseaseBean;
import com.telmenix.bigfish.meshwork.bean.entity.DiseaseResp;
import com.telmenix.bigfish.meshwork.bean.net.HomeHttp;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each newInstance() call returns a new fragment object with its own fields and adapters.
 */
public class TMedicalFragment extends BaseFragment {
    public static TMedicalFragment newInstance() {
        return new TMedicalFragment();
    }

    @BindView(R.id.ll_acupoint)
    LinearLayout llAcupoint;

    @BindView(R.id.ll_disease)
    LinearLayout llDisease;

    @BindView(R.id.rv)
    RecyclerView rv;


    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.rv_acupoint)
    RecyclerView rvAcupoint;

    @BindView(R.id.rv_disease)
    RecyclerView rvDisease;

    @BindView(R.id.sv)
    NestedScrollView sv;

    /**
     * Tab selector: 1 is the acupoint tab and any other value is the disease tab, because
     * refreshTab and initHttp test only for 1.
     */
    private int mTab = 1;


    /**
     * Empty starting data for the index adapter; later results go to setNewData and are not added
     * to this list.
     */
    private List<AcupointBean> mList = new ArrayList<>();

    private List<AcupointBean> mAcupointList = new ArrayList<>();

    private List<DiseaseBean> mDiseaseList = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.fragment_t_medical;
    }

    @Override
    protected void initData(Context aty) {

    }

    @Override
    protected void initView(final View v) {
        initListener();
        // Adapters must exist before onResume calls doRefreshView, since the refresh methods call
        // setNewData on them.
        mTab = 1;
        initRv();
        initAcupointRv();
        initDiseaseRv();

        // Writes the stored tab back to 1, so a restore in onResume that reads this key selects
        // the acupoint tab after the view is rebuilt.
        SPUtils.put(BaseApps.getInstance(), "FRAGMENT_MEDICAL", "1");
    }

    private void initDiseaseRv() {
        rvDisease.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        // Each DiseaseBean row shows either a section header image (resource non-zero) or, without
        // one, a divider line unless noSpace is set. refreshDiseaseView sets these flags only on
        // the first row of each section.
        adapterDisease = new BaseQuickAdapter<DiseaseBean, BaseViewHolder>(R.layout.item_disease, mDiseaseList) {
            @Override
            protected void convert(BaseViewHolder helper, final DiseaseBean item) {
                ImageView iv = helper.getView(R.id.iv);
                View llLine = helper.getView(R.id.ll_line);
                if (item.getResource() != 0) {
                    iv.setVisibility(View.VISIBLE);
                    llLine.setVisibility(View.GONE);
                    iv.setImageResource(item.getResource());
                } else {
                    iv.setVisibility(View.GONE);
                    if (item.isNoSpace()) {
                        llLine.setVisibility(View.GONE);
                    } else {
                        llLine.setVisibility(View.VISIBLE);
                    }
                }


                // The nested grid gets a new layout manager and adapter on every bind, so recycled
                // row views always show the current item's keywords.
                RecyclerView rv = helper.getView(R.id.rv);
                initDiseaseItemRv(rv, item.getList());
            }
        };
        rvDisease.setAdapter(adapterDisease);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Four-column keyword grid for one disease row; data is also read by the span lookup, so both
     * must see the same list.
     */
    private void initDiseaseItemRv(RecyclerView rv, final List<DiseaseResp.IllDTO> data) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseApps.getInstance(), 4);
        BaseQuickAdapter<DiseaseResp.IllDTO, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<DiseaseResp.IllDTO, BaseViewHolder>(R.layout.item_disease_tv, data) {
            @Override
            protected void convert(BaseViewHolder helper, final DiseaseResp.IllDTO item) {
                helper.setText(R.id.tv, item.getKeyword());
                helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click can arrive after the host activity is gone, so navigation is
                        // skipped then.
                        if (null == getActivity() || getActivity().isFinishing()) {
                            return;
                        }
                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(), item.getKeyword()));
                    }
                });
            }
        };

        // Keywords longer than two characters take two grid columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int postion) {
                // Example: the keywords "ab", "abc", "cd" take 1, 2 and 1 spans, filling exactly
                // one 4-column row; a fourth keyword would wrap to the next row.
                if (data.get(postion).getKeyword().length() > 2) {
                    return 2;
                }
                return 1;
            }
        });

        rv.setAdapter(baseQuickAdapter);
        rv.setLayoutManager(gridLayoutManager);
    }

    private void initAcupointRv() {
        rvAcupoint.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));

        // A row's title and letter are each hidden when empty. refreshAcupointView gives a title
        // only to the meridian row and to the first letter row, and gives letters only to letter
        // rows.
        adapterAcupoint = new BaseQuickAdapter<AcupointBean, BaseViewHolder>(R.layout.item_t_acupoint, mAcupointList) {
            @Override
            protected void convert(BaseViewHolder helper, final AcupointBean item) {
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvChar = helper.getView(R.id.tv_char);
                if (!TextUtils.isEmpty(item.getTitle())) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(item.getTitle());
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getChr())) {
                    tvChar.setVisibility(View.VISIBLE);
                    tvChar.setText(item.getChr());
                } else {
                    tvChar.setVisibility(View.GONE);
                }

                RecyclerView rv = helper.getView(R.id.rv);
                initAcupointElseRv(rv, item);
            }
        };
        rvAcupoint.setAdapter(adapterAcupoint);
    }

    private void initAcupointElseRv(RecyclerView rv, AcupointBean item) {
        // The column count comes from the bean's num, which refreshAcupointView sets to 2 for the
        // meridian row and 3 for letter rows; GridLayoutManager rejects a count below 1.
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), item.getNum()));
        rv.setAdapter(new BaseQuickAdapter<AcupointResp.ContextDTO, BaseViewHolder>(R.layout.item_t_acupoint_content, item.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, final AcupointResp.ContextDTO item) {
                helper.setText(R.id.tv, item.getKeyword());
                helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == getActivity() || getActivity().isFinishing()) {
                            return;
                        }
                        BaseConstants.jumpAct(getActivity(), new H5Bean(item.getOpen_url(), item.getKeyword()));
                    }
                });
            }
        });
    }

    /**
     * Index list adapter for the letter jump bar; it is given the same row list as
     * adapterAcupoint, so positions in both line up.
     */
    private BaseQuickAdapter<AcupointBean, BaseViewHolder> adapter;

    private BaseQuickAdapter<AcupointBean, BaseViewHolder> adapterAcupoint;

    private BaseQuickAdapter<DiseaseBean, BaseViewHolder> adapterDisease;

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));

        adapter = new BaseQuickAdapter<AcupointBean, BaseViewHolder>(R.layout.item_t_acupoint_char, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final AcupointBean item) {
                TextView tv = helper.getView(R.id.tv);
                // The meridian row has no letter, so its index entry shows no text but still
                // scrolls to the top row.
                tv.setText(item.getChr());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == getActivity() || getActivity().isFinishing()) {
                            return;
                        }
                        // item.getPosition() equals the row's index in the list both adapters
                        // share, so it picks the matching child of rvAcupoint. That child's y is
                        // used as the scroll offset for sv.
                        float y = rvAcupoint.getChildAt(item.getPosition()).getY();
                        sv.smoothScrollTo(0, (int) y);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    private void initListener() {
        llAcupoint.setOnClickListener(this);
        llDisease.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the two tab buttons registered in initListener are handled here.
        switch (v.getId()) {
            case R.id.ll_acupoint:
                doRefreshView(1);
                break;
            case R.id.ll_disease:
                doRefreshView(2);
                break;
        }
    }

    /**
     * Order: store the tab so a later onResume restores it, switch visibility, then fetch. A fetch
     * runs on every tap, including a tap on the tab already shown.
     */
    private void doRefreshView(int tab) {
        mTab = tab;
        SPUtils.put(BaseApps.getInstance(), "FRAGMENT_MEDICAL", String.valueOf(tab));
        refreshTab();
        initHttp();
    }

    /**
     * The index list rv is shown only with the acupoint list. The background image of ll changes
     * to mark the active tab.
     */
    private void refreshTab() {
        if (1 == mTab) {
            ll.setBackgroundResource(R.mipmap.ic_t_2);

            rvAcupoint.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);

            rvDisease.setVisibility(View.GONE);
        } else {
            ll.setBackgroundResource(R.mipmap.ic_t_5);

            rvAcupoint.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);

            rvDisease.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Throttles the restore. Because lastClickTime is static and shared, two onResume calls
        // less than 500 ms apart run only the first one.
        if (isFastClick()) {
            String fragment = SPUtils.get(BaseApps.getInstance(), "FRAGMENT_MEDICAL");
            // An empty stored value falls back to tab 1. Any stored number other than 1 shows the
            // disease tab.
            doRefreshView(TextUtils.isEmpty(fragment) ? 1 : Integer.valueOf(fragment));
        }
    }

    /**
     * Shared by every instance of this fragment, since isFastClick is static.
     */
    private static long lastClickTime;
    private static long MIN_CLICK_DELAY_TIME = 500;

    // Returns true when at least MIN_CLICK_DELAY_TIME has passed since the previous call
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp is updated even when false is returned. With calls at 0, 400 and 800 ms,
        // the last two both return false, because each gap is under 500 ms.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * The request callbacks check the activity again because the response can arrive after it has
     * finished.
     */
    private void initHttp() {
        if (1 == mTab) {
            if (null == getActivity() || getActivity().isFinishing()) {
                return;
            }

            HomeHttp.getInstance().doAcupoint(getActivity(), new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    if (null == getActivity() || getActivity().isFinishing()) {
                        return;
                    }

                    // Any exception from parsing or updating the list is caught and ignored, so
                    // the rows on screen keep their previous data.
                    try {
                        refreshAcupointView(msg);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(String msg) {
                    if (null == getActivity() || getActivity().isFinishing()) {
                        return;
                    }

                    // Error text from HomeHttp is shown to the user as a toast.
                    showToast(getActivity(), msg);
                }
            });
        } else {
            HomeHttp.getInstance().doDisease(getActivity(), new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    if (null == getActivity() || getActivity().isFinishing()) {
                        return;
                    }

                    try {
                        refreshDiseaseView(msg);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(String msg) {
                    if (null == getActivity() || getActivity().isFinishing()) {
                        return;
                    }

                    showToast(getActivity(), msg);
                }
            });
        }
    }


    private void refreshDiseaseView(String msg) {
        DiseaseResp resp = JSONObject.parseObject(msg, DiseaseResp.class);
        if (resp != null) {
            // This local list is separate from the mList field that backs the index adapter.
            List<DiseaseBean> mList = new ArrayList<>();
            // Sections are appended in a fixed order: ill, diagnose, cure, book. A null section
            // list is skipped.
            if (resp.getIll() != null && resp.getIll().size() > 0) {
                List<List<DiseaseResp.IllDTO>> list = resp.getIll();
                for (int i = 0; i < list.size(); i++) {
                    DiseaseBean bean = new DiseaseBean();
                    if (i == 0) {
                        // Example: ill with two groups and diagnose with one produces three rows.
                        // They are ill[0] with noSpace and no divider, ill[1] with a divider, and
                        // diagnose[0] with the ic_t_7 header image.
                        bean.setNoSpace(true);
                    }
                    bean.setList(list.get(i));
                    mList.add(bean);
                }
            }

            if (resp.getDiagnose() != null && resp.getDiagnose().size() > 0) {
                List<List<DiseaseResp.IllDTO>> list = resp.getDiagnose();
                for (int i = 0; i < list.size(); i++) {
                    DiseaseBean bean = new DiseaseBean();
                    if (i == 0) {
                        bean.setResource(R.mipmap.ic_t_7);
                    }
                    bean.setList(list.get(i));
                    mList.add(bean);
                }
            }

            if (resp.getCure() != null && resp.getCure().size() > 0) {
                List<List<DiseaseResp.IllDTO>> list = resp.getCure();
                for (int i = 0; i < list.size(); i++) {
                    DiseaseBean bean = new DiseaseBean();
                    if (i == 0) {
                        bean.setResource(R.mipmap.ic_t_6);
                    }
                    bean.setList(list.get(i));
                    mList.add(bean);
                }
            }

            if (resp.getBook() != null && resp.getBook().size() > 0) {
                List<List<DiseaseResp.IllDTO>> list = resp.getBook();
                for (int i = 0; i < list.size(); i++) {
                    DiseaseBean bean = new DiseaseBean();
                    if (i == 0) {
                        bean.setResource(R.mipmap.ic_t_8);
                    }
                    bean.setList(list.get(i));
                    mList.add(bean);
                }
            }
            // Called even when every section was empty, which clears the disease list.
            adapterDisease.setNewData(mList);
        }
    }

    /**
     * Builds one row for the meridian group, if present, and then one row per letter group.
     * Positions are numbered to match list indexes.
     */
    private void refreshAcupointView(String msg) {
        AcupointResp resp = JSONObject.parseObject(msg, AcupointResp.class);
        if (resp != null) {
            List<AcupointBean> list = new ArrayList<>();
            // Starting at -1 makes the first letter row position 0 when there is no meridian row.
            // With a meridian row and two letter rows, the positions are 0, 1 and 2.
            int position = -1;
            if (null != resp.getContext() && resp.getContext().size() > 0) {
                AcupointBean bean = new AcupointBean();
                bean.setTitle("按经络查询");
                bean.setPosition(0);
                bean.setList(resp.getContext());
                bean.setNum(2);
                list.add(bean);
                position = 0;
            }

            if (resp.getAcupoint() != null && resp.getAcupoint().size() > 0) {
                for (int i = 0; i < resp.getAcupoint().size(); i++) {
                    AcupointBean bean = new AcupointBean();
                    if (i == 0) {
                        bean.setTitle("按字母查询");
                    }
                    position++;
                    bean.setPosition(position);
                    bean.setChr(resp.getAcupoint().get(i).getChr());
                    bean.setList(resp.getAcupoint().get(i).getU_list());
                    bean.setNum(3);
                    list.add(bean);
                }

            }

            // An empty result leaves the previous rows in place. Both adapters receive the same
            // list object, which keeps the index positions aligned with the acupoint rows.
            if (list.size() > 0) {
                adapter.setNewData(list);

                adapterAcupoint.setNewData(list);
            }
        }
    }


}
