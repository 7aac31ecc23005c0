/*
 * HTTP result callback: response string on success, or error message.
 */
package com.telmenix.bigfish.staple.listener;

public interface IHttpListener {
    void onSuccess(String s);

    void onError(String msg);

}
