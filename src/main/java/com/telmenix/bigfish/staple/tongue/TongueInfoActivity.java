/*
 * Shows the tongue info layout under a fixed title and keeps the "tongueDetail" intent extra in
 * mMsg.
 */
package com.telmenix.bigfish.staple.tongue;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.BaseActivity;

public class TongueInfoActivity extends BaseActivity {
    private String mMsg;

    @Override
    protected void initEvent() {
        mMsg = getIntent().getStringExtra("tongueDetail");
        setBaseTitleContent("舌象辨识");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_tongue_info;
    }
}
