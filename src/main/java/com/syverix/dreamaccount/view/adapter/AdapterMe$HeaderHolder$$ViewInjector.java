/*
 * Fills the header holder's avatar, nickname and header layout fields from the views with matching
 * ids under the source. Each view is looked up as required, so a missing id fails with the field's
 * name, and is then cast to its field's type. reset nulls all three fields so the holder no longer
 * refers to those views.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class AdapterMe$HeaderHolder$$ViewInjector<T extends AdapterMe.HeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_userinfo_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.activity_userinfo_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_uname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.activity_userinfo_uname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.view_header_lay, "field 'headerLay'");
    target.headerLay = finder.castView(view, R.id.view_header_lay, "field 'headerLay'");
  }

  @Override public void reset(T target) {
    target.avatarImg = null;
    target.nickName = null;
    target.headerLay = null;
  }
}
