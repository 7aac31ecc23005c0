/*
 * Shows a paged list chosen by the id of the item passed in the "medicalItem" extra: 1 loads
 * getMedicineList, any other value loads getHerbsList. initEvent parses that item, builds the list
 * and the scroll listener, then requests page 1. Reaching the bottom of the scroll view requests
 * the next page, and refreshView appends each page to mList. The shared fields page, loading and
 * hasMore keep follow-up requests from overlapping and stop paging after a short page. Tapping a
 * row opens a detail screen with that row passed as JSON.
 */
package com.telmenix.bigfish.staple.homehealth.health;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.MedicalListResp;
import com.telmenix.bigfish.meshwork.bean.entity.ShareReq;
import com.telmenix.bigfish.meshwork.bean.net.KnowledgeHttp;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseShareActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class MedicalListActivity extends BaseShareActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<MedicalListResp.RsListDTO, BaseViewHolder> adapter;
    /**
     * Parsed launch item. It is reused for the share type and forwarded unchanged to the search
     * screen.
     */
    private StringItem item;
    private List<MedicalListResp.RsListDTO> mList = new ArrayList<>();
    /**
     * True while a follow-up page request is in flight. The scroll listener sets it and both
     * callbacks clear it; the first-page request does not set it.
     */
    private boolean loading;
    /**
     * Whether the last page came back full. It is false until the first page arrives, so no paging
     * happens before then.
     */
    private boolean hasMore;
    private int page = 1;//联网请求的页数
    private int limit = 20;//每页显示的条数
    /**
     * Item id: 1 selects the medicine list and any other value the herb list, for both the
     * requests and the row styling.
     */
    private int mId;

    @Override
    protected int getContentResId() {
        return R.layout.activity_medical_list;
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        String medicalItem = getIntent().getStringExtra("medicalItem");
        if (!TextUtils.isEmpty(medicalItem)) {
            StringItem item = JSONObject.parseObject(medicalItem, StringItem.class);
            this.item = item;
            setBaseTitleContent(item.getName());
            mId = item.getId();
            initRv();
            initListener();
            // Page is reset so that the first request shows the progress dialog and refreshView
            // clears mList.
            page = 1;
            doHttp();
        }
    }

    @Override
    public ShareReq getShareReq() {
        ShareReq vo = new ShareReq();
        // The share type comes from a substring check on the name, independently of mId.
        vo.setType(item.getName().contains("中成药") ? "medc" : "herb");
        return vo;
    }

    private void initListener() {
        nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    /**
                     * 1、getChildAt(0)其实就是整个显示界面的view，
                     * 2、getMeasuredHeight()——获得控件的高度
                     * 3、scrollY——已经滑动的距离
                     * 4、v.getMeasuredHeight()其实就是显示部分的高度
                     * 5、整个界面的高度 减去 显示部分的高度 就是 未显示部分的高度
                     * */
                    if (scrollY == (nsv.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // 等于是最后一页的时候就不滑动了
                        if (hasMore && !loading) {
                            // The bottom is reached when scrollY equals the content height minus
                            // the viewport height. For example, 3000 px of content in a 1200 px
                            // view triggers at scrollY 1800. The flag is raised before page++ so
                            // further bottom events are ignored until a callback clears it.
                            loading = true;
                            page++;
                            doHttp();
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the check, such as a missing child, is only logged.
                    LogUtils2.d("HeadlineArticleCrash", "nsv 滑动 = " + e.getLocalizedMessage());
                }
            }
        });
        llSearch.setOnClickListener(view -> {
            if (!isFinishing()) {
                // Passes the whole launch item under the same "medicalItem" key this screen reads.
                JumpActivityUtil.startActivityNoFinishExtra(this, MedicalListSearchActivity.class, "medicalItem", JSON.toJSONString(item));
            }
        });
    }

    private void doHttp() {
        if (!isFinishing()) {
            // Only the first page shows a blocking progress dialog; later pages load without one.
            if (1 == page) {
                showProgressDialog();
            }
            if (1 == mId) {
                //中成药列表
                KnowledgeHttp.getInstance().getMedicineList(this, page, limit, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        try {
                            if (!isFinishing()) {
                                loading = false;
                                if (1 == page) {
                                    dismissProgressDialog();
                                }
                                refreshView(resp);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (!isFinishing()) {
                            loading = false;
                            if (1 == page) {
                                dismissProgressDialog();
                            } else {
                                // A failed follow-up page rolls page back, so the next bottom
                                // scroll asks for the same page again. For example, a failed page
                                // 3 leaves page at 2.
                                page--;
                            }
                            showToast(errorMsg);
                        }
                    }
                });
            } else {
                //草药列表
                KnowledgeHttp.getInstance().getHerbsList(this, page, limit, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        try {
                            if (!isFinishing()) {
                                loading = false;
                                if (1 == page) {
                                    dismissProgressDialog();
                                }
                                refreshView(resp);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (!isFinishing()) {
                            loading = false;
                            if (1 == page) {
                                dismissProgressDialog();
                            } else {
                                page--;
                            }
                            showToast(errorMsg);
                        }
                    }
                });
            }
        }
    }

    /**
     * A first page replaces the list and later pages append to it. A page shorter than limit ends
     * paging: with limit 20, a page of 20 keeps hasMore true, while a page of 7 or an empty page
     * sets it false. The adapter is notified only when rows were added.
     */
    private void refreshView(String resp) {
        MedicalListResp resp1 = JSONObject.parseObject(resp, MedicalListResp.class);
        if (resp1 != null) {
            if (1 == page) {
                mList.clear();
            }
            if (resp1.getRs_list() != null && resp1.getRs_list().size() > 0) {
                mList.addAll(resp1.getRs_list());
                adapter.notifyDataSetChanged();
                if (resp1.getRs_list().size() < limit) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }
            } else {
                hasMore = false;
            }
        }
    }

    private void initRv() {
        //创建布局
        mLinearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false);
        //设置布局管理
        rv.setLayoutManager(mLinearLayoutManager);
        //创建适配器，并且设置
        adapter = new BaseQuickAdapter<MedicalListResp.RsListDTO, BaseViewHolder>(R.layout.item_medical_list_1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, MedicalListResp.RsListDTO item) {
                View line = helper.getView(R.id.line);
                TextView tv1 = helper.getView(R.id.tv_1);
                ImageView iv = helper.getView(R.id.iv);
                // The divider is hidden above the first row only.
                if (helper.getLayoutPosition() == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                int backgroundId;
                String tvColor;
                // Medicine rows show no image and use one tag background and text color. Herb rows
                // show a circular image, cleared when missing so a recycled view does not keep an
                // old picture, and use another tag style.
                if (1 == mId) {
                    //中成药
                    iv.setVisibility(View.GONE);
                    backgroundId = R.drawable.shape_radius4dp_e4f;
                    tvColor = "#09A887";
                } else {
                    //草药
                    iv.setVisibility(View.VISIBLE);
                    if (item.getImage() != null && !TextUtils.isEmpty(item.getImage())) {
                        new GlideUtils().displayCircleImage(BaseApps.getInstance(), item.getImage(), iv);
                    } else {
                        iv.setImageDrawable(null);
                    }
                    backgroundId = R.drawable.shape_radius4dp_f9d;
                    tvColor = "#961B13";
                }
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv_2, item.getAttending());
                // Only the first effect is shown as a tag; when there are no effects, the tag is
                // hidden.
                if (item.getEffects() != null && item.getEffects().size() > 0) {
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText(item.getEffects().get(0).getName());
                    tv1.setBackgroundResource(backgroundId);
                    tv1.setTextColor(Color.parseColor(tvColor));
                } else {
                    tv1.setVisibility(View.GONE);
                }
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            doJump(item);
                        }
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    /**
     * Opens MDetailActivity for medicine rows and MHerbsDetailActivity for herb rows, passing the
     * row as JSON under "detailItem".
     */
    private void doJump(MedicalListResp.RsListDTO item) {
        if (!isFinishing()) {
            if (1 == mId) {
                //中成药
                doJumpClass(MDetailActivity.class, item);
            } else {
                //草药
                doJumpClass(MHerbsDetailActivity.class, item);
            }
        }
    }

    private void doJumpClass(Class<?> clz, MedicalListResp.RsListDTO item) {
        JumpActivityUtil.startActivityNoFinishExtra(this, clz, "detailItem", JSON.toJSONString(item));
    }

}
