/*
 * Binds the two view fields of ActivitySetPwd to the views found by id in the source, and clears
 * them again on reset. The quoted descriptions name the field in any error the finder raises.
 */
package com.syverix.dreamaccount.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class ActivitySetPwd$$ViewInjector<T extends ActivitySetPwd> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_set_pwd_view, "field 'activitySetPwdView'");
    target.activitySetPwdView = finder.castView(view, R.id.activity_set_pwd_view, "field 'activitySetPwdView'");
  }

  /**
   * Nulls only the view references, so the target must be injected again before they are used.
   */
  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activitySetPwdView = null;
  }
}
