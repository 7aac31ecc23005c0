/*
 * Callbacks for the refresh and transfer options, passed through ShareDialogUtil.
 */
package com.telmenix.bigfish.staple.share.listener;

public interface IOnRefreshListener {

    void onRefresh();

    void onTransfer();
}
