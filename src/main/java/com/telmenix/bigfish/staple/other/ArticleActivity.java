/*
 * Screen that sets a fixed base title in initEvent and supplies R.layout.activity_contact to
 * BaseActivity as its content layout.
 */
package com.telmenix.bigfish.staple.other;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.ui.base.BaseActivity;

public class ArticleActivity extends BaseActivity {

    @Override
    protected void initEvent() {
        setBaseTitleContent("资讯");

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_contact;
    }

}
