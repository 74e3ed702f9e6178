// Stand-in for TuSDK's TLog: formats the message and writes it to the debug log.
package org.lasque.tusdk.core.utils;

import android.util.Log;

public class TLog {

    public static void d(String format, Object... args) {
        Log.d("TLog", String.format(format, args));
    }
}
