/*
 * Binds WayFragment's RecyclerView and SwipeRefreshLayout fields from the inflated view, failing
 * with an error naming the field if either id is missing; reset sets both back to null, which
 * WayFragment's handler checks before touching the refresh widget.
 */
package com.syverix.dreamaccount.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class WayFragment$$ViewInjector<T extends WayFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_way_rev, "field 'fragmentWayRev'");
    target.fragmentWayRev = finder.castView(view, R.id.fragment_way_rev, "field 'fragmentWayRev'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
  }

  @Override public void reset(T target) {
    target.fragmentWayRev = null;
    target.swipeRefreshWidget = null;
  }
}
