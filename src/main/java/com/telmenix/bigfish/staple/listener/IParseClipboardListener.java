/*
 * Callback handing over a URL parsed from the clipboard.
 */
package com.telmenix.bigfish.staple.listener;

public interface IParseClipboardListener {
    void doHttpUrl(String url);
}
