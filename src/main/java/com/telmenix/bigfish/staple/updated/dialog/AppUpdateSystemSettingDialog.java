/*
 * Update prompt that drives a download in steps: the first tap on the update button fires the
 * update listener, startDown restyles that button as a retry and shows the progress row, and later
 * taps on it fire the retry listener instead. isFirstDown holds that state; renderContent sets it
 * to true and setFirstDown can change it. Cancel runs its listener and closes the dialog, while
 * the btn_brown button only forwards its click.
 */
package com.telmenix.bigfish.staple.updated.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmenix.bigfish.R;
import com.telmenix.bigfish.widget.base.ClickRepeatUtil;
import com.telmenix.bigfish.widget.base.lg;

/**
 * 在线更新提示
 */
public class AppUpdateSystemSettingDialog extends AbstractBaseDialog implements View.OnClickListener {

    private Button relUpdate, relCancle,btnRetry,btnBrown;
    private TextView tvUpdateContent,tvVersion,tvProgress,tvRetry;
    private ProgressBar progressBar;
    private boolean isFirstDown;
    private RelativeLayout rlProgress;

    private View.OnClickListener updateOnclick;
    private View.OnClickListener updateRetryOnclick;
    private View.OnClickListener updateBrownOnclick;
    private View.OnClickListener updateCancelOnclick;
    private String mOldContent;


    public AppUpdateSystemSettingDialog(Context context) {
        super(context);
    }

    @Override
    public void renderContent() {
        tvUpdateContent = findViewById(R.id.tv_content_update);
        tvVersion = findViewById(R.id.tv_version);
        relUpdate = findViewById(R.id.btn_update);
        relUpdate.setOnClickListener(this);
        relCancle = findViewById(R.id.btn_cancel);
        btnRetry = findViewById(R.id.btn_retry);
        btnBrown = findViewById(R.id.btn_brown);
        btnRetry.setOnClickListener(this);
        btnBrown.setOnClickListener(this);
        relCancle.setOnClickListener(this);
        progressBar = findViewById(R.id.pb);
        tvProgress = findViewById(R.id.tv_progress);
        tvRetry = findViewById(R.id.tv_retry);
        rlProgress = findViewById(R.id.rl_progress);
        rlProgress.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        isFirstDown = true;
    }

    /**
     * Unlike the download dialog, this hides the cancel button rather than the update button, so
     * once progress shows the user can no longer cancel here.
     */
    public void setProgress(int progress) {
        relCancle.setVisibility(View.GONE);
        rlProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    public void setUpdateContentTv(String updateConent) {
        tvUpdateContent.setText(updateConent);
    }

    public void setVersionTv(String versionTv) {
        tvVersion.setText(versionTv);
    }

    public void setUpdateOnclick(View.OnClickListener onclick) {
        this.updateOnclick = onclick;
    }

    public void setUpdateCancelOnclick(View.OnClickListener onclick) {
        this.updateCancelOnclick = onclick;
    }
    public void setUpdateRetryOnclick(View.OnClickListener onclick) {
        this.updateRetryOnclick = onclick;
    }

   public void setUpdateBrownOnclick(View.OnClickListener onclick) {
        this.updateBrownOnclick = onclick;
    }

    /**
     * settingDialogCancelAndOutside(false,false) runs for both values; isEnforce true hides
     * cancel, false shows it again.
     */
    public void setUpdateCancle(boolean isEnforce) {
        //拦截点击外部
        settingDialogCancelAndOutside(false,false);
        if (isEnforce) {
            relCancle.setVisibility(View.GONE);
        }else{
            relCancle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始下载
     */
    public void startDown(){
        relUpdate.setText("重新更新");
        relUpdate.setBackgroundResource(R.drawable.shape_radius20dp_red_stoke);
        relUpdate.setTextColor(Color.parseColor("#0FB794"));
        tvRetry.setVisibility(View.VISIBLE);
        // setProgress(0) also hides the cancel button and shows the progress row at "0%".
        setProgress(0);
    }

    public void setFirstDown(boolean firstDown) {
        isFirstDown = firstDown;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                lg.d("onProgressCallback","点击更新 isUpdate = ");
                // The branch runs only when ClickRepeatUtil.isFastClick() returns true; otherwise
                // the tap is dropped.
                if (ClickRepeatUtil.isFastClick()){
                    lg.d("onProgressCallback","点击更新1 isFirstDown = "+isFirstDown );
                    if(isFirstDown){
                        if (updateOnclick != null) {
                            updateOnclick.onClick(v);
                        }
                        // isFirstDown is cleared even when no update listener is set, so from then
                        // on this button goes to the retry listener until setFirstDown(true).
                        isFirstDown = false;
                    }else{
                        if (updateRetryOnclick != null) {
                            updateRetryOnclick.onClick(v);
                        }
                    }
                }
                break;
            case R.id.btn_cancel:
                if (updateCancelOnclick != null) {
                    updateCancelOnclick.onClick(v);
                }
                // The cancel listener runs before dismiss, so it still sees the dialog showing;
                // the isShowing check skips dismiss on a dialog already closed.
                if(this.isShowing()){
                    dismiss();
                }
                break;
            case R.id.btn_retry:
                // 点击重试
                if (ClickRepeatUtil.isFastClick()){
                    lg.d("onProgressCallback","点击更新1" );
                    if (updateRetryOnclick != null) {
                        updateRetryOnclick.onClick(v);
                        // The retry button and label are shown only when a retry listener exists;
                        // without one the tap changes nothing.
                        btnRetry.setVisibility(View.VISIBLE);
                        tvRetry.setVisibility(View.VISIBLE);
                    }

                }

                break;
            case R.id.btn_brown:
                // This button changes no dialog state of its own; with no listener set the tap is
                // a no-op.
                if (updateBrownOnclick != null) {
                    updateBrownOnclick.onClick(v);
                }

                break;

        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_update_app_tip_system;
    }

}
