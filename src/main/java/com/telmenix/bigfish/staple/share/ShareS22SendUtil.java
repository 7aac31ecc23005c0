/*
 * Checks whether a given package is installed and, if it is, opens a named activity in it with the
 * share item serialized to JSON. The listener hears success before the activity starts, or error
 * when the package is missing.
 */
package com.telmenix.bigfish.staple.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.telmenix.bigfish.staple.listener.IHttpListener;
import com.telmenix.bigfish.staple.share.entity.ShareWxItem;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareS22SendUtil {

    /**
     * 判断是否安装了指定包名的应用
     */
    public static boolean hasS22App(String packageName) {
        try {
            PackageManager packageManager = BaseApps.getInstance().getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名
            // 从pinfo中将包名字逐一取出，压入pName list中
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName.trim();
                    pName.add(pn);
                }
                return pName.contains(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The listener is called without a null check, so callers must pass one.
     */
    public static void shareWxWeb(Activity activity, String packageName, String className, ShareWxItem resp, IHttpListener shareListener) {
        if (!hasS22App(packageName)) {
            shareListener.onError("");
            ToastUtils.show(activity,"您还没有安装微讯");
        } else {
            shareListener.onSuccess("");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName(packageName, className);
            Bundle bundle = new Bundle();
            // The whole item is serialized with fastjson under the key pushItem for the receiving
            // activity to read.
            bundle.putString("pushItem", JSON.toJSONString(resp));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
