/*
 * Callbacks from the local page's list rows back to their host: keyword search, location retry and
 * category picks.
 */
package com.telmenix.bigfish.staple.newfragment.second;

import android.view.View;

public interface INSecondListener {

    void search(String keyword);

    void retryLocal(View ll,String keyword);

    void retryLocation();

    void notifyGood(int goodId,String keyword);

}
