/*
 * Confirm callback passing an int type to the listener.
 */
package com.telmenix.bigfish.staple.listener;

public interface IGCameraListener {

    void onConfirm(int type);

}
