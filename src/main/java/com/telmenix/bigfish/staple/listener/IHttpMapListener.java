/*
 * HTTP callback giving a name, coordinate and custom name, or failure.
 */
package com.telmenix.bigfish.staple.listener;

public interface IHttpMapListener {
    void onSuccess(String name, String coordinate, String custom_name);

    void onFail();
}
