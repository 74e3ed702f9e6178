/*
 * Binds the header row's avatar, nickname and container layout to the fields of
 * AdapterUserWishes.HeaderViewHolder. inject runs from the holder constructor, finding each
 * required id under source and casting it to the field's type. A layout missing any id therefore
 * fails when the holder is created rather than when it is bound. reset nulls the three fields.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AdapterUserWishes$HeaderViewHolder$$ViewInjector<T extends AdapterUserWishes.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
