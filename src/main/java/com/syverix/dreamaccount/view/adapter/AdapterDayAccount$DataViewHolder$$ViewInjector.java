/*
 * Binds a day-account row's layout, amount text, letter badge, name and description views onto an
 * AdapterDayAccount.DataViewHolder through ButterKnife's finder; reset clears all five fields.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class AdapterDayAccount$DataViewHolder$$ViewInjector<T extends com.syverix.dreamaccount.view.adapter.AdapterDayAccount.DataViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_day_account_lay, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_day_account_lay, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_fragment_account_amount, "field 'amountTxt'");
    target.amountTxt = finder.castView(view, R.id.item_fragment_account_amount, "field 'amountTxt'");
    // The typeTxt field is bound to the view with id item_fragment_account_date, which the adapter
    // uses as the income or expense badge.
    view = finder.findRequiredView(source, R.id.item_fragment_account_date, "field 'typeTxt'");
    target.typeTxt = finder.castView(view, R.id.item_fragment_account_date, "field 'typeTxt'");
    view = finder.findRequiredView(source, R.id.item_fragment_account_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.item_fragment_account_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.item_fragment_account_des, "field 'desText'");
    target.desText = finder.castView(view, R.id.item_fragment_account_des, "field 'desText'");
  }

  /**
   * Clears each reference stored by inject, leaving the row views themselves unchanged.
   */
  @Override public void reset(T target) {
    target.layout = null;
    target.amountTxt = null;
    target.typeTxt = null;
    target.nameText = null;
    target.desText = null;
  }
}
