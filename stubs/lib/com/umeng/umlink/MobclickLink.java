// Stand-in for UMeng UMLink (com.umeng.umlink), not served here: decodes opened links locally and reports no install parameters.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

/**
 * Deep-link helper. Links are decoded from the Uri itself; there is no UMeng server to match
 * installs against, so install lookups report that nothing matched.
 */
public final class MobclickLink {

    private MobclickLink() {
    }

    /** Reports the install parameters: always none (empty map, empty Uri). */
    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onInstall(new HashMap<String, String>(), Uri.EMPTY);
    }

    /** Hands the link's path and query parameters to onLink; an opaque Uri is an error. */
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri.isOpaque()) {
            listener.onError("not a hierarchical link: " + uri);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        String path = uri.getPath();
        listener.onLink(path == null ? "" : path, params);
    }
}
