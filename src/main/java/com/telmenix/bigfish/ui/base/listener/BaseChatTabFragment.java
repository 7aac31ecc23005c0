/*
 * Abstract base for chat tab fragments on the refresh-layout fragment, giving subclasses a
 * per-class log tag, a public context field and helpers that treat the host activity as
 * HMainActivity.
 */
package com.telmenix.bigfish.ui.base.listener;

import android.content.Context;

import com.telmenix.bigfish.data.BaseConstants;
import com.telmenix.bigfish.staple.refreshlayout.RefreshLayoutFragment;
import com.telmenix.bigfish.ui.HMainActivity;

public abstract class BaseChatTabFragment extends RefreshLayoutFragment {

    public Context context;

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * 实现父类的activity，减少强转代码
     *
     * @return Activity
     */
    public HMainActivity attachActivity() {
        // Returns whatever BaseConstants.contextToActivity yields for this fragment, typed as
        // HMainActivity so callers need no cast.
        return BaseConstants.contextToActivity(this);
    }

    /**
     * 判断是否是主页面
     */
    public boolean isMainSActivity() {
        // False while the fragment is detached, since getActivity() is then null and instanceof on
        // null is false.
        return (getActivity() instanceof HMainActivity);
    }


}
