/*
 * Callbacks that IndexMultiItemAdapter fires for category taps and grid-tile taps, plus loadMore.
 */
package com.telmenix.bigfish.staple.other.index;

public interface INotifyIndexListener {
    void notifyGood(int id);
    void notifyHor2(int id);
    void loadMore(int position);
}
