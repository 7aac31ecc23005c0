/*
 * Callbacks IndexMultiItemAdapter makes on grid tile taps (notifyHor2) and category taps
 * (notifyGood).
 */
package com.telmenix.bigfish.staple.fragment.home.index;

public interface INotifyIndexListener {
    void notifyHor2(int id);
    void notifyGood(int id);
    void loadMore(int type);
}
