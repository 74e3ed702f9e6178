// Stand-in for the Tencent XG push SDK's XGPushConfig: there is no push service, so no token.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }

    /**
     * An empty token, never null.
     */
    public static String getToken(Context context) {
        return "";
    }
}
