// Stand-in for TuSDK's TuSdkHelperComponent: presents the camera, which takes its picture at once.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

public class TuSdkHelperComponent {

    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    /**
     * The camera is the only screen ever presented.
     */
    public void presentModalNavigationActivity(TuFragment fragment, boolean animated) {
        ((TuCameraFragment) fragment).capture(activity);
    }
}
