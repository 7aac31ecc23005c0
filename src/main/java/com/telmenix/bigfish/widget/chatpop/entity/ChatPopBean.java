package com.telmenix.bigfish.widget.chatpop.entity;

import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.DisplayUtils;

import java.util.List;

/**
 * Position and size of a chat long-press popup: one 52dp-wide cell per menu item, 50dp high
 * (arrow included). x/y are screen pixels; space is the arrow's offset from the popup's left.
 */
public class ChatPopBean {

    private static final int ITEM_WIDTH_DP = 52;
    private static final int HEIGHT_DP = 50;

    private List<StringItem> data;
    private boolean showTop;
    private boolean left;
    private int x;
    private int y;
    private int space;

    public void setData(List<StringItem> data) {
        this.data = data;
    }

    public int getWidth() {
        return DisplayUtils.dip2px(BaseApps.getInstance(), ITEM_WIDTH_DP * data.size());
    }

    public int getHeight() {
        return DisplayUtils.dip2px(BaseApps.getInstance(), HEIGHT_DP);
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setSpace(int space) {
        this.space = space;
    }
}
