/*
 * Shows a screen of floating reward bubbles that the user taps to claim, laid out in rows of three
 * or five. Each resume fetches the list over HTTP. The response sets the membership flag and link,
 * then initPopView splits the items into rows for the adapter, whose convert places each bubble at
 * random margins and starts an endless up-and-down float. A tap sends a claim request and hides
 * the bubble on success, or, for non-members, opens a dialog leading to a payment page; float
 * animators are kept as view tags and in mFloatViews so rebinding and onDestroy can cancel them.
 */
package com.telmenix.bigfish.staple.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.StealResp;
import com.telmenix.bigfish.meshwork.bean.net.MineHttp;
import com.telmenix.bigfish.staple.dialog.base.CommonDialogUtil;
import com.telmenix.bigfish.staple.h5.PayH5Activity;
import com.telmenix.bigfish.staple.h5.entity.H5Bean;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.IHttpSuccessListener;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.lg;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SettingStealActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Initial backing list handed to the adapter; each later response replaces the adapter's data
     * through setNewData, and each inner list is one row of at most lineCount bubbles.
     */
    private List<List<StealResp.RsListDTO>> mList = new ArrayList<>();

    private BaseQuickAdapter<List<StealResp.RsListDTO>, BaseViewHolder> adapter;
    /**
     * Starts false, so taps made before the first response arrives open the membership dialog
     * instead of claiming.
     */
    private boolean isRole;
    /**
     * Null until a response supplies it, and doShowOpen does nothing while it is empty.
     */
    private String mOpenAll;
    /**
     * Bubbles per row, 3 or 5. initPopView sets it before setNewData because doShowPosition reads
     * it while rows are bound, so changing that order would lay rows out with the previous count.
     */
    private int lineCount=3;
    private final List<View> mFloatViews = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_all_steal;
    }

    @Override
    protected void initEvent() {
        setBaseTitleContent("全民健康");
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not once in initEvent, refreshes isRole and the list after
        // returning from the payment page or another screen.
        doHttp();
    }

    @Override
    protected void onDestroy() {
        // Cancels every float chain before the activity goes away, so no listener keeps restarting
        // animators on detached views.
        for (View floatView : mFloatViews) {
            stopFloat(floatView);
        }
        mFloatViews.clear();
        super.onDestroy();
    }

    private void stopFloat(View rl) {
        Object tag = rl.getTag();
        if (tag instanceof Animator[]) {
            for (Animator animator : (Animator[]) tag) {
                // Listeners are removed before cancel because cancel also fires onAnimationEnd,
                // and the end listeners would otherwise start the partner animator again.
                animator.removeAllListeners();
                animator.cancel();
            }
        }
        rl.setTag(null);
    }

    /**
     * Drops only the first item whose id, compared as a string, matches, then returns; rows are
     * changed in place and an id that is not found leaves the data unchanged.
     */
    private void removeClaimed(String id) {
        for (List<StealResp.RsListDTO> row : adapter.getData()) {
            for (int i = 0; i < row.size(); i++) {
                if (id.equals(String.valueOf(row.get(i).getId()))) {
                    row.remove(i);
                    return;
                }
            }
        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        adapter = new BaseQuickAdapter<List<StealResp.RsListDTO>, BaseViewHolder>(R.layout.item_setting_steal, mList) {
            @Override
            protected void convert(BaseViewHolder helper, List<StealResp.RsListDTO> item) {
                RelativeLayout view = helper.getView(R.id.rl_1);
                RelativeLayout view1 = helper.getView(R.id.rl_2);
                RelativeLayout view2 = helper.getView(R.id.rl_3);
                RelativeLayout view3 = helper.getView(R.id.rl_4);
                RelativeLayout view4 = helper.getView(R.id.rl_5);
                // All five slots are hidden first because holders are recycled, and a row with
                // fewer items would otherwise keep showing bubbles from the row bound before it.
                view.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                // Slots fill in order; with 3 items, slots one to three are shown and four and
                // five stay hidden. Slots one to three are placed from the left, four and five
                // from the right.
                if (item.size() >= 1) {
                    view.setVisibility(View.VISIBLE);
                    // Builds two lines: the coin amount with a plus sign at size 18, then the
                    // award name at size 14.
                    helper.setText(R.id.tv_1, Spans.builder()
                            .text("+" + item.get(0).getCoin() + "\n")
                            .size(18)
                            .text(item.get(0).getAward_name())
                            .size(14)
                            .build());
                    doClick1(view, String.valueOf(item.get(0).getId()));
                    doShowPosition(view, 1, 1);
                    doObjectAnimator(view);
                }
                if (item.size() >= 2) {
                    view1.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_2, Spans.builder()
                            .text("+" + item.get(1).getCoin() + "\n")
                            .size(18)
                            .text(item.get(1).getAward_name())
                            .size(14)
                            .build());
                    doClick1(view1, String.valueOf(item.get(1).getId()));
                    doShowPosition(view1, 1, 2);
                    doObjectAnimator(view1);
                }
                if (item.size() >= 3) {
                    view2.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_3, Spans.builder()
                            .text("+" + item.get(2).getCoin() + "\n")
                            .size(18)
                            .text(item.get(2).getAward_name())
                            .size(14)
                            .build());
                    doClick1(view2, String.valueOf(item.get(2).getId()));
                    doShowPosition(view2, 1, 3);
                    doObjectAnimator(view2);
                }
                if (item.size() >= 4) {
                    view3.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_4, Spans.builder()
                            .text("+" + item.get(3).getCoin() + "\n")
                            .size(18)
                            .text(item.get(3).getAward_name())
                            .size(14)
                            .build());
                    doClick1(view3, String.valueOf(item.get(3).getId()));
                    doShowPosition(view3, 2, 4);
                    doObjectAnimator(view3);
                }
                if (item.size() >= 5) {
                    view4.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_5, Spans.builder()
                            .text("+" + item.get(4).getCoin() + "\n")
                            .size(18)
                            .text(item.get(4).getAward_name())
                            .size(14)
                            .build());
                    doClick1(view4, String.valueOf(item.get(4).getId()));
                    doShowPosition(view4, 2, 5);
                    doObjectAnimator(view4);
                }
            }
        };
        rv.setAdapter(adapter);
        rv.getRecycledViewPool().clear();
    }

    /**
     * Sets a random top margin by slot and a random left margin (type 1) or right margin (type 2),
     * all in dp converted to pixels. Example with lineCount 5 and position 4: b falls in 5..24,
     * say 12, so topMargin is 80 - 12 = 68 dp, and because type is 2 the right margin is a random
     * 0..29 dp.
     */
    private void doShowPosition(RelativeLayout rl, int type, int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
        // a spans 5..14 dp and b spans 5..24 dp, since getRandom returns 0 up to one less than its
        // argument.
        int a = getRandom(10) + 5;
        int b = getRandom(20) + 5;
        if (5==lineCount) {
            if (1==position) {
                layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), a);
            } else if (2==position){
                layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), b);
            } else if (3==position){
                layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), b);
            } else if (5==position){
                layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 80);
            } else if (4==position){
                layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 80-b);
            } else {
                layoutParams.topMargin = 0;
            }
        } else {
            // In three-per-row layout slots one and three sit low (80 and 80 - b dp) and slot two
            // sits near the top, giving a zigzag.
            if (1==position) {
                layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 80);
            } else if (2==position){
                layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), b);
            } else if (3==position){
                layoutParams.topMargin = DisplayUtils.dip2px(BaseApps.getInstance(), 80-b);
            } else {
                layoutParams.topMargin = 0;
            }
        }
        if (1 == type) {
            // Base offset is 0..29 dp; the first slot gets an extra 5 dp in five-per-row layout or
            // 15 dp in three-per-row layout.
            int dip = getRandom(30);
            if (1==position) {
                if (5== lineCount) {
                    dip = 5 + dip;
                } else {
                    dip = 15 + dip;
                }
            }
            layoutParams.leftMargin = DisplayUtils.dip2px(BaseApps.getInstance(), dip);
        } else {
            int dip = getRandom(30);
            if (3==position) {
                if (5== lineCount) {
                    dip = 5 + dip;
                } else {
                    dip = 25 + dip;
                }
            }
            layoutParams.rightMargin = DisplayUtils.dip2px(BaseApps.getInstance(), dip);
        }
        rl.setLayoutParams(layoutParams);
    }

    //上下浮动
    private void doObjectAnimator(RelativeLayout rl) {
        // The view may be a recycled one still floating from an earlier bind, so its old chain is
        // stopped first to avoid two chains moving it at once.
        stopFloat(rl);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rl, "translationY", 0, 20, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rl, "translationY", 0, -20, 0);
        // The tag holds both animators so stopFloat can later find and cancel them from the view
        // alone.
        rl.setTag(new Animator[]{animator1, animator2});
        // The contains check keeps a rebound view from being listed twice.
        if (!mFloatViews.contains(rl)) {
            mFloatViews.add(rl);
        }
        animator1.setInterpolator(new LinearInterpolator());
        // Both halves share one random duration of 1000..1499 ms, so bubbles drift out of step
        // with each other while each keeps a steady rhythm.
        int a = getRandom(500) + 1000;
        animator1.setDuration(a);

        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(a);

        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The chain alternates down-and-back then up-and-back, and stops on its own once
                // the bubble is hidden, as after a claim.
                if (rl.getVisibility() == View.VISIBLE) {
                    animator2.start();
                }
            }
        });

        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (rl.getVisibility() == View.VISIBLE) {
                    animator1.start();
                }
            }
        });

        animator1.start();
    }

    private void doClick1(RelativeLayout rl, String id) {
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that land while the activity is finishing are ignored, so no request or
                // dialog starts.
                if (isFinishing()) {
                    return;
                }
                if (isRole) {
                    doGetHttp(id, new IHttpSuccessListener() {
                        @Override
                        public void onHttpSuccess() {
                            lg.d("listNum1" + " 000 ");
                            // The claimed item is removed from the data so a later rebind of this
                            // row does not show it again; the view itself is hidden directly,
                            // which also ends its float chain.
                            removeClaimed(id);
                            rl.setVisibility(View.GONE);
                        }
                    });
                } else {
                    doShowOpen();
                }
            }
        });
    }

    private void doShowOpen() {
        CommonDialogUtil.getInstance().show(this,
                "会员才可以领取哦~", "取消",
                "去开通", new IHttpListener() {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(String msg) {
                        // With no link from the server there is nowhere to go, so the success
                        // callback does nothing.
                        if (TextUtils.isEmpty(mOpenAll)) {
                            return;
                        }
                        if (isFinishing()) {
                            return;
                        }
                        // The bean is passed to PayH5Activity as a JSON string under the extra
                        // key, and this activity stays open underneath so onResume can refetch
                        // after the user returns.
                        H5Bean h5Bean = new H5Bean(mOpenAll, "会员");
                        JumpActivityUtil.startActivityNoFinishExtra(SettingStealActivity.this,
                                PayH5Activity.class,
                                "extraJumpH5", JSON.toJSONString(h5Bean));
                    }
                });
    }

    private void doHttp() {
        if (isFinishing()) {
            return;
        }
        MineHttp.getInstance().getStealList(this, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                if (isFinishing()) {
                    return;
                }
                try {
                    // Parse or field errors are caught below and only logged, leaving the current
                    // list and flags unchanged.
                    StealResp bean = JSON.parseObject(msg, StealResp.class);
                    if (bean != null && bean.getInfo() != null) {
                        // Any positive is_role counts as a member, and zero or negative does not.
                        if (bean.getInfo().getIs_role() > 0) {
                            isRole = true;
                        } else {
                            isRole = false;
                        }
                        mOpenAll = bean.getInfo().getOpen_url();
                    }
                    // Runs even when info is missing, so the list can still be shown with the
                    // previous flag and link.
                    initPopView(bean);
                } catch (Exception e) {
                    lg.d("httpError e = " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                showToast(msg);
            }
        });
    }

    private void initPopView(StealResp bean) {
        // A null or empty list returns early, leaving whatever rows the adapter already had on
        // screen.
        if (bean == null || bean.getRs_list() == null || bean.getRs_list().size() <= 0) {
            return;
        }
        List<StealResp.RsListDTO> rs_list = bean.getRs_list();
        List<List<StealResp.RsListDTO>> listNum = new ArrayList<>();
        List<StealResp.RsListDTO> listOne = new ArrayList<>();
        lineCount=3;
        // Fifteen or more items switch to five per row; fewer use three.
        if (rs_list.size() >= 15) {
            lineCount=5;
        }
        for (int i = 0; i < rs_list.size(); i++) {
            listOne.add(rs_list.get(i));
            // A row closes after each lineCount-th item. Example with 7 items and three per row:
            // rows close at indices 2 and 5, and the check below adds the leftover single item,
            // giving rows of 3, 3 and 1.
            if (0 != i && (i + 1) % lineCount == 0) {
                listNum.add(listOne);
                listOne = new ArrayList<>();
            }
            if (i == rs_list.size() - 1) {
                if (listOne.size() > 0) {
                    listNum.add(listOne);
                }
            }
        }
        lg.d("listNum = " + JSON.toJSONString(listNum));
        adapter.setNewData(listNum);
    }

    /**
     * Returns 0 to a - 1; Random.nextInt throws for an argument of zero or less, and the calls
     * here pass only 10, 20, 30 or 500.
     */
    private int getRandom(int a) {
        Random r = new Random();
        return r.nextInt(a);
    }

    private void doGetHttp(String id, IHttpSuccessListener listener) {
        if (isFinishing()) {
            return;
        }
        // If the activity starts finishing before the reply, both callbacks return before
        // dismissing this dialog.
        showProgressDialog("领取中");
        MineHttp.getInstance().doSteal(this, id, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                lg.d("listNum1" + " msg= " + msg);
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                showToast(msg);
                // The listener is optional; only a successful reply reaches it, while an error
                // just shows the message and leaves the bubble visible.
                if (listener != null) {
                    listener.onHttpSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                showToast(msg);
            }
        });
    }

}
