package com.telmenix.bigfish.staple.h5.base;

import android.net.Uri;
import android.text.TextUtils;

import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.SPUtils;

/**
 * Fixed H5 page addresses (agreement pages on the H5 host) and the clipboard white list.
 */
public class H5Constants {
    /**
     * Default H5 host, the same as the fallback H5_DOMAIN written by BaseConstants.getDomainFail
     * (the "bigfish.backend" setting puts the replacement backend's pages in its place).
     */
    public static final String H5_HOST = System.getProperty("bigfish.backend") == null
            ? "https://web.health-app.example" : System.getProperty("bigfish.backend") + "/h5";
    /**
     * 用户协议
     */
    public static final String EXTRA_REGISTER = H5_HOST + "/agreement/register.html";
    /**
     * 隐私政策
     */
    public static final String EXTRA_YINSI = H5_HOST + "/agreement/privacy.html";

    /**
     * True for text that is one of the app's own H5 links (default host or the stored H5_DOMAIN),
     * which the clipboard check leaves alone.
     */
    public static boolean isWhiteActivity(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return false;
        }
        String domain = SPUtils.get(BaseApps.getInstance(), "H5_DOMAIN");
        return txt.contains(H5_HOST) || (!TextUtils.isEmpty(domain) && txt.contains(domain));
    }

    /**
     * True for a page on the stored H5_DOMAIN's scheme, host and port.
     */
    public static boolean isOwnPage(String url) {
        Uri page = Uri.parse(TextUtils.isEmpty(url) ? "" : url);
        Uri own = Uri.parse(SPUtils.get(BaseApps.getInstance(), "H5_DOMAIN"));
        return page.getHost() != null && page.getHost().equalsIgnoreCase(own.getHost())
                && TextUtils.equals(page.getScheme(), own.getScheme()) && page.getPort() == own.getPort();
    }
}
