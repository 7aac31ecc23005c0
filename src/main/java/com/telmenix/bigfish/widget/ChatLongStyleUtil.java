/*
 * Places a chat message's long-press popup. It builds a ChatPopBean from the menu items, then sets
 * the bean's vertical side and y from the view's screen position, and its x, left flag and space
 * from the view and popup widths and from which side the message is on. The bean's own width and
 * height, read after setData, drive every offset. The left and right branches differ only when the
 * popup is at least as wide as the view, and any leftName other than those two leaves the left
 * flag unset.
 */
package com.telmenix.bigfish.widget;

import android.view.View;

import com.telmenix.bigfish.data.ChatBindEnum;
import com.telmenix.bigfish.staple.share.base.StringItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.DisplayUtils;
import com.telmenix.bigfish.widget.chatpop.entity.ChatPopBean;

import java.util.List;

/**
 * 聊天长按view
 */
public class ChatLongStyleUtil {


    /**
     * location[0] is the view's screen x and location[1] its screen y. The popup sits above the view
     * only when that y is more than 130dp and the popup still fits. Otherwise it sits below,
     * overlapping the view's bottom by 25dp.
     */
    public static ChatPopBean createTransferView(View view, int leftName, List<StringItem> mData, int viewType) {
        //获取控件的屏幕坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        ChatPopBean chatPopBean = new ChatPopBean();
        chatPopBean.setData(mData);
        int width = DisplayUtils.getScreenWidth(BaseApps.getInstance());
        int pupHeight = chatPopBean.getHeight();
        int viewHIGHT = view.getHeight();
        // A y of zero or less means the view's top is at or above the screen's top edge, so the
        // popup goes below.
        if (location[1] > 0) {
            if (location[1] > DisplayUtils.dip2px(BaseApps.getInstance(), 130)) {
                chatPopBean.setShowTop(true);
                // View type 103 uses a 23dp gap above the view; every other type uses 33dp.
                int gap = (103 == viewType ? DisplayUtils.dip2px(BaseApps.getInstance(), 23) : DisplayUtils.dip2px(BaseApps.getInstance(), 33));
                // Example: view top at 900px, popup height 300 and a 99px gap give y = 900 - 300 -
                // 99 = 501, so the popup stays above.
                int yValue = location[1] - pupHeight - gap;
                if (yValue > 0) {
                    chatPopBean.setY(yValue);
                } else {
                    // The popup would start above the screen's top, so it falls back to sitting
                    // below the view.
                    chatPopBean.setShowTop(false);
                    chatPopBean.setY(location[1] + viewHIGHT - DisplayUtils.dip2px(BaseApps.getInstance(), 25));
                }
            } else {
                chatPopBean.setShowTop(false);
                chatPopBean.setY(location[1] + viewHIGHT - DisplayUtils.dip2px(BaseApps.getInstance(), 25));
            }
        } else {
            chatPopBean.setShowTop(false);
            chatPopBean.setY(location[1] + viewHIGHT - DisplayUtils.dip2px(BaseApps.getInstance(), 25));
        }
        int VIEW_WIDTH = view.getWidth();
        int LAYOUT_WIDTH = chatPopBean.getWidth();
        // leftName is matched against the left name first, then the right name; anything else
        // takes the last branch.
        if (leftName == ChatBindEnum.left.getName()) {
            chatPopBean.setLeft(true);
            if (VIEW_WIDTH > LAYOUT_WIDTH) {
                // Example: a 600px view and a 400px popup give an offset of 100, centring the
                // popup over the view.
                int xOffset = (VIEW_WIDTH - LAYOUT_WIDTH) / 2;
                chatPopBean.setX(location[0] + xOffset);
                // When centred, space is half the popup width; when the view is narrower, it is
                // half the view width.
                chatPopBean.setSpace(LAYOUT_WIDTH / 2);
            } else {
                chatPopBean.setX(location[0]);
                chatPopBean.setSpace(VIEW_WIDTH / 2);
            }
        } else {
            if (leftName == ChatBindEnum.right.getName()) {
                chatPopBean.setLeft(false);
                if (VIEW_WIDTH > LAYOUT_WIDTH) {
                    int xOffset = (VIEW_WIDTH - LAYOUT_WIDTH) / 2;
                    chatPopBean.setX(location[0] + xOffset);
                    chatPopBean.setSpace(LAYOUT_WIDTH / 2);
                } else {
                    // xValue puts the popup's right edge 15dp inside the screen's right edge.
                    // Example: screen 1080, popup 600 and 15dp as 45 give 435; a view starting at
                    // x 700 lies to the right of that, so the popup is pulled left to 435.
                    int xValue = width - LAYOUT_WIDTH - DisplayUtils.dip2px(BaseApps.getInstance(), 15);
                    if (xValue < location[0]) {
                        chatPopBean.setX(xValue);
                        // Example: popup 600, 52dp as 156 and a view 300 wide give space = 600 -
                        // 156 - 150 = 294.
                        int space = LAYOUT_WIDTH - DisplayUtils.dip2px(BaseApps.getInstance(), 52) - VIEW_WIDTH / 2;
                        chatPopBean.setSpace(space);
                    } else {
                        chatPopBean.setX(location[0]);
                        chatPopBean.setSpace(VIEW_WIDTH / 2);
                    }
                }
            } else {
                // For any other leftName, space is half the popup width in both sub-cases, unlike
                // the left branch's narrow-view case.
                chatPopBean.setSpace(LAYOUT_WIDTH / 2);
                if (VIEW_WIDTH > LAYOUT_WIDTH) {
                    int xOffset = (VIEW_WIDTH - LAYOUT_WIDTH) / 2;
                    chatPopBean.setX(location[0] + xOffset);
                } else {
                    chatPopBean.setX(location[0]);
                }
            }
        }
        return chatPopBean;
    }


}
