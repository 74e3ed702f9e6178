package com.syverix.dreamaccount.tusdk;

import android.app.Activity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

/**
 * The editing step after a photo is taken or picked. The TuSDK stand-in has no editor, so the
 * image stays as it is: CameraComponent and AlbumComponent already hand its path to the
 * TuSdkInterface themselves, and handing it on again here would deliver it twice.
 */
public class EditMultipleComponent {

    /**
     * Every argument is ignored, including error, so a failed capture is not reported from here.
     */
    public void openEditMultiple(Activity activity, TuSdkResult result, Error error,
                                 TuFragment lastFragment, TuSdkInterface tuSdkInterface) {
    }
}
