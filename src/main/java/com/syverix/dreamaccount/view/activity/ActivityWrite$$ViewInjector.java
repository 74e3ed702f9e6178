/*
 * Binds the six views of ActivityWrite by id: the toolbar, the title, the numeric input and its
 * hint label, the numeric layout, and the text input; reset nulls all six.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class ActivityWrite$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityWrite> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found by id in source and cast to its declared type, and a missing id or wrong
    // view type is reported with the quoted field name.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_write_title, "field 'activityWriteTitle'");
    target.activityWriteTitle = finder.castView(view, R.id.activity_write_title, "field 'activityWriteTitle'");
    view = finder.findRequiredView(source, R.id.activity_write_num_input, "field 'activityWriteNumInput'");
    target.activityWriteNumInput = finder.castView(view, R.id.activity_write_num_input, "field 'activityWriteNumInput'");
    view = finder.findRequiredView(source, R.id.activity_write_num_hint, "field 'numHint'");
    target.numHint = finder.castView(view, R.id.activity_write_num_hint, "field 'numHint'");
    // This layout is what ActivityWrite shows or hides as a whole to switch into numeric mode.
    view = finder.findRequiredView(source, R.id.activity_write_num_lay, "field 'numLay'");
    target.numLay = finder.castView(view, R.id.activity_write_num_lay, "field 'numLay'");
    view = finder.findRequiredView(source, R.id.activity_write_text_input, "field 'textInput'");
    target.textInput = finder.castView(view, R.id.activity_write_text_input, "field 'textInput'");
  }

  /**
   * Nulls every bound view so the target no longer holds them.
   */
  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activityWriteTitle = null;
    target.activityWriteNumInput = null;
    target.numHint = null;
    target.numLay = null;
    target.textInput = null;
  }
}
