package com.telmenix.bigfish.staple.newfragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.staple.fragment.QSecondFragment;
import com.telmenix.bigfish.ui.base.BaseActivity;

/**
 * Screen that sets a fixed title and shows a QSecondFragment inside the fl_address_new_content
 * container of the activity_contact layout. initFragment adds the fragment only when the container
 * is empty.
 */
public class FMedicalActivity extends BaseActivity {


    private QSecondFragment secondFragment;

    @Override
    protected int getContentResId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initEvent() {
        setBaseTitleContent("中医知识");
        initFragment();

    }

    private void initFragment()
    {
        FragmentManager manager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager restores the earlier fragment
        // itself; adding another would stack a second copy.
        if (manager.findFragmentById(R.id.fl_address_new_content) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        secondFragment = new QSecondFragment();
        transaction.add(R.id.fl_address_new_content,secondFragment);
        transaction.commit();
    }

}
