/*
 * Single success callback carrying a result string.
 */
package com.telmenix.bigfish.staple.listener;

public interface ISuccessListener {
    void onSuccess(String s);
}
