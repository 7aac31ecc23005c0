/*
 * Shows one store's details: a JSON StringItem is read from the "idDetail" intent extra, its name
 * becomes the first title, and its id is used to fetch details through LocalHttp. A successful
 * response fills the name, hours, address and background image and keeps the info object in temp.
 * The click handlers for the address and phone views read temp. The address view opens a bottom
 * sheet of map choices. The phone view dials a single number directly, or offers a numbered picker
 * when the phone string holds commas.
 */
package com.telmenix.bigfish.staple.newfragment.second.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.meshwork.bean.entity.LShopDrugDetailResp;
import com.telmenix.bigfish.meshwork.bean.net.LocalHttp;
import com.telmenix.bigfish.staple.dialog.NormalBottomFragment;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.INormalBottomListener;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.MapUtil;
import com.telmenix.bigfish.widget.base.Tools;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情
 */
public class StoreDetail1Activity extends BaseActivity {

    /**
     * Parsed intent extra; its id keys the detail request and its name is the title until the
     * response supplies a store name.
     */
    private StringItem item;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Null until a response with a non-null info object arrives, which is why onClick checks it
     * before any dialog reads it.
     */
    private LShopDrugDetailResp.InfoDTO temp;

    @Override
    protected void initEvent() {

        String detail = getIntent().getStringExtra("idDetail");
        // An empty or missing extra returns before item is set, so no request is made and no click
        // listeners are attached.
        if (TextUtils.isEmpty(detail)) {
            return;
        }
        item = JSONObject.parseObject(detail, StringItem.class);
        setBaseTitleContent(item.getName());
        initHttp();

        initListener();
    }

    private void initHttp() {
        // Skips the request when the activity is already closing.
        if (isFinishing()) {
            return;
        }
        LocalHttp.getInstance().getLocalShopDetail(this, String.valueOf(item.getId()), new IHttpListener() {
            @Override
            public void onSuccess(String data) {
                // Any exception while filling the views is logged, so views set before the
                // throw keep their new values.
                try {
                    refreshView(data);
                } catch (Exception e) {
                    Log.e("StoreDetail1Activity", "refreshView failed", e);
                }
            }

            @Override
            public void onError(String data) {
                // An empty error message shows no toast.
                if (!TextUtils.isEmpty(data)) {
                    showToast(data);
                }
            }
        });
    }

    private void refreshView(String data) {
        if (!TextUtils.isEmpty(data)) {
            LShopDrugDetailResp result = JSONObject.parseObject(data, LShopDrugDetailResp.class);
            // A null info leaves every view and temp unchanged.
            if (result.getInfo() != null) {
                temp = result.getInfo();
                // Each field is guarded on its own, so an empty value leaves the layout's default
                // for that view.
                if (!TextUtils.isEmpty(temp.getStore_name())) {

                    setBaseTitleContent(temp.getStore_name());
                    tvName.setText(temp.getStore_name());
                }

                if (!TextUtils.isEmpty(temp.getBusiness_begin_time())) {
                    // Three spans: a bold dark label, a light separator and a bold dark range;
                    // begin "09:00" and end "21:00" give "营业时间  |  09:00-21:00". Only the begin
                    // time is checked, so the end time is appended as it comes.
                    tvTime.setText(
                            Spans.builder()
                                    .text("营业时间 ")
                                    .color(Color.parseColor("#222222"))
                                    .typeface(Typeface.DEFAULT_BOLD)
                                    .text(" | ")
                                    .color(Color.parseColor("#E8E8E8"))
                                    .typeface(Typeface.DEFAULT)
                                    .text(" " + temp.getBusiness_begin_time() + "-" + temp.getBusiness_end_time())
                                    .color(Color.parseColor("#222222"))
                                    .typeface(Typeface.DEFAULT_BOLD)
                                    .build()
                    );
                }

                if (!TextUtils.isEmpty(temp.getFull_address())) {
                    tvAddress.setText(temp.getFull_address());
                }

                if (!TextUtils.isEmpty(temp.getBg_image())) {
                    new GlideUtils().displayImage(this, temp.getBg_image(), iv);
                }
            }
        }
    }

    private void initListener() {
        tvLocal.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first, then the two views of this screen are handled.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_local:
                // Without an address, a toast is shown instead of the map sheet, which reads the
                // address and coordinates from temp.
                if (temp == null || TextUtils.isEmpty(temp.getFull_address())) {
                    showToast("暂无地址");
                    break;
                }
                doShowDialog();
                break;
            case R.id.tv_phone:
                if (temp == null || TextUtils.isEmpty(temp.getPhone())) {
                    showToast("暂无联系电话");
                    break;
                }
                doShowPhoneDialog();
                break;
        }
    }

    private void doShowPhoneDialog() {

        // A string without commas is treated as one number and dialed without a dialog.
        if (!temp.getPhone().contains(",")) {
            doCallPhone(temp.getPhone());
            return;
        }

        List<StringItem> items = new ArrayList<>();
        // Rows are numbered from 1 so a picked id maps back with id - 1; "111,222" gives rows
        // (1,"111") and (2,"222"), and picking 2 dials items.get(1), "222".
        List<String> list = Tools.splitList(temp.getPhone());
        for (int i = 0; i < list.size(); i++) {
            items.add(
                    new StringItem(i + 1, list.get(i))
            );
        }

        // The dialog receives the rows as a JSON string.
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
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call; an
     * empty number is ignored.
     */
    private void doCallPhone(String pos) {
        if (!TextUtils.isEmpty(pos)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + pos));
            startActivity(intent);
        }
    }

    private void doShowDialog() {
        // Rows come from BaseConstants.getMapList(); ids 1 to 3 each call a MapUtil helper with
        // temp's lat and lgt, the first two also passing the address, and any other id does
        // nothing.
        NormalBottomFragment dialog = NormalBottomFragment.newInstance(JSON.toJSONString(BaseConstants.getMapList()));
        dialog.show(getSupportFragmentManager(), "bottomDialog");
        dialog.setListener(new INormalBottomListener() {
            @Override
            public void onClick(final int id) {
                switch (id) {
                    case 1:
                        //高德
                        MapUtil.getGD(StoreDetail1Activity.this, temp.getLat(), temp.getLgt(), temp.getFull_address());
                        break;
                    case 2:
                        //百度
                        MapUtil.getBaidu(StoreDetail1Activity.this, temp.getLat(), temp.getLgt(), temp.getFull_address());
                        break;
                    case 3:
                        //谷歌
                        MapUtil.getGoogle(StoreDetail1Activity.this, temp.getLat(), temp.getLgt());
                        break;
                }
            }
        });
    }

    @Override
    protected int getContentResId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_store_detail_1;
    }
}
