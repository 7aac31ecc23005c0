/*
 * Failure callback for an HTTP request, passing its code as text.
 */
package com.telmenix.bigfish.staple.listener;

public interface IHttpFailListener {
    void onFail(String code);
}
