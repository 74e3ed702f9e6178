/*
 * Binds the toolbar and the RecyclerView of ActivityUserWishes to that activity's fields by view
 * id, and nulls both fields again on reset.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class ActivityUserWishes$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityUserWishes> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView looks the id up in source and reports the quoted field name if it is not
    // found, and castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_user_wishes_rv, "field 'activityUserWishesRv'");
    target.activityUserWishesRv = finder.castView(view, R.id.activity_user_wishes_rv, "field 'activityUserWishesRv'");
  }

  /**
   * Clears both view references so the target no longer holds them.
   */
  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activityUserWishesRv = null;
  }
}
