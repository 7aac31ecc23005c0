package com.telmenix.bigfish.staple.newfragment;

import android.content.Context;
import android.view.View;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.BaseFragment;

/**
 * Fragment that inflates fragment_new_third and has empty view and data setup. It keeps its own
 * static click throttle, separate from NFourFragment's but shared by every instance of this class.
 */
public class NThirdFragment extends BaseFragment {

    private static long lastClickTime;

    private static long MIN_CLICK_DELAY_TIME = 500;

    /**
     * Returns true only when at least 500 ms have passed since the previous call, and records the
     * current time either way.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = true;
        if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = time;
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result is ignored; resuming only resets the throttle timestamp to now.
        isFastClick();
    }


    @Override
    protected int getContentResId() {
        return R.layout.fragment_new_third;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Context mContext) {
    }

}
