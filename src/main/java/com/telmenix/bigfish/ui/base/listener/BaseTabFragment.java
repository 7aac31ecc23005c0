/*
 * Abstract base for tab fragments on BaseFragment, adding a log tag named after the runtime
 * subclass and a public context field for subclasses to set.
 */
package com.telmenix.bigfish.ui.base.listener;

import android.content.Context;

import com.telmenix.bigfish.ui.base.BaseFragment;

public abstract class BaseTabFragment extends BaseFragment {

    protected final String TAG = this.getClass().getSimpleName();

    public Context context;

}
