package com.telmenix.bigfish.staple.share.listener;

/**
 *
 * 分享监听
 *
 */

public interface IOnShareListener {
    /**
     * 企业微信分享
     * */
    void onWWX();

    /**
     * 微信分享回调
     */
    void onWX();

    /**
     * 微信朋友圈分享回调
     */
    void onWxCircle();

    /**
     * QQ分享回调
     */
    void onQQ();

    /**
     * 复制链接分享
     */
    void onCopy();

    /**
     * s22 分享
     */
    void onS22();

    /**
     * 中转站
     */
    void onTransfer();

    /**
     * 刷新
     */
    void onRefresh();


    /**
     * 社区分享
     * */
    void onCommunity();

}
