/*
 * Opens the TuSdk album picker for an activity. When a photo is picked, it opens the multi-edit
 * component on the result and hands the image path to a TuSdkInterface listener. showAlbum must
 * run first, since it stores the activity that the finish callback later passes to the editor.
 */
package com.syverix.dreamaccount.tusdk;

import android.app.Activity;

import com.syverix.dreamaccount.util.LogUtil;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuAlbumComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class AlbumComponent implements TuSdkComponent.TuSdkComponentDelegate {

    private TuSdkInterface tuSdkInterface;

    public AlbumComponent(TuSdkInterface tuSdkInterface) {
        this.tuSdkInterface = tuSdkInterface;
    }

    /**
     * Set only by showAlbum and null until then; onComponentFinished passes it on to the editor.
     */
    private Activity activity;
    public void showAlbum(Activity activity){
        // A null activity does nothing and leaves any stored activity unchanged.
        if(activity!=null){
            this.activity=activity;
            TuAlbumComponent tuAlbumComponent=
                    TuSdkGeeV1.albumCommponent(activity,this);
            //关闭“自动跳过相册列表显示图片列表”
            tuAlbumComponent.componentOption().albumListOption()
                    .setDisableAutoSkipToPhotoList(true);
            // Auto-dismiss closes the album screen once it completes with a result.
            tuAlbumComponent.setAutoDismissWhenCompleted(true).showComponent();
        }
    }

    /**
     * The editor is opened before the image path is handed on; an error or a result with no
     * imageSqlInfo hands on nothing.
     */
    @Override
    public void onComponentFinished(TuSdkResult tuSdkResult, Error error, TuFragment tuFragment) {
        if (error != null || tuSdkResult == null || tuSdkResult.imageSqlInfo == null) {
            return;
        }

        EditMultipleComponent editMultipleComponent = new EditMultipleComponent();
        editMultipleComponent.openEditMultiple(activity, tuSdkResult, null, tuFragment, tuSdkInterface);
        // The listener may be null, in which case the path is only logged.
        if (tuSdkInterface != null) {
            tuSdkInterface.successTakeImage(tuSdkResult.imageSqlInfo.path);
        }
        LogUtil.e(tuSdkResult.imageSqlInfo.path);
    }
}
