/*
 * Binds the five views of ActivityAddInfo's layout to its package-visible fields and clears them
 * again. ButterKnife.inject(this) in the activity drives inject, which looks up each view by
 * resource id in the source and then casts it to the field's type. That call must come after
 * setContentView so that the views exist. reset sets the same five fields back to null so the
 * target stops holding the views.
 */
package com.syverix.dreamaccount.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class ActivityAddInfo$$ViewInjector<T extends ActivityAddInfo> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the field in that error; castView uses the same text if the view has the wrong type.
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = finder.findRequiredView(source, R.id.activity_add_info_edit, "field 'activityAddInfoEdit'");
        target.activityAddInfoEdit = finder.castView(view, R.id.activity_add_info_edit, "field 'activityAddInfoEdit'");
        view = finder.findRequiredView(source, R.id.activity_add_info_photos_lay, "field 'activityAddInfoPhotosLay'");
        target.activityAddInfoPhotosLay = finder.castView(view, R.id.activity_add_info_photos_lay, "field 'activityAddInfoPhotosLay'");
        view = finder.findRequiredView(source, R.id.activity_add_info_open, "field 'activityAddInfoOpen'");
        target.activityAddInfoOpen = finder.castView(view, R.id.activity_add_info_open, "field 'activityAddInfoOpen'");
        view = finder.findRequiredView(source, R.id.activity_add_info_pic_count, "field 'picCountTxt'");
        target.picCountTxt = finder.castView(view, R.id.activity_add_info_pic_count, "field 'picCountTxt'");
    }

    @Override public void reset(T target) {
        target.toolbarActionbar = null;
        target.activityAddInfoEdit = null;
        target.activityAddInfoPhotosLay = null;
        target.activityAddInfoOpen = null;
        target.picCountTxt = null;
    }
}
