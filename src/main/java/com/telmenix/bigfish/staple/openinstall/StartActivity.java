/*
 * An entry activity that checks whether a launch carries a Umeng link (MobclickLink) and, if so,
 * stores invite and push data from it before moving on to SplashActivity. Links are only handled
 * once IS_FIRST_LOAD is true and the intent has a data URI; otherwise the launch goes straight to
 * initData. The shared umlinkAdapter receives link, install and error callbacks. onInstall keeps
 * install parameters in mInstall_params and re-handles the install URI, so onLink can process both
 * sets together. initData records each opened app version in VERSION_OPEN, then opens
 * SplashActivity, or finishes when this is not the task root.
 */
package com.telmenix.bigfish.staple.openinstall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.telmenix.bigfish.meshwork.bean.entity.item.UmJumpItem;
import com.telmenix.bigfish.staple.entity.VersionCode;
import com.telmenix.bigfish.ui.app.BaseApps;
import com.telmenix.bigfish.widget.base.JumpActivityUtil;
import com.telmenix.bigfish.widget.base.SPUtils;
import com.telmenix.bigfish.widget.base.VersionUtil;
import com.telmenix.bigfish.widget.base.lg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StartActivity extends AppCompatActivity {

    /**
     * Holds the install parameters saved by onInstall for the next onLink call to merge. It stays
     * null until an install callback brings a non-empty map.
     */
    private HashMap<String, String> mInstall_params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri init = getIntent().getData();
        boolean isCustomer = SPUtils.getBoolean(this, "IS_FIRST_LOAD");
        lg.e("OpenInstall", "111 isCustomer= " + isCustomer);
        // Deep links are only parsed after privacy has been accepted. Before that, the launch
        // continues normally and the link data is not handled.
        if (isCustomer) {
            if (init != null) {
                lg.d("mob", "-----data != null-----");
                // The SDK answers through umlinkAdapter, whose onLink and onError both end in
                // initData.
                MobclickLink.handleUMLinkURI(this, init, umlinkAdapter);
            } else {
                initData();
            }
        } else {
            initData();
        }
    }

    UMLinkListener umlinkAdapter = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query_params) {
            lg.d("OpenInstall", "-----onLink-----");
            if (!path.isEmpty()) {
                lg.d("OpenInstall", "path = " + path);
            }
            //参数不为空
            if (!query_params.isEmpty()) {
                Bundle data = new Bundle();
                UmJumpItem umJumpItem = new UmJumpItem();
                for (String key : query_params.keySet()) {
                    data.putString(key, query_params.get(key));
                    lg.d("OpenInstall", "key = " + key + " value = " + query_params.get(key));
                    // The invite code is persisted at once under INVITE_CODE, whether or not a
                    // push type is present.
                    if ("invite_code".equals(key)) {
                        lg.d("OpenInstall", "invite_code = " + query_params.get(key));
                        SPUtils.put(BaseApps.getInstance(), "INVITE_CODE", query_params.get(key));
                    }
                    if ("pushType".equals(key)) {
                        lg.d("OpenInstall", "pushType = " + query_params.get(key));
                        umJumpItem.setPushType(query_params.get(key));
                    }
                    if ("jumpUrl".equals(key)) {
                        lg.d("OpenInstall", "jumpUrl = " + query_params.get(key));
                        umJumpItem.setJumpUrl(query_params.get(key));
                    }
                }
                // UM_DATA is written as UmJumpItem JSON only when pushType is non-empty. A link
                // that carries only jumpUrl stores nothing there.
                if (umJumpItem.getPushType() != null && !TextUtils.isEmpty(umJumpItem.getPushType())) {
                    SPUtils.put(BaseApps.getInstance(), "UM_DATA", JSON.toJSONString(umJumpItem));
                }
            }

            //新装参数不为空
            if (mInstall_params != null && !mInstall_params.isEmpty()) {
                Bundle data = new Bundle();
                UmJumpItem umJumpItem = new UmJumpItem();
                for (String key : mInstall_params.keySet()) {
                    data.putString(key, mInstall_params.get(key));
                    lg.d("OpenInstall", "key1 = " + key + " value = " + mInstall_params.get(key));
                    if ("invite_code".equals(key)) {
                        lg.d("OpenInstall", "invite_code1 = " + mInstall_params.get(key));
                        SPUtils.put(BaseApps.getInstance(), "INVITE_CODE", mInstall_params.get(key));
                    }
                    if ("pushType".equals(key)) {
                        lg.d("OpenInstall", "pushType1 = " + mInstall_params.get(key));
                        umJumpItem.setPushType(mInstall_params.get(key));
                    }
                    if ("jumpUrl".equals(key)) {
                        lg.d("OpenInstall", "jumpUrl1 = " + mInstall_params.get(key));
                        umJumpItem.setJumpUrl(mInstall_params.get(key));
                    }
                }
                if (umJumpItem.getPushType() != null && !TextUtils.isEmpty(umJumpItem.getPushType())) {
                    SPUtils.put(BaseApps.getInstance(), "UM_DATA", JSON.toJSONString(umJumpItem));
                }
            }

            // Navigation continues only after both parameter sets have been stored, so later
            // screens can read them from SPUtils.
            initData();
        }

        @Override
        public void onInstall(HashMap<String, String> install_params, Uri uri) {
            lg.d("OpenInstall", "-----onInstall-----" + uri.toString());
            // The callback counts as unmatched only when both the parameter map and the URI string
            // are empty.
            if (install_params.isEmpty() && uri.toString().isEmpty()) {
                lg.d("OpenInstall", "-----onInstall 没有匹配到新装参数-----");
            } else {
                if (!install_params.isEmpty()) {
                    lg.d("OpenInstall", "-----onInstall 新装参数-----");
                    // The parameters are kept rather than processed here, so that the onLink
                    // triggered below can merge them with the link query.
                    mInstall_params = install_params;
                }

                if (!uri.toString().isEmpty()) {
                    // Feeding the install URI back to the SDK routes into onLink, which then
                    // merges mInstall_params and calls initData.
                    MobclickLink.handleUMLinkURI(StartActivity.this, uri, umlinkAdapter);
                }
            }
            // The flag is set on every install callback, whether or not anything matched.
            SPUtils.putBoolean(BaseApps.getInstance(), "KEY_HAS_GET_INSTALLPARAMS", true);
        }

        @Override
        public void onError(String error) {
            lg.d("OpenInstall", "-----error-----");
            initData();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the original launch intent here, so the new intent's data is
        // read directly; otherwise this mirrors onCreate.
        Uri init = intent.getData();
        boolean isCustomer = SPUtils.getBoolean(this, "IS_FIRST_LOAD");
        lg.e("OpenInstall", "111 isCustomer= " + isCustomer);
        if (isCustomer) {
            if (init != null) {
                lg.d("mob", "-----data != null-----");
                MobclickLink.handleUMLinkURI(this, init, umlinkAdapter);
            } else {
                initData();
            }
        } else {
            initData();
        }
    }

    /**
     * 记录已打开过的版本，然后进入启动页
     */
    private void initData() {

        lg.e("OpenInstall", "OpenInstallActivity isTaskRoot()= " + isTaskRoot());
        try {
            // A launch that lands on top of an existing task finishes here instead of opening a
            // second splash screen.
            if (isTaskRoot()) {
                String versionOpen = SPUtils.get(this, "VERSION_OPEN");
                boolean firstEnter = false;
                // On the first recorded open, the list starts with only the current version.
                if (TextUtils.isEmpty(versionOpen)) {
                    List<String> item = new ArrayList<>();
                    item.add(VersionUtil.getVersion(BaseApps.getInstance()));
                    VersionCode versionCode = new VersionCode();
                    versionCode.setVersion(item);
                    SPUtils.put(this, "VERSION_OPEN", JSON.toJSONString(versionCode));
                    firstEnter = true;
                } else {
                    VersionCode versionCode = JSONObject.parseObject(versionOpen, VersionCode.class);
                    if (versionCode != null) {
                        boolean jump = false;
                        String entryVersion = VersionUtil.getVersion(BaseApps.getInstance());
                        for (int i = 0; i < versionCode.getVersion().size(); i++) {
                            String version = versionCode.getVersion().get(i);
                            // Matching uses contains, not equality. For example, a stored "1.2.10"
                            // contains "1.2.1", so opening 1.2.1 after it counts as already seen.
                            if (version.contains(entryVersion)) {
                                jump = true;
                            }
                        }
                        // An unseen version is appended, so the list grows by one entry for each
                        // distinct version opened.
                        if (!jump) {
                            List<String> item1 = versionCode.getVersion();
                            item1.add(entryVersion);
                            versionCode.setVersion(item1);
                            SPUtils.put(this, "VERSION_OPEN", JSON.toJSONString(versionCode));
                            firstEnter = true;
                        }
                    }
                }
                // firstEnter is only logged; it does not change where the launch goes.
                lg.e("OpenInstall", "111 firstEnter= " + firstEnter);
                JumpActivityUtil.startActivityFinish(this, SplashActivity.class);
            } else {
                //不是任务栈的根界面时直接关闭
                finish();
            }
        } catch (Exception e) {
            // Any exception, such as malformed VERSION_OPEN JSON rejected by fastjson, is only
            // logged. If it occurs before the jump, the activity neither navigates nor finishes.
            lg.d("OpenInstall e = " + e.getLocalizedMessage());
        }
    }

}
