// Stand-in for the Tencent QQ Connect SDK's IUiListener: the answer to a sign-in or profile request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
