/*
 * Binds the toolbar and list view of the goal detail screen from the view hierarchy into its
 * fields, failing when either view is absent, and clears both again on reset.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class ActivityGoalDetail$$ViewInjector<T extends ActivityGoalDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_goal_detail_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.activity_goal_detail_listview, "field 'listView'");
  }

  /**
   * Nulls both bound views so the target keeps no references to them after unbinding.
   */
  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.listView = null;
  }
}
