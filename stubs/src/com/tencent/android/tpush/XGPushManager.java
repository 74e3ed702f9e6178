// Stand-in for the Tencent XG push SDK's XGPushManager: registers nothing and reports the failure.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String msg = "push service not available";
        // This fails before returning, whereas the SDK answers later, after its server replies.
        callback.onFail(msg, -1, msg);
    }
}
