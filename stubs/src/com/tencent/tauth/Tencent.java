// Stand-in for the Tencent QQ Connect SDK's Tencent: the QQ sign-in is not available, so every
// login answers that it was cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Answers at once that the user cancelled the sign-in.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        // This answers synchronously, while the SDK answers after its sign-in screen.
        listener.onCancel();
    }

    public QQToken getQQToken() {
        return new QQToken();
    }
}
