package com.telmenix.bigfish.staple.h5.listener;

/**
 * Choices of the H5 long-press menu (MoreChoicePopWindow).
 */
public interface IH5Listener {
    /**
     * 保存图片
     */
    void onSave();

    /**
     * 识别图中二维码
     */
    void onRecognise();
}
