/*
 * Binds the footer holder's footLayout field to the view with id view_footerview under the source,
 * and fails if that view is absent; reset sets the field back to null.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class AdapterMe$FooterHolder$$ViewInjector<T extends AdapterMe.FooterHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_footerview, "field 'footLayout'");
    target.footLayout = finder.castView(view, R.id.view_footerview, "field 'footLayout'");
  }

  @Override public void reset(T target) {
    target.footLayout = null;
  }
}
