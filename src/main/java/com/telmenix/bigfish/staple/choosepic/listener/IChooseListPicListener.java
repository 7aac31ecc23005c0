/*
 * Callback for multi-picture selection: confirming a list, deleting one item at a position with an
 * IHttpListener, and receiving a reordered list.
 */
package com.telmenix.bigfish.staple.choosepic.listener;

import com.luck.picture.lib.entity.LocalMedia;
import com.telmenix.bigfish.staple.listener.IHttpListener;

import java.util.List;

/**
 * 选择多张图片
 */
public interface IChooseListPicListener {
    void onConfirm(List<LocalMedia> medias);

    void onDelete(LocalMedia media, int position, IHttpListener httpListener);

    /**
     * 拖动要保存所有数据
     */
    void onMove(List<LocalMedia> medias);
}
