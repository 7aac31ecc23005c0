/*
 * Click callback reporting the index of the chosen bottom item.
 */
package com.telmenix.bigfish.staple.listener;

public interface INormalBottomListener {
    void onClick(int index);
}
