package com.telmenix.bigfish.staple.h5.entity;

/**
 * RxBus event asking screens to redraw the article player; type 1 means ARTICLE_PLAY changed.
 */
public class HeadlinesRefreshBean {

    private int type;

    public HeadlinesRefreshBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
