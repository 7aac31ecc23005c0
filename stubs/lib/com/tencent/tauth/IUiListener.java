// Stand-in for the QQ SDK (com.tencent.tauth), not served here: the callback interface of QQ calls.
package com.tencent.tauth;

/** Result callback of a QQ call. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
