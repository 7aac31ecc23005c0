/*
 * Single callback telling the listener that something has closed.
 */
package com.telmenix.bigfish.staple.listener;

public interface ICloseListener {

    void onClose();

}
