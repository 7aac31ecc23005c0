package com.telmenix.bigfish.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loading.dialog.IOSLoadingDialog;
import com.telmenix.bigfish.widget.base.ToastUtils;

/**
 * Base tab/page fragment: inflates getContentResId(), binds the subclass views with ButterKnife,
 * then calls initView and initData. Also holds the shared loading dialog and toast helpers.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;
    protected IOSLoadingDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getContentResId(), container, false);
        // Binding comes first, so initView and initData find the subclass @BindView fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getContentResId();

    protected abstract void initView(View view);

    /**
     * Runs once the view exists; the context is the host activity.
     */
    protected abstract void initData(Context context);

    @Override
    public void onClick(View v) {
    }

    public void showToast(Activity activity, String msg) {
        if (activity == null || TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(activity, msg);
    }

    /**
     * Replaces any dialog still shown, like SuperActivity.showProgressDialog.
     */
    public void showProgressDialog() {
        try {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismissProgressDialog();
            progressDialog = new IOSLoadingDialog().setOnTouchOutside(false);
            progressDialog.show(activity.getFragmentManager(), "iosLoadingDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
