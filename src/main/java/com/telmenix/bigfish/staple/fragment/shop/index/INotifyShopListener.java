/*
 * Callbacks from the shop list to its host: selecting a category, choosing a sort tab, and running
 * a search.
 */
package com.telmenix.bigfish.staple.fragment.shop.index;

public interface   INotifyShopListener {
        void notifyGood(int id);
        void notifySort(String data);
    void search(String search);
 }
