/*
 * Callback pair: something closed, or failed with an error message.
 */
package com.telmenix.bigfish.staple.listener;

public interface ICloseErrorListener {

    void onClose();

    void onError(String err);

}
