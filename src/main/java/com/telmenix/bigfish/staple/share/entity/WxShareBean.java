/*
 * Carries a WeChat share result, a success flag and a transaction string, that ShareBasicActivity
 * receives through RxBus.
 */
package com.telmenix.bigfish.staple.share.entity;

/**
 * 微信分享回执
 */
public class WxShareBean {
    /**
     * Defaults to false, so an unset bean counts as a failure.
     */
    private boolean shareSuccess;
    private String transaction;

    public boolean isShareSuccess() {
        return shareSuccess;
    }

    public void setShareSuccess(boolean shareSuccess) {
        this.shareSuccess = shareSuccess;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
