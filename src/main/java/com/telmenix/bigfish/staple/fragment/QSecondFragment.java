/*
 * Builds a knowledge home screen from seven stacked lists and fills six of them from a single
 * server response. initView attaches layout managers and adapters: the top grid draws its fixed
 * entries from BaseConstants.getKnowledgeList(), and the others start empty. On each onResume,
 * unless the shared isFastClick throttle finds the previous resume was under 500 ms ago, doHttp
 * fetches the knowledge home data, parses it with fastjson and hands it to refreshView, which
 * shows or hides each list and swaps in its data. Row clicks open detail, list or web screens,
 * passing the chosen item as a JSON string extra.
 */
package com.telmenix.bigfish.staple.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.telmenix.bigfish.meshwork.bean.entity.KnowledgeResp;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.homehealth.health.AcupointDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.MH5NormalDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.MNormalDetailActivity;
import com.telmenix.bigfish.staple.homehealth.health.MedicalListActivity;
import com.telmenix.bigfish.staple.homehealth.health.SolarActivity;
import com.telmenix.bigfish.staple.homehealth.health.ZYListActivity;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseFragment;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class QSecondFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.rv_4)
    RecyclerView rv4;
    @BindView(R.id.rv_5)
    RecyclerView rv5;
    @BindView(R.id.rv_6)
    RecyclerView rv6;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * mList2, mList5 and mList6 each hold one entry at most and are refilled in refreshView.
     * mList1, mList3 and mList4 are only the empty lists their adapters start with, because
     * refreshView gives those adapters the response's own lists.
     */
    private List<KnowledgeResp.JqListDTO> mList1 = new ArrayList<>();
    private List<KnowledgeResp.JqListDTO> mList2 = new ArrayList<>();
    private List<KnowledgeResp.JqListDTO> mList5 = new ArrayList<>();
    private List<KnowledgeResp.JqListDTO> mList6 = new ArrayList<>();
    private List<KnowledgeResp.JqListDTO> mList4 = new ArrayList<>();

    private List<KnowledgeResp.ZfListDTO> mList3 = new ArrayList<>();

    private BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder> adapter1;
    private BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder> adapter2;
    private BaseQuickAdapter<KnowledgeResp.ZfListDTO, BaseViewHolder> adapter3;
    private BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder> adapter4;
    private BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder> adapter5;
    private BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder> adapter6;
    private String mCureUrl;//疗法地址




    @Override
    protected void initView(View rootView) {
        // refreshView dereferences every adapter field without a null check, so all of these
        // set-ups must stay here.
        initRv();
        initRv1();
        initRv2();
        initRv3();
        initRv4();
        initRv5();
        initRv6();
    }

    /**
     * Expandable section list. Each row is a header that, when tapped, reveals its own nested list
     * of child entries built by initRv33.
     */
    private void initRv3() {
        rv3.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter3 = new BaseQuickAdapter<KnowledgeResp.ZfListDTO, BaseViewHolder>(R.layout.layout_second_5, mList3) {
            @Override
            protected void convert(BaseViewHolder helper, final KnowledgeResp.ZfListDTO item) {
                helper.setText(R.id.tv, item.getName());
                ImageView iv = (ImageView) helper.getView(R.id.iv);
                LinearLayout ll = helper.getView(R.id.ll);
                ll.setBackgroundResource(R.drawable.shape_radius10dp_ff);
                iv.setImageResource(R.mipmap.ic_z_h_15);
                // A one-element array gives the click listener a mutable flag it can capture. It
                // is recreated on every bind, so a recycled row always starts collapsed, matching
                // the collapsed background, icon and hidden list set here.
                final boolean[] isShow = {false};
                RecyclerView rv = helper.getView(R.id.rv);
                // A fresh layout manager and adapter go onto the nested list on each bind,
                // replacing whatever the recycled row showed before.
                initRv33(rv, item.getChild_list());
                rv.setVisibility(View.GONE);
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Going from collapsed to expanded, the header switches to the top-only
                        // rounded background so it joins the child list revealed below. The other
                        // branch restores the fully rounded card, and the flag flips after either
                        // branch.
                        if (!isShow[0]) {
                            ll.setBackgroundResource(R.drawable.shape_radius10dp_ff_top);
                            rv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.mipmap.ic_z_h_14);
                        } else {
                            ll.setBackgroundResource(R.drawable.shape_radius10dp_ff);
                            rv.setVisibility(View.GONE);
                            iv.setImageResource(R.mipmap.ic_z_h_15);
                        }
                        isShow[0] = !isShow[0];
                    }
                });
            }
        };
        rv3.setAdapter(adapter3);
    }

    private void initRv33(RecyclerView rv, List<KnowledgeResp.ZfListDTO.ChildListDTO> child_list) {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(new BaseQuickAdapter<KnowledgeResp.ZfListDTO.ChildListDTO, BaseViewHolder>(R.layout.layout_second_51, child_list) {
            @Override
            protected void convert(BaseViewHolder helper, final KnowledgeResp.ZfListDTO.ChildListDTO item) {
                View view = helper.getView(R.id.line);
                // The view with id line is hidden on the first child only, so with three children
                // it shows on the second and third rows.
                if (helper.getLayoutPosition() == 0) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tv, item.getName());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doJumpParentChild(item);
                    }
                });
            }
        });

    }

    /**
     * Child entries open the same detail screen as the bz, yy and wb sections, but with type 2
     * instead of type 1.
     */
    private void doJumpParentChild(KnowledgeResp.ZfListDTO.ChildListDTO item) {
        doJumpNormalActivity(item.getId(), item.getName(), 2);
    }

    private void initRv4() {
        // Two-column grid whose cells show an image and the description. The click passes the
        // title, not the description shown, to the detail screen.
        rv4.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 2));
        adapter4 = new BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder>(R.layout.layout_second_4, mList4) {
            @Override
            protected void convert(BaseViewHolder helper, final KnowledgeResp.JqListDTO item) {
                ImageView view = (ImageView) helper.getView(R.id.iv);
                // Clearing the drawable when there is no image keeps a recycled cell from showing
                // the previous item's picture.
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), view);
                } else {
                    view.setImageDrawable(null);
                }
                helper.setText(R.id.tv, item.getDescription());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        doJumpNormalActivity(item.getId(), item.getTitle(), 1);
                    }
                });
            }
        };
        rv4.setAdapter(adapter4);
    }

    /**
     * Packs id, title and type into a StringItem and sends it as fastjson text under the extra key
     * detailItem to MNormalDetailActivity. It returns without navigating when the fragment has no
     * live activity, so callers need no check of their own.
     */
    private void doJumpNormalActivity(int id, String title, int type) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        StringItem stringItem = new StringItem(id, title);
        stringItem.setType(type);
        JumpActivityUtil.startActivityNoFinishExtra(getActivity(), MNormalDetailActivity.class,
                "detailItem", JSON.toJSONString(stringItem));
    }

    private void doJumpH5NormalActivity(int id, String title, int type) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        StringItem stringItem = new StringItem(id, title);
        stringItem.setType(type);
        JumpActivityUtil.startActivityNoFinishExtra(getActivity(), MH5NormalDetailActivity.class,
                "detailItem", JSON.toJSONString(stringItem));
    }

    /**
     * List for the single wb entry. Its click has no activity check of its own because
     * doJumpNormalActivity performs one.
     */
    private void initRv5() {
        rv5.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter5 = new BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder>(R.layout.layout_second_3, mList5) {
            @Override
            protected void convert(BaseViewHolder helper, final KnowledgeResp.JqListDTO item) {
                ImageView view = (ImageView) helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), view);
                } else {
                    view.setImageDrawable(null);
                }
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_1, item.getDescription());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doJumpNormalActivity(item.getId(), item.getTitle(), 1);
                    }
                });
            }
        };
        rv5.setAdapter(adapter5);
    }

    /**
     * List for the single jq entry. The click opens SolarActivity and passes nothing about the
     * tapped item.
     */
    private void initRv6() {
        rv6.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter6 = new BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder>(R.layout.layout_second_3, mList6) {
            @Override
            protected void convert(BaseViewHolder helper, final KnowledgeResp.JqListDTO item) {
                ImageView view = (ImageView) helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), view);
                } else {
                    view.setImageDrawable(null);
                }
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_1, item.getDescription());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        JumpActivityUtil.startActivityNoFinish(getActivity(), SolarActivity.class);
                    }
                });
            }
        };
        rv6.setAdapter(adapter6);
    }

    /**
     * List for the single al entry. The click opens ZYListActivity without passing the item.
     */
    private void initRv2() {
        rv2.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter2 = new BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder>(R.layout.layout_second_3, mList2) {
            @Override
            protected void convert(BaseViewHolder helper, final KnowledgeResp.JqListDTO item) {
                ImageView view = (ImageView) helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), view);
                } else {
                    view.setImageDrawable(null);
                }
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_1, item.getDescription());
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        JumpActivityUtil.startActivityNoFinish(getActivity(), ZYListActivity.class);
                    }
                });
            }
        };
        rv2.setAdapter(adapter2);
    }

    private void initRv1() {
        // Four-column grid for the bz entries. Each cell opens the detail screen with type 1.
        rv1.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
        adapter1 = new BaseQuickAdapter<KnowledgeResp.JqListDTO, BaseViewHolder>(R.layout.layout_second_2, mList1) {
            @Override
            protected void convert(BaseViewHolder helper, final KnowledgeResp.JqListDTO item) {
                ImageView view = (ImageView) helper.getView(R.id.iv);
                if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                    new GlideUtils().displayImage(BaseApps.getInstance(), item.getImage(), view);
                } else {
                    view.setImageDrawable(null);
                }
                helper.setText(R.id.tv, item.getTitle());
                helper.getView(R.id.ll).setOnClickListener(view1 -> {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    doJumpNormalActivity(item.getId(), item.getTitle(), 1);
                });
            }
        };
        rv1.setAdapter(adapter1);
    }

    /**
     * Fixed entry grid whose items come from BaseConstants.getKnowledgeList() and use local image
     * resources. refreshView never touches it, so this adapter is not kept in a field.
     */
    private void initRv() {
        rv.setLayoutManager(new GridLayoutManager(BaseApps.getInstance(), 4));
        BaseQuickAdapter<StringItem, BaseViewHolder> adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.layout_second_1, BaseConstants.getKnowledgeList()) {
            @Override
            protected void convert(BaseViewHolder helper, final StringItem item) {
                helper.setImageResource(R.id.iv, item.getResourceId());
                helper.setText(R.id.tv, item.getName());
                helper.getView(R.id.ll).setOnClickListener(view -> doJump(item));
            }
        };
        rv.setAdapter(adapter);
    }

    private void doJump(StringItem item) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Routes by the entry's id. Ids 1 and 2 open MedicalListActivity with the whole entry as
        // JSON under medicalItem, 3 opens AcupointDetailActivity, 4 opens the web page at
        // mCureUrl, and any other id does nothing.
        switch (item.getId()) {
            case 1:
            case 2:
                if (getActivity() == null || getActivity().isFinishing()) return;
                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), MedicalListActivity.class,
                        "medicalItem", JSON.toJSONString(item));
                break;
            case 3:
                if (getActivity() == null || getActivity().isFinishing()) return;
                JumpActivityUtil.startActivityNoFinish(getActivity(), AcupointDetailActivity.class);
                break;
            case 4:
                // Until a response has supplied a non-empty cure URL, tapping entry 4 is ignored.
                if (!TextUtils.isEmpty(mCureUrl)) {
                    doJumpPayH5Activity(mCureUrl, "疗法");
                }
                break;
        }
    }

    /**
     * Wraps the URL and the fixed page title into an H5Bean and lets BaseConstants.jumpAct start
     * the web screen.
     */
    private void doJumpPayH5Activity(String cure_url, String s) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        BaseConstants.jumpAct(getActivity(), new H5Bean(cure_url, s));
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_q_second;
    }

    /**
     * Nothing is loaded here. Loading is driven by onResume, so the data is fetched again each
     * time the screen resumes.
     */
    @Override
    protected void initData(Context mContext) {
    }

    /**
     * Static, so the throttle is shared by every instance of this fragment within the process.
     */
    private static long lastClickTime;
    private static long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Returns true when at least 500 ms have passed since the previous call. The timestamp is
     * updated even on a rejected call, so calls at t, t+300 and t+700 ms return true, false,
     * false: each gap is measured from the last call, not the last accepted one.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Two resumes within 500 ms of each other send only one request.
        if (isFastClick()) {
            doHttp();
        }
    }

    private void doHttp() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        KnowledgeHttp.getInstance().getKnowledgeHome(getActivity(), new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                try {
                    // The fragment may have lost its activity while the request was in flight, so
                    // the result is dropped in that case, as is an empty body.
                    if (getActivity() == null || getActivity().isFinishing() || TextUtils.isEmpty(msg))
                        return;
                    // Any parse or view error is swallowed by the catch below, leaving the screen
                    // as it was. If refreshView fails partway, the sections updated before the
                    // failure keep their new data.
                    KnowledgeResp resp = JSONObject.parseObject(msg, KnowledgeResp.class);
                    refreshView(resp);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(String msg) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                // Shows the error text to the user, and the lists keep their previous contents.
                showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Handles each section on its own: a section with data is shown and refilled, and one missing
     * from the response is hidden. The statement text is replaced only when non-empty, so an empty
     * statement keeps the old text.
     */
    private void refreshView(KnowledgeResp resp) {
        if (resp == null) return;
        if (!TextUtils.isEmpty(resp.getStatement())) {
            tv.setText(resp.getStatement());
        }
        // zf, bz and yy arrive as lists and replace their adapters' data outright. An empty list
        // hides the section just like a missing one.
        if (resp.getZf_list() != null && resp.getZf_list().size() > 0) {
            rv3.setVisibility(View.VISIBLE);
            adapter3.setNewData(resp.getZf_list());
        } else {
            rv3.setVisibility(View.GONE);
        }
        // Assigned every time, so a response without a cure URL makes entry 4 of the top grid do
        // nothing again.
        mCureUrl = resp.getCure_url();
        if (resp.getBz_list() != null && resp.getBz_list().size() > 0) {
            rv1.setVisibility(View.VISIBLE);
            adapter1.setNewData(resp.getBz_list());
        } else {
            rv1.setVisibility(View.GONE);
        }
        // al, wb and jq are single objects, so each becomes the only element of its backing list
        // before the adapter is notified. Only null hides these sections.
        if (resp.getAl_list() != null) {
            mList2.clear();
            mList2.add(resp.getAl_list());
            rv2.setVisibility(View.VISIBLE);
            adapter2.notifyDataSetChanged();
        } else {
            rv2.setVisibility(View.GONE);
        }
        if (resp.getYy_list() != null && resp.getYy_list().size() > 0) {
            rv4.setVisibility(View.VISIBLE);
            adapter4.setNewData(resp.getYy_list());
        } else {
            rv4.setVisibility(View.GONE);
        }

        if (resp.getWb_list() != null) {
            mList5.clear();
            mList5.add(resp.getWb_list());
            rv5.setVisibility(View.VISIBLE);
            adapter5.notifyDataSetChanged();
        } else {
            rv5.setVisibility(View.GONE);
        }

        if (resp.getJq_list() != null) {
            mList6.clear();
            mList6.add(resp.getJq_list());
            rv6.setVisibility(View.VISIBLE);
            adapter6.notifyDataSetChanged();
        } else {
            rv6.setVisibility(View.GONE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
