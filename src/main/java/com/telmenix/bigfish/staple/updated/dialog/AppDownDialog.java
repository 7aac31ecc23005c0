/*
 * Download dialog for an app update: renderContent binds the views and hides the progress row,
 * setProgress swaps the update button for the progress row, and refreshDown swaps them back after
 * a failed download and relabels the button. Button clicks are forwarded to listeners set by the
 * caller; the dialog does not dismiss itself.
 */
package com.telmenix.bigfish.staple.updated.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmenix.bigfish.R;

/**
 * 版本升级
 */
public class AppDownDialog extends AbstractBaseDialog implements View.OnClickListener {

    private Button relUpdate, relCancle;
    private TextView tvUpdateContent, tvVersion, tvProgress;
    private ProgressBar progressBar;
    private RelativeLayout rlProgress;

    private View.OnClickListener updateOnclick;
    private View.OnClickListener updateCancelOnclick;

    public AppDownDialog(Context context) {
        super(context);
    }

    /**
     * The setters below use the views bound here, so they must not be called before renderContent
     * has run.
     */
    @Override
    public void renderContent() {
        tvUpdateContent = findViewById(R.id.tv_content_update);
        relUpdate = findViewById(R.id.btn_update);
        relUpdate.setOnClickListener(this);
        relCancle = findViewById(R.id.btn_cancel);
        relCancle.setOnClickListener(this);
        progressBar = findViewById(R.id.pb);
        tvProgress = findViewById(R.id.tv_progress);
        rlProgress = findViewById(R.id.rl_progress);
        rlProgress.setVisibility(View.GONE);

    }


    /**
     * Each call hides the update button and shows the row; a progress of 42 sets the bar to 42 and
     * the label to "42%".
     */
    public void setProgress(int progress) {
        relUpdate.setVisibility(View.GONE);
        rlProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }


    public void setUpdateContentTv(String updateConent) {
        tvUpdateContent.setText(updateConent);

    }



    /**
     * 下载失败后刷新下载
     */
    public void refreshDown() {
        // Undoes setProgress so the user can start the download again; only the label is reset,
        // the bar keeps its last position.
        relUpdate.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.GONE);
        tvProgress.setText("0%");
        relUpdate.setText("重新下载");
    }


    public void setUpdateOnclick(View.OnClickListener onclick) {
        this.updateOnclick = onclick;
    }

    public void setUpdateCancelOnclick(View.OnClickListener onclick) {
        this.updateCancelOnclick = onclick;
    }

    /**
     * settingDialogCancelAndOutside(false,false) is called whatever the flag; must only decides
     * whether the cancel button is hidden.
     */
    public void setUpdateCancle(boolean must) {
        settingDialogCancelAndOutside(false,false);
        if (must) relCancle.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Clicks on a button whose listener was never set are ignored.
        switch (v.getId()) {
            case R.id.btn_update:
                if (updateOnclick != null) {
                    updateOnclick.onClick(v);
                }
                break;
            case R.id.btn_cancel:
                if (updateCancelOnclick != null) {
                    updateCancelOnclick.onClick(v);

                }
                break;
        }

    }

    @Override
    public int getLayout() {
        return R.layout.dialog_down_apk;
    }

}
