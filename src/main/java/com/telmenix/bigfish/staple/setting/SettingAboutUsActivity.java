/*
 * Shows an about screen with the rounded app logo, the installed version and a two-entry list
 * whose rows open agreement pages. initEvent sets the title, builds the RecyclerView adapter and
 * then fills it. That order matters because initData writes to the adapter.
 */
package com.telmenix.bigfish.staple.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.staple.setting.entity.AboutShowBean;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.VersionUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingAboutUsActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.rv)
    RecyclerView rv;
    private BaseQuickAdapter<AboutShowBean, BaseViewHolder> adapter;
    /**
     * The initial backing list for the adapter; initData replaces it through setNewData.
     */
    private List<AboutShowBean> mItemList = new ArrayList<>();

    @Override
    protected void initEvent() {
        setBaseTitleContent("关于我们");
        initRv();
        initData();
    }

    private void initData() {
        GlideUtils glideUtils = new GlideUtils();
        glideUtils.displayRoundImage(getResources().getDrawable(R.mipmap.ic_logo_fish_1), iv, 5);
        // The version name from VersionUtil gets a fixed suffix appended.
        tvVersion.setText(VersionUtil.getVersion(this) + "版本");

        AboutShowBean aboutShowBean = new AboutShowBean();
        aboutShowBean.setName("用户协议");
        // Ids 1 and 2 are what jumpAgreeDeal receives when the matching row is tapped.
        aboutShowBean.setId(1);
        AboutShowBean aboutShowBean1 = new AboutShowBean();
        aboutShowBean1.setName("隐私政策");
        aboutShowBean1.setId(2);
        List<AboutShowBean> aboutShowBeans = new ArrayList<>();
        aboutShowBeans.add(aboutShowBean);
        aboutShowBeans.add(aboutShowBean1);
        adapter.setNewData(aboutShowBeans);
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                BaseApps.getInstance(),
                LinearLayoutManager.VERTICAL,
                false);
        // A vertical, non-reversed list built with the application context.
        rv.setLayoutManager(linearLayoutManager);

        adapter = new BaseQuickAdapter<AboutShowBean, BaseViewHolder>(R.layout.item_setting_about_us, mItemList) {
            @Override
            protected void convert(final BaseViewHolder helper, final AboutShowBean item) {
                helper.setText(R.id.tv, item.getName());
                ImageView imageView = helper.getView(R.id.iv);
                //最后一项隐藏分割线
                View view = helper.getView(R.id.view_line);
                // Compares the row position with the last index: with the two entries, position 1
                // hides its divider and position 0 shows it. Visibility is set both ways because
                // rows are recycled.
                if (adapter.getData().size() - 1 == helper.getLayoutPosition()) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                // A new listener is set on each bind, so the click uses the item currently shown
                // in the row.
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseConstants.jumpAgreeDeal(SettingAboutUsActivity.this, item.getId());
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_about_us;
    }
}
