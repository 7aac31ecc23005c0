/*
 * Callback receiving one confirmed LocalMedia selection together with its list position.
 */
package com.telmenix.bigfish.staple.choosepic.listener;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 选择单张图片
 */
public interface IChooseHeadPicListener {
    void onConfirm(LocalMedia media, int position);
}
