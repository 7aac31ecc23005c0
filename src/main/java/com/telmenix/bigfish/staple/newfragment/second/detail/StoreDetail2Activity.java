/*
 * Variant of the store detail screen that draws under a transparent status bar and uses its own
 * back row in place of the base title bar. It parses the "idDetail" extra and requests details by
 * the item id through getLocalDrugDetail. The response fills the name, arrival, hours, phone,
 * address and rounded logo, and "暂无" marks the empty hours, phone and address fields. The info
 * object is kept in temp, and tapping the phone view dials the number or opens a numbered picker
 * when several numbers are listed.
 */
package com.telmenix.bigfish.staple.newfragment.second.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.LShopDrugDetailResp;
import com.telmenix.bigfish.meshwork.bean.net.LocalHttp;
import com.telmenix.bigfish.staple.dialog.NormalBottomFragment;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.INormalBottomListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.Tools;
import com.telmenix.bigfish.widget.base.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreDetail2Activity extends BaseActivity {

    /**
     * Parsed intent extra whose id drives the request.
     */
    private StringItem item;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_city_short)
    TextView tvCityShort;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;


    @Override
    public void initWindowStatus() {
        // From API 21, the status bar is made transparent and content is laid out behind it; older
        // versions fall back to the base handling.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Transparent status bar with content laid out behind it
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor has no visible effect while the translucent status flag is set, so
            // that flag is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        } else {
            super.initWindowStatus();
        }
    }

    @Override
    protected void initEvent() {
        // Below API 21 the window branch above did not run, so ViewUtils sets up the immersive
        // mode instead.
        if (Build.VERSION.SDK_INT < 21) {
            ViewUtils.setImmersionStateMode(this);
        }

        StatusBarUtils.darkMode(this, false);

        String detail = getIntent().getStringExtra("idDetail");
        // Without the extra, no request is made and no listeners are attached, so back and phone
        // taps do nothing.
        if (TextUtils.isEmpty(detail)) {
            return;
        }
        item = JSONObject.parseObject(detail, StringItem.class);
        setBaseTitleContent(item.getName());


        initHttp();

        initListener();
    }

    @Override
    public boolean showBaseTitle() {
        // Opts out of the base title; ll_back, handled in onClick, finishes the activity instead.
        return false;
    }

    private void initHttp() {
        if (isFinishing()) {
            return;
        }
        LocalHttp.getInstance().getLocalDrugDetail(this, String.valueOf(item.getId()), new IHttpListener() {
            @Override
            public void onSuccess(String data) {
                // Exceptions while filling the views are logged; fields set before the throw
                // keep their values.
                try {
                    refreshView(data);
                } catch (Exception e) {
                    Log.e("StoreDetail2Activity", "refreshView failed", e);
                }
            }

            @Override
            public void onError(String data) {
                if (!TextUtils.isEmpty(data)) {
                    showToast(data);
                }
            }
        });
    }

    /**
     * Null until a response with info arrives; onClick checks it before doShowPhoneDialog reads
     * the phone.
     */
    private LShopDrugDetailResp.InfoDTO temp;

    private void refreshView(String data) {
        if (!TextUtils.isEmpty(data)) {
            LShopDrugDetailResp result = JSONObject.parseObject(data, LShopDrugDetailResp.class);
            if (result.getInfo() != null) {
                temp = result.getInfo();
                // The store name is written to both the name and title views.
                if (!TextUtils.isEmpty(temp.getStore_name())) {

                    setBaseTitleContent(temp.getStore_name());
                    tvName.setText(temp.getStore_name());
                    tvTitle.setText(temp.getStore_name());
                }

                tvCityShort.setText("崇安寺街道中...");

                if (!TextUtils.isEmpty(temp.getArrival())) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(temp.getArrival());
                } else {
                    // INVISIBLE rather than GONE keeps the view's space in the layout when there
                    // is no arrival text.
                    tv.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(temp.getBusiness_begin_time())) {
                    // Begin "08:30" and end "20:00" show "08:30-20:00"; only the begin time is
                    // checked.
                    tv3.setText(temp.getBusiness_begin_time() + "-" + temp.getBusiness_end_time());
                } else {
                    tv3.setText("暂无");
                }

                if (!TextUtils.isEmpty(temp.getPhone())) {
                    tv2.setText(temp.getPhone());
                } else {
                    tv2.setText("暂无");
                }

                if (!TextUtils.isEmpty(temp.getFull_address())) {
                    tv1.setText(temp.getFull_address());
                } else {
                    tv1.setText("暂无");
                }

                if (!TextUtils.isEmpty(temp.getStore_logo())) {
                    // The logo is loaded with a corner value of 6 only when present; otherwise the
                    // view keeps its layout image.
                    new GlideUtils().displayRoundImage(temp.getStore_logo(), iv, 6);
                }
            }
        }
    }

    private void initListener() {
        // Only the back row and the phone view get listeners.
        llBack.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    private String mCurrentPhone;

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_2:
                // Without a phone, a toast replaces the dialer.
                if (temp == null || TextUtils.isEmpty(temp.getPhone())) {
                    showToast("暂无联系电话");
                    break;
                }
                doShowPhoneDialog();
                break;
        }
    }

    private void doShowPhoneDialog() {

        // One number without commas is dialed directly with no picker.
        if (!temp.getPhone().contains(",")) {
            doCallPhone(temp.getPhone());
            return;
        }

        List<StringItem> items = new ArrayList<>();
        // Numbering from 1 lets the picked id select items.get(id - 1); "111,222" with id 1 dials
        // "111".
        List<String> list = Tools.splitList(temp.getPhone());
        for (int i = 0; i < list.size(); i++) {
            items.add(
                    new StringItem(i + 1, list.get(i))
            );
        }

        NormalBottomFragment dialog = NormalBottomFragment.newInstance(JSON.toJSONString(items));
        dialog.show(getSupportFragmentManager(), "bottomDialog");
        dialog.setListener(new INormalBottomListener() {
            @Override
            public void onClick(final int id) {
                doCallPhone(items.get(id - 1).getName());
            }
        });
    }

    /**
     * Opens the dialer with the number filled in; an empty entry is ignored.
     */
    private void doCallPhone(String pos) {
        if (!TextUtils.isEmpty(pos)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + pos));
            startActivity(intent);
        }
    }

    @Override
    protected int getContentResId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_store_detail_2;
    }
}
