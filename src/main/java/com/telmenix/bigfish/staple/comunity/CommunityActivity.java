/*
 * Hosts a single CommunityFragment in R.id.fl_com_content and draws a transparent, edge-to-edge
 * status bar on Lollipop and later. initEvent sets the window appearance, attaches or reuses the
 * fragment, then subscribes to RxBus StringItem events. The fragment is assigned before the
 * subscription starts, so refresh events can reach it. A StringItem of type 1 stores the
 * IS_REFRESH_INDEX flag and calls the fragment's onResume directly. The subscription is held in a
 * CompositeDisposable that onDestroy releases.
 */
package com.telmenix.bigfish.staple.comunity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.choosepic.activity.ChooseHeadPicActivity;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.RxBus;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.StatusBarUtils;
import com.telmenix.bigfish.widget.base.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class CommunityActivity extends ChooseHeadPicActivity {

    private CommunityFragment communityFragment;
    private CompositeDisposable disposable1;


    @Override
    public void initWindowStatus() {
        // On API 21 and later, the status bar is transparent and the layout extends beneath it;
        // older versions use the base behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            super.initWindowStatus();
        }
    }

    @Override
    protected void initEvent() {
        // Before API 21, the window flags above are not applied, so immersion is set through
        // ViewUtils instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setImmersionStateMode(this);
        }
        StatusBarUtils.darkMode(this, false);
        initFragment();
        initRx();
    }

    /**
     * 订阅刷新
     */
    private void initRx() {
        disposable1 = new CompositeDisposable();
        disposable1.add(RxBus.getInstance()
                .toObservable(StringItem.class)
                .subscribe(new Consumer<StringItem>() {
                    @Override
                    public void accept(StringItem bean) throws Exception {
                        try {
                            // Only type 1 triggers a refresh: the preference is written first,
                            // then onResume is called on the fragment if one exists.
                            if (1 == bean.getType()) {
                                SPUtils.putBoolean(BaseApps.getInstance(), "IS_REFRESH_INDEX", true);
                                if (communityFragment != null) {
                                    communityFragment.onResume();
                                }
                            }

                        } catch (Exception e) {

                        }
                    }
                }));
    }

    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // Reuses a fragment already in the container, such as one the FragmentManager restored
        // after recreation, so a second copy is not added.
        Fragment existing = manager.findFragmentById(R.id.fl_com_content);
        if (existing instanceof CommunityFragment) {
            communityFragment = (CommunityFragment) existing;
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        communityFragment = new CommunityFragment();
        transaction.add(R.id.fl_com_content, communityFragment);
        transaction.commit();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_community;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initEvent created the disposable.
        if (disposable1 != null) {
            disposable1.dispose();
        }
        super.onDestroy();
    }


}
