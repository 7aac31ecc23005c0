// Stand-in for UMeng UMLink (com.umeng.umlink), not served here: the callback of link and install-parameter lookups.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

/** Receives an opened link, the install parameters, or an error. */
public interface UMLinkListener {

    /** path of the opened link and its query parameters. */
    void onLink(String path, HashMap<String, String> query_params);

    /** Parameters bound to this install; empty params and an empty Uri mean none matched. */
    void onInstall(HashMap<String, String> install_params, Uri uri);

    void onError(String error);
}
