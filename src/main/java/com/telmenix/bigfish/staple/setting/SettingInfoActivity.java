/*
 * Runs a settings screen that shows the stored user profile (nickname, mobile, avatar) and the app
 * version, and lets the user change the avatar or nickname, log out, request account cancellation,
 * check for updates or open an about page. The profile is read as JSON from SPUtils under
 * "USER_INFO" on every resume and parsed into resp. Each edit updates resp and writes it back
 * through doSaveSp. An avatar change runs from the gallery/camera dialog, through the pick
 * listener registered in initEvent, to an upload with one retry, then a profile update request,
 * then the save. Both logout entries share doLogout, which ends in doDealLogout.
 */
package com.telmenix.bigfish.staple.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.telmenix.bigfish.R;
import com.telmenix.bigfish.meshwork.bean.entity.LoginResp;
import com.telmenix.bigfish.meshwork.bean.entity.item.PicResp;
import com.telmenix.bigfish.meshwork.bean.entity.item.VSetMemberReq;
import com.telmenix.bigfish.meshwork.bean.net.LoginHttp;
import com.telmenix.bigfish.meshwork.bean.net.MineHttp;
import com.telmenix.bigfish.meshwork.bean.net.UpImgHttp;
import com.telmenix.bigfish.staple.choosepic.activity.ChooseHeadPicActivity;
import com.telmenix.bigfish.staple.choosepic.listener.IChooseHeadPicListener;
import com.telmenix.bigfish.staple.dialog.GalleryCameraDialog;
import com.telmenix.bigfish.staple.dialog.ModifyNameDialog;
import com.telmenix.bigfish.staple.dialog.base.CommonDialogUtil;
import com.telmenix.bigfish.staple.listener.IGCameraListener;
import com.telmenix.bigfish.staple.listener.IHttpFailListener;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.listener.ISuccessListener;
import com.telmenix.bigfish.ui.HMainActivity;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.ClickRepeatUtil;
import com.telmenix.bigfish.widget.base.GlideUtils;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.VersionUtil;

import java.io.File;

/**
 * Methods called here but not defined in this class, such as initPic,
 * chooseCameraGalleryPicNeedConfirm, doUpdateInfo and the progress dialog helpers, come from the
 * superclass chain.
 */
