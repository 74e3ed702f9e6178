/*
 * Shows a titled list dialog of image sources from R.array.photo_picker. Depending on the row
 * tapped, it starts the camera or the album component, and both report to the same TuSdkInterface.
 */
package com.syverix.dreamaccount.tusdk;

import android.app.Activity;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.widget.dialog.ListDialog;
import com.syverix.dreamaccount.widget.dialog.OnDialogItemClickListener;

/**
 * <p>Title:ImagePickDialog</p>
 * <p>Description: 图片选择框</p>
 */
public class ImagePickDialog {


    public void showDialog(final Activity activity, final TuSdkInterface tuSdkInterface) {
        String[] item = activity.getResources().getStringArray(R.array.photo_picker);
        String title = activity.getString(R.string.string_add_pic);
        ListDialog listDialog = new ListDialog(activity, title, item, null, null, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Row 0 opens the camera and every other row opens the album, so the camera entry
                // must stay first in the string array.
                if (position == 0) {
                    CameraComponent cameraComponent = new CameraComponent(tuSdkInterface);
                    cameraComponent.showCamera(activity);
                } else {

                    AlbumComponent albumComponent = new AlbumComponent(tuSdkInterface);
                    albumComponent.showAlbum(activity);
                }
            }
        });
        listDialog.show();
    }
}
