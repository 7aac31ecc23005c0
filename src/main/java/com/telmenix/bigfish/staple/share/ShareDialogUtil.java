/*
 * Shows the share dialog and routes its copy, S22, refresh, transfer and community buttons to
 * their actions. It also prepares a bitmap before handing WeChat web and image shares to
 * ShareWxSendUtil. The bitmap path keeps its state in static fields. doWxDeal stores the item and
 * activity, and doTransferBitmap fills mBitmap from Glide or the default logo. It then posts
 * message 0 (ready) or 1 (failed) to mHandler, which either attaches the bitmap and sends or shows
 * a failure toast.
 */
package com.telmenix.bigfish.staple.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tauth.IUiListener;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.dialog.ShareListDialogFragment;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.staple.share.listener.ICommunityListener;
import com.telmenix.bigfish.staple.share.listener.IOnRefreshListener;
import com.telmenix.bigfish.staple.share.listener.IOnShareListener;
import com.telmenix.bigfish.staple.share.util.BitmapUtil;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.ToastUtils;
import com.telmenix.bigfish.widget.base.lg;

public class ShareDialogUtil {

    /**
     * Written by both show and doWxDeal, so whichever ran last supplies the activity that mHandler
     * sends from and toasts on.
     */
    private static FragmentActivity mActivity;
    /**
     * Filled by doTransferBitmap and copied onto mItem when message 0 is handled; it is set to
     * null after a failed load.
     */
    private static Bitmap mBitmap;
    private static ShareListDialogFragment dialogFragment;
    /**
     * Set only by doWxDeal and read in mHandler's case 0, so doWxDeal must run before a message 0
     * is handled.
     */
    private static ShareWxItem mItem;

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class.
     * what=0 means mBitmap is ready to send and what=1 means the image load failed.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Attaching the bitmap here lets ShareWxSendUtil use it as the thumbnail for
                    // type 0 or as the image itself for type 1.
                    mItem.setBitmap(mBitmap);
                    ShareWxSendUtil.shareWxWeb(mActivity, mItem);
                    break;
                case 1:
                    lg.d("ShareDialogUtil", "图片转换bitmap失败");
                    ToastUtils.show(mActivity, "分享失败");
                    break;
            }
        }
    };


    /**
     * 显示分享弹窗
     */
    public static void show( FragmentActivity activity, ShareWxItem item,
                             final IHttpListener shareListener, ICommunityListener communityListener,
                             IUiListener qqListener) {
        // Short form: hides the refresh, transfer and community icons and passes no refresh
        // listener.
        show(activity, item, false, false, false,
                null, shareListener, communityListener, qqListener);
    }


    /**
     * 显示分享弹窗
     * @param isShowRefresh 是否显示刷新图标
     * @param isShowTransfer 是否显示转发积分图标
     * @param refreshListener 刷新回调
     */
    public static void show(FragmentActivity activity, final ShareWxItem item,
                            boolean isShowRefresh, boolean isShowTransfer, boolean showCommunity,  final IOnRefreshListener refreshListener,
                            final IHttpListener shareListener, final ICommunityListener communityListener, final IUiListener qqListener) {

        // Overwrites any activity stored by an earlier doWxDeal call.
        mActivity = activity;
        dialogFragment = ShareListDialogFragment.newInstance();
        // The dialog is shown before its listener is attached; setListener also receives the three
        // icon flags.
        dialogFragment.show(activity.getSupportFragmentManager(), "shareDialog");

        dialogFragment.setListener(isShowRefresh, isShowTransfer, showCommunity,  new IOnShareListener() {

            @Override
            public void onWX() {
                if(shareListener!=null){
                    shareListener.onError("");
                }
                ToastUtils.show(activity, "未就绪，请稍后再来~");
            }

            @Override
            public void onWWX() {
                if(shareListener!=null){
                    shareListener.onError("");
                }
                ToastUtils.show(activity, "未就绪，请稍后再来~");
            }

            @Override
            public void onWxCircle() {
                if(shareListener!=null){
                    shareListener.onError("");
                }
                ToastUtils.show(activity, "未就绪，请稍后再来~");
            }

            @Override
            public void onQQ() {
                if(shareListener!=null){
                    shareListener.onError("");
                }
                ToastUtils.show(activity, "未就绪，请稍后再来~");
            }

            @Override
            public void onRefresh() {
                // Refresh and transfer both go to the same refresh listener and are ignored when
                // it is null.
                if(refreshListener != null){
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onCopy() {
                // Puts the item's whole share URL on the system clipboard as plain text.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", item.getShareWholeUrl());
                cmb.setPrimaryClip(clip);
                ToastUtils.show(activity, "复制成功");
            }

            @Override
            public void onTransfer() {
                if(refreshListener != null){
                    refreshListener.onTransfer();
                }
            }

            @Override
            public void onS22() {
                // The URL is copied to the clipboard first, then ShareS22SendUtil opens a fixed
                // package and activity class with the item.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", item.getShareWholeUrl());
                cmb.setPrimaryClip(clip);
                ShareS22SendUtil.shareWxWeb(activity, "com.yuanmeng.s22", "com.yuanmeng.s22.openinstall.OpenInstallActivity",
                        item, new IHttpListener() {
                            // Results from ShareS22SendUtil reach the share listener with an empty
                            // message, or are dropped when no listener was given.
                            @Override
                            public void onSuccess(String msg) {
                                if(shareListener!=null){
                                    shareListener.onSuccess("");
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                if(shareListener!=null){
                                    shareListener.onError("");
                                }
                            }
                        });
            }

            @Override
            public void onCommunity() {
                if(communityListener != null){
                    communityListener.onCommunity();
                }
            }
        });
    }

    /**
     * Any exception from the enterprise WeChat send is caught and only logged, so the caller
     * receives no error.
     */
    public static void doWxxDeal(FragmentActivity activity, ShareWxItem item){
        try {
            ShareWxxSendUtil.shareWxWeb(activity, item);
        }catch (Exception e){
            lg.d("shareWXX", "Exception e = " + e.getLocalizedMessage());
        }
    }

    // 网页和图片分享需要先准备好bitmap
    public static void doWxDeal(FragmentActivity activity, ShareWxItem item, int type){
        // The type picks the scene in ShareWxSendUtil: 0 sends to a chat session, and any other
        // value goes to the timeline.
        item.setType(type);
        mItem = item;
        mActivity = activity;
        // Share types 0 (web page) and 1 (image) go through bitmap preparation; any other type is
        // sent at once from the stored item.
        if(item.getShareType() == 0 || 1 == item.getShareType()){
            doTransferBitmap(activity, item);
        } else {
            ShareWxSendUtil.shareWxWeb(mActivity, mItem);
        }

    }

    private static void doTransferBitmap(FragmentActivity activity, ShareWxItem item) {
        // A bitmap already on the item is sent directly, with no load and no handler message.
        if( item.getBitmap() != null){
            ShareWxSendUtil.shareWxWeb(activity, item);
            return;
        }
        String url = item.getImage();
        if(!TextUtils.isEmpty(url)) {
            // Loading with the application instance ties the request to the application's
            // lifecycle rather than the activity's.
            Glide.with(BaseApps.getInstance())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The handler attaches this bitmap to mItem, which is always set
                            // because doWxDeal, the only caller of this method, assigns it first.
                            mBitmap = resource;
                            mHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Clears any earlier bitmap from the field before posting the failure
                            // message, so no send follows.
                            mBitmap = null;
                            mHandler.sendEmptyMessage(1);
                        }
                    });
        } else {
            // With no image URL, the default logo is used as the bitmap and the normal send
            // message is posted.
            mBitmap = BitmapUtil.getDefaultLogo(activity);
            mHandler.sendEmptyMessage(0);
        }
    }
}
