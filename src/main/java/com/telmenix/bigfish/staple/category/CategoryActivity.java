/*
 * Hosts a single CategoryFragment in fl_category_content, with the base title bar hidden. On
 * Lollipop and later the status bar is transparent and the content draws beneath it. When the
 * activity is recreated and the fragment manager already holds a CategoryFragment in that
 * container, initFragment keeps that instance instead of adding a second one on top.
 */
package com.telmenix.bigfish.staple.category;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.BaseActivity;

/**
 * 分类页
 */
public class CategoryActivity extends BaseActivity{
    @Override
    protected int getContentResId() {
        return R.layout.activity_category;
    }


    @Override
    protected void initEvent() {
        initFragment();
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @Override
    public void initWindowStatus() {
        // Before Lollipop the base class's window setup is used unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the transparent
            // status bar while keeping stable insets as system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            super.initWindowStatus();
        }
    }



    private CategoryFragment categoryFragment;

    /**
     * Adds a CategoryFragment into fl_category_content unless one is already there; initEvent is the only caller
     * here.
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment existing = fm.findFragmentById(R.id.fl_category_content);
        if (existing instanceof CategoryFragment) {
            categoryFragment = (CategoryFragment) existing;
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        categoryFragment = new CategoryFragment();
        transaction.add(R.id.fl_category_content, categoryFragment);
        transaction.commit();
    }


}
