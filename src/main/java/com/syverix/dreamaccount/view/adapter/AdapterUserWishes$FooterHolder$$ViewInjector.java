/*
 * Binds the footer row's layout to FooterHolder.footLayout when that holder is built, failing if
 * the layout lacks the id. reset clears the field. AdapterUserWishes toggles this layout's
 * visibility to show loading.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AdapterUserWishes$FooterHolder$$ViewInjector<T extends AdapterUserWishes.FooterHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_footerview, "field 'footLayout'");
    target.footLayout = finder.castView(view, R.id.view_footerview, "field 'footLayout'");
  }

  @Override public void reset(T target) {
    target.footLayout = null;
  }
}
