// Stand-in for TuSDK's album component: lets the user choose one of the image files in the
// device's pictures folder from a plain list dialog. The chosen path goes to the delegate once,
// on the main thread; a cancel hands on nothing.
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TuAlbumComponent {

    private final Activity activity;
    private final TuSdkComponent.TuSdkComponentDelegate delegate;

    public TuAlbumComponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    /**
     * The plain list has no options: the component stands for its own options.
     */
    public TuAlbumComponent componentOption() {
        return this;
    }

    public TuAlbumComponent albumListOption() {
        return this;
    }

    public void setDisableAutoSkipToPhotoList(boolean disable) {
    }

    /**
     * The list dialog closes on every choice anyway.
     */
    public TuAlbumComponent setAutoDismissWhenCompleted(boolean dismiss) {
        return this;
    }

    public void showComponent() {
        final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        List<String> names = new ArrayList<>();
        String[] files = dir.list();
        if (files != null) {
            for (String name : files) {
                if (name.toLowerCase(Locale.US).matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                    names.add(name);
                }
            }
        }
        Collections.sort(names);
        final String[] items = names.toArray(new String[names.size()]);
        new AlertDialog.Builder(activity).setTitle(dir.getName())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String path = new File(dir, items[which]).getAbsolutePath();
                        delegate.onComponentFinished(new TuSdkResult(path), null, null);
                    }
                }).show();
    }
}
