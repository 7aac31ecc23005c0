/*
 * No-argument callback signalling that an HTTP request succeeded.
 */
package com.telmenix.bigfish.staple.listener;

public interface IHttpSuccessListener {
    void onHttpSuccess();
}
