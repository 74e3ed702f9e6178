/*
 * Binds the comment list screen's six views into the target activity's fields and wires the
 * empty-state button to open the comment writer. inject looks up each id in source through the
 * finder, casts the found view into the matching field, and attaches one click handler. reset
 * nulls the same six fields so the target no longer holds the views.
 */
package com.syverix.dreamaccount.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class ActivityCommentList$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityCommentList> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so Butter Knife throws when the layout lacks the id, and the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_comment_listview, "field 'activityCommentListview'");
    target.activityCommentListview = finder.castView(view, R.id.activity_comment_listview, "field 'activityCommentListview'");
    view = finder.findRequiredView(source, R.id.view_empty_text, "field 'viewEmptyText'");
    target.viewEmptyText = finder.castView(view, R.id.view_empty_text, "field 'viewEmptyText'");
    // This view is used twice, once cast into viewEmptyBtn and once given the click handler, so
    // the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.view_empty_btn, "field 'viewEmptyBtn' and method 'goCommentWrite'");
    target.viewEmptyBtn = finder.castView(view, R.id.view_empty_btn, "field 'viewEmptyBtn'");
    // DebouncingOnClickListener passes accepted clicks on to doClick, which calls goCommentWrite
    // on the target captured as final for this listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.goCommentWrite();
        }
      });
    view = finder.findRequiredView(source, R.id.view_empty_text_lay, "field 'viewEmptyTextLay'");
    target.viewEmptyTextLay = finder.castView(view, R.id.view_empty_text_lay, "field 'viewEmptyTextLay'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
  }

  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activityCommentListview = null;
    target.viewEmptyText = null;
    target.viewEmptyBtn = null;
    target.viewEmptyTextLay = null;
    target.viewLoading = null;
  }
}
