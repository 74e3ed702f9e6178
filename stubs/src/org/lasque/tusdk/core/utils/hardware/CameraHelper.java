// Stand-in for TuSDK's CameraHelper: the stand-in camera is always there.
package org.lasque.tusdk.core.utils.hardware;

import android.app.Activity;

public class CameraHelper {

    /**
     * Never shows an alert: returns false, the camera is supported.
     */
    public static boolean showAlertIfNotSupportCamera(Activity activity) {
        return false;
    }
}
