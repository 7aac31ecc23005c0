/*
 * Base activity that opens the share dialog and turns platform share results into toasts. Each
 * showShareDialog overload builds a fresh QQ listener through QQListener.getListener, stores it in
 * mQQListener and hands it to ShareDialogUtil.show. onActivityResult then forwards Tencent results
 * to the listener from the most recent call. initWxRx subscribes to WxShareBean events on RxBus
 * and keeps the subscription in compositeDisposable, which onDestroy disposes. WeChat result
 * toasts therefore appear only after initWxRx has run.
 */
package com.telmenix.bigfish.staple.share.activity;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.QQListener;
import com.telmenix.bigfish.staple.share.ShareDialogUtil;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.staple.share.entity.WxShareBean;
import com.telmenix.bigfish.staple.share.listener.ICommunityListener;
import com.telmenix.bigfish.staple.share.listener.IOnRefreshListener;
import com.telmenix.bigfish.staple.share.listener.IQQUiListener;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class ShareBasicActivity extends BaseActivity {
    /**
     * Stays null until initWxRx runs, which is why onDestroy null-checks it.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Replaced on every showShareDialog call and null before the first one, so Tencent results
     * always go to the latest dialog's listener.
     */
    private IUiListener mQQListener;


    /**
     * 显示分享界面
     *
     * @param shareListener 分享回调
     */
    public void showShareDialog(ShareWxItem share, IHttpListener shareListener) {

        // The assignment inside the argument keeps the listener reachable from onActivityResult;
        // the success callback is empty, so only a failure produces a toast.
        ShareDialogUtil.show(this, share, shareListener, null, mQQListener = QQListener.getListener(new IQQUiListener() {
            @Override
            public void shareSuccess() {

            }

            @Override
            public void shareFail(String msg) {
                showToast("分享失败");
            }
        }));


    }

    /**
     * 显示分享界面
     */
    public void showShareDialog(ShareWxItem share, boolean showRefresh, boolean showTransfer, IOnRefreshListener listener, ICommunityListener communityListener) {

        // Passes false for the third flag and null where the other overloads can supply an
        // IHttpListener, so no HTTP share callback is made here.
        ShareDialogUtil.show(this, share, showRefresh, showTransfer, false, listener, null, communityListener, mQQListener = QQListener.getListener(new IQQUiListener() {
            @Override
            public void shareSuccess() {
                //分享成功

            }

            @Override
            public void shareFail(String msg) {
                showToast("分享失败");
            }
        }));


    }


    public void showShareDialog(ShareWxItem share, boolean showRefresh, boolean showTransfer, IOnRefreshListener listener, IHttpListener shareListener, ICommunityListener communityListener) {

        // Same as the overload above, but forwards shareListener to ShareDialogUtil.
        ShareDialogUtil.show(this, share, showRefresh, showTransfer, false, listener, shareListener, communityListener, mQQListener = QQListener.getListener(new IQQUiListener() {
            @Override
            public void shareSuccess() {
                //分享成功

            }

            @Override
            public void shareFail(String msg) {
                showToast("分享失败");
            }
        }));

    }


    /**
     * 初始化微信的分享回调
     */
    public void initWxRx() {

        // Must be created before subscribing, because onSubscribe adds the Disposable to it
        // straight away.
        compositeDisposable = new CompositeDisposable();


        RxBus.getInstance().toObservable(WxShareBean.class).subscribe(new Observer<WxShareBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the Disposable here lets onDestroy end the RxBus subscription with the
                // activity.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(WxShareBean wxShareBean) {
                // The bean's success flag alone decides which toast is shown.
                if (wxShareBean.isShareSuccess()) {
                    //分享成功
                    wxShareBean.getTransaction().split("\\|");
                    showToast("分享成功");
                } else {
                    //分享失败
                    showToast("分享失败");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers activities that never called initWxRx.
        if (null != compositeDisposable && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to Tencent together with the latest QQ listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
        if (requestCode == 10100) {

            // Only these three result codes, under request code 10100, also go through
            // handleResultData.
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, mQQListener);
            }


        }
    }



}
