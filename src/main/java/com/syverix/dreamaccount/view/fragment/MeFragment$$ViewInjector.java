/*
 * Binds MeFragment's single RecyclerView field from the inflated view, throwing if the id is
 * absent, and reset clears it again when the fragment's view is destroyed.
 */
package com.syverix.dreamaccount.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class MeFragment$$ViewInjector<T extends MeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_me_rev, "field 'fragmentMeRev'");
    target.fragmentMeRev = finder.castView(view, R.id.fragment_me_rev, "field 'fragmentMeRev'");
  }

  @Override public void reset(T target) {
    target.fragmentMeRev = null;
  }
}
