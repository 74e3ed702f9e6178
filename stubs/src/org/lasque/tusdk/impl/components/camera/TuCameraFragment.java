// Stand-in for TuSDK's camera screen: a camera that sees nothing. It saves a plain grey PNG and
// hands its path to the delegate once, on the main thread.
package org.lasque.tusdk.impl.components.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TuCameraFragment extends TuFragment {

    private TuCameraFragmentDelegate delegate;

    public void setDelegate(TuCameraFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Nothing is shown, so there is nothing to close.
     */
    public void hubDismissRightNow() {
    }

    public void dismissActivityWithAnim() {
    }

    /**
     * Takes the picture into the app's cache folder; a failed write is reported as an error.
     */
    public void capture(Context context) {
        final File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            delegate.onComponentError(this, null, new Error(e));
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onTuCameraFragmentCaptured(TuCameraFragment.this,
                        new TuSdkResult(file.getAbsolutePath()));
            }
        });
    }

    public interface TuCameraFragmentDelegate {
        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);

        boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result);

        void onTuAlbumDemand(TuCameraFragment fragment);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }
}
