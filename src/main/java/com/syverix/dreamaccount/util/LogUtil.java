/*
 * Writes error logs, using one default tag unless a tag is given.
 */
package com.syverix.dreamaccount.util;

import android.util.Log;

/**
 * 日志；null消息按"null"输出
 */
public class LogUtil {
    private static final String TAG = "DreamAccount";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