public class SettingInfoActivity extends ChooseHeadPicActivity {

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.ll_quit)
    LinearLayout llQuit;
    @BindView(R.id.ll_logoff)
    LinearLayout llLogoff;

    /**
     * Cached nickname, refreshed by initData; it prefills the rename dialog.
     */
    private String mName;

    /**
     * Avatar URL from the stored profile; null or empty means the bundled default image is shown.
     */
    private String mIcon;
    /**
     * Kept in a field so that the retry in doUploadFileHttp re-sends the same file without passing
     * it again.
     */
    private File mFile;

    /**
     * Parsed stored profile; it stays null until initData finds and parses USER_INFO, and doSaveSp
     * edits it in place before serializing it back.
     */
    private LoginResp.UserinfoDTO resp;

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_info;
    }

    @Override
    protected void initEvent() {
        setBaseTitleContent("设置");
        initListener();
        refreshChooseView();
    }

    /**
     * Reloading on every resume keeps the labels in step with whatever is currently stored under
     * USER_INFO.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            initData();
        }
    }

    /**
     * An empty stored token after logout means the session is gone, so every screen listening for
     * the close broadcast is told to close and the main screen is started; otherwise only this
     * screen finishes.
     */
    private void doDealLogout() {
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        if (TextUtils.isEmpty(token)) {
            doCloseIntent();
            JumpActivityUtil.startActivityFinish(this, HMainActivity.class);
        } else {
            finish();
        }
    }

    private void doCloseIntent() {
        // Sends a broadcast with this action string; whichever receivers are registered for it
        // decide what closing means.
        Intent intent = new Intent();
        intent.setAction("com.telmenix.bigfishactivity.close.all");
        this.sendBroadcast(intent);
    }

    private void initData() {
        String userinfo = SPUtils.get(BaseApps.getInstance(), "USER_INFO");
        // With no stored profile, the name, phone and avatar keep their layout defaults, but the
        // version line below is still filled in.
        if (!isFinishing() && !TextUtils.isEmpty(userinfo)) {
            resp = JSONObject.parseObject(userinfo, LoginResp.UserinfoDTO.class);
            if (resp != null) {
                mName = resp.getNickname();
                mIcon = resp.getAvatar();
                // An empty nickname leaves the view's existing text rather than blanking it.
                if (!TextUtils.isEmpty(mName)) {
                    tvName.setText(mName);
                }
                tvTel.setText(resp.getMobile());
                if (mIcon == null || TextUtils.isEmpty(mIcon)) {
                    new GlideUtils().displayCircleImage(BaseApps.getInstance(), R.mipmap.pic_mr, iv);
                } else {
                    new GlideUtils().displayCircleImage(BaseApps.getInstance(), mIcon, iv);
                }
                ivSecond.setImageResource(R.mipmap.ic_s_s_second);
            }
        }
        tvVersion.setText("V" + VersionUtil.getVersion(this));
    }

    private void initListener() {
        rlHead.setOnClickListener(this);
        llName.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        llQuit.setOnClickListener(this);
        llLogoff.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The superclass gets the click first, so its own handling of shared views still runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_logoff:
                // Only the dialog's onSuccess path acts; onError does nothing, so dismissing
                // leaves the user logged in. Cancellation and logout both go through the same
                // doLogout call.
                CommonDialogUtil.getInstance().show(this, "我们将在15个工作日注销", "取消", "确认", new IHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        doLogout();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            case R.id.ll_quit:
                CommonDialogUtil.getInstance().show(this, "退出登录", "取消", "确认", new IHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        doLogout();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
            case R.id.ll_version:
                doUpdateInfo(true);
                break;
            case R.id.ll_about_us:
                if (!isFinishing()) {
                    JumpActivityUtil.startActivityNoFinish(this, SettingAboutUsActivity.class);
                }
                break;
            case R.id.rl_head:
                // The dialog opens only when isFastClick returns true, which gates repeated taps
                // on the avatar row.
                if (!isFinishing() && ClickRepeatUtil.isFastClick()) {
                    doShowGCameraDialog();
                }
                break;
            case R.id.ll_name:
                if (!isFinishing() && ClickRepeatUtil.isFastClick()) {
                    doShowModifyName();
                }
                break;
            default:
                break;
        }
    }

    private void refreshChooseView() {
        // The listener is registered once in initEvent, so any later pick made through
        // chooseCameraGalleryPicNeedConfirm lands here. Only the compressed path is uploaded; a
        // media with no compressed path triggers nothing, not even the progress dialog.
        initPic(0, 0, new IChooseHeadPicListener() {
            @Override
            public void onConfirm(LocalMedia media, int selectSize) {
                if (media != null) {
                    if (media.getCompressPath() != null) {
                        doUploadFileHttp(new File(media.getCompressPath()));
                    }
                }
            }
        });

    }

    /**
     * Allows two attempts. If the first upload fails, a second is sent with the same mFile. Only
     * if that also fails is the dialog dismissed and the second error message shown, so the first
     * message is never displayed.
     */
    private void doUploadFileHttp(File media) {
        mFile = media;
        showProgressDialog();
        doUploadHttp(new IHttpFailListener() {
            @Override
            public void onFail(String msg) {
                //二次发起请求
                doUploadHttp(new IHttpFailListener() {
                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                });
            }
        });
    }

    private void doUploadHttp(IHttpFailListener listener) {
        if (!isFinishing()) {
            UpImgHttp.getInstance().doUpdateFile(this, mFile, new IHttpListener() {
                @Override
                public void onSuccess(String data) {
                    dismissProgressDialog();
                    // Success is judged by getUrl, but the value passed on to the profile update
                    // is getWhole_url.
                    PicResp resp = JSONObject.parseObject(data, PicResp.class);
                    if (TextUtils.isEmpty(resp.getUrl())) {
                        showToast("上传头像失败");
                    } else {
                        doSetUpicHttp(resp.getWhole_url());
                    }
                }

                @Override
                public void onError(String msg) {
                    listener.onFail(msg);
                }
            });
        }
    }

    /**
     * Sends the uploaded image URL as the profile picture. On success it shows the server's
     * message, displays the new image and saves it with type 2 so the avatar branch of doSaveSp
     * runs.
     */
    private void doSetUpicHttp(String imgUrl) {
        if (!isFinishing()) {
            VSetMemberReq req = new VSetMemberReq();
            req.setUpic(imgUrl);
            MineHttp.getInstance().doSet(this, req, new IHttpListener() {
                @Override
                public void onSuccess(String data) {
                    // The activity may have finished while the request was in flight, so views and
                    // toasts are touched only if it is still alive.
                    if (!isFinishing()) {
                        showToast(data);
                        new GlideUtils().displayCircleImage(BaseApps.getInstance(), imgUrl, iv);
                        doSaveSp(imgUrl, 2);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!isFinishing()) {
                        showToast(msg);
                    }
                }
            });
        }
    }

    /**
     * The dialog opens prefilled with the cached name. On success the new name is saved first and
     * then shown, so the stored profile and the label match.
     */
    private void doShowModifyName() {
        new ModifyNameDialog(this, this, mName, new ISuccessListener() {
            @Override
            public void onSuccess(String accout) {
                doSaveSp(accout, 1);
                tvName.setText(accout);
            }
        }).show();
    }

    // type 1 saves the nickname, any other type saves the avatar
    private void doSaveSp(String accout, int type) {
        // When no profile was loaded, resp is not updated, but the change flag and USER_INFO are
        // still written from resp below.
        if (resp != null) {
            if (1 == type) {
                resp.setNickname(accout);
            } else {
                // Only the avatar branch raises IS_CHANGE_AVATAR; both branches set
                // IS_CHANGE_ACCOUNT.
                SPUtils.putBoolean(BaseApps.getInstance(), "IS_CHANGE_AVATAR", true);
                resp.setAvatar(accout);
            }
        }
        SPUtils.put(BaseApps.getInstance(), "IS_CHANGE_ACCOUNT", "1");
        SPUtils.put(BaseApps.getInstance(), "USER_INFO", JSON.toJSONString(resp));
    }

    public void doShowGCameraDialog() {
        // The chosen position is forwarded to chooseCameraGalleryPicNeedConfirm, whose confirmed
        // result reaches the listener registered in refreshChooseView.
        GalleryCameraDialog dialog = GalleryCameraDialog.newInstance("0");
        dialog.setListener(new IGCameraListener() {
            @Override
            public void onConfirm(int position) {
                chooseCameraGalleryPicNeedConfirm(position);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Calls the server logout. Success moves on to doDealLogout, which checks the stored token;
     * failure only shows the message and leaves the screen open.
     */
    private void doLogout(){
        if (!isFinishing()) {
            LoginHttp.getInstance().doLogout(this, new IHttpListener() {
                @Override
                public void onSuccess(String data) {
                    doDealLogout();
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                }
            });
        }
    }

}
