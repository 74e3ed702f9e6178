/*
 * Binds the backup file screen's toolbar, list and empty text into the target activity's fields,
 * casting each view the finder finds; reset nulls those three fields. No click handlers are wired
 * here.
 */
package com.syverix.dreamaccount.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class ActivityDataFileList$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityDataFileList> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes injection throw before
    // the field is set.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_data_file_listview, "field 'activityDataFileListview'");
    target.activityDataFileListview = finder.castView(view, R.id.activity_data_file_listview, "field 'activityDataFileListview'");
    view = finder.findRequiredView(source, R.id.view_empty_text, "field 'viewEmptyText'");
    target.viewEmptyText = finder.castView(view, R.id.view_empty_text, "field 'viewEmptyText'");
  }

  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activityDataFileListview = null;
    target.viewEmptyText = null;
  }
}
