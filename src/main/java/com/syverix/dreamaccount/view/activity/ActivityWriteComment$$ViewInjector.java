/*
 * Binds the comment screen's three views onto an ActivityWriteComment and forwards edits of the
 * input box to its onTextChange. inject looks up each id under source through ButterKnife's
 * finder, casts the view and stores it in the matching target field; reset clears the same three
 * fields.
 */
package com.syverix.dreamaccount.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class ActivityWriteComment$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityWriteComment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    // The description names both the field and the method, so an error from a missing input view
    // covers both uses of it.
    view = finder.findRequiredView(source, R.id.activity_comment_input, "field 'activityCommentInput' and method 'onTextChange'");
    target.activityCommentInput = finder.castView(view, R.id.activity_comment_input, "field 'activityCommentInput'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.activity_comment_char_left_count, "field 'activityCommentCharLeftCount'");
    target.activityCommentCharLeftCount = finder.castView(view, R.id.activity_comment_char_left_count, "field 'activityCommentCharLeftCount'");
  }

  /**
   * Only the field references are cleared; the TextWatcher added in inject stays attached to the
   * input view.
   */
  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activityCommentInput = null;
    target.activityCommentCharLeftCount = null;
  }
}
