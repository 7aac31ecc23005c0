// Stand-in for the UMeng push SDK (com.umeng.message), not served in the version the app is written against: the registration callback.
package com.umeng.message.api;

/** Result of PushAgent.register. */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
