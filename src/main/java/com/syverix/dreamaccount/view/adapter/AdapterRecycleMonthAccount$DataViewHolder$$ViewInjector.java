/*
 * Attaches the five view fields of the month summary row holder to their child views in a row, and
 * clears them again. inject finds each id as a required view and casts it to the field's type.
 * reset nulls the same five fields.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class AdapterRecycleMonthAccount$DataViewHolder$$ViewInjector<T extends com.syverix.dreamaccount.view.adapter.AdapterRecycleMonthAccount.DataViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A row without any one of these ids fails at once. The quoted field name only labels that
   * failure.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_month_lay, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_month_lay, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_month_date, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.item_month_date, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.item_month_balance, "field 'balanceText'");
    target.balanceText = finder.castView(view, R.id.item_month_balance, "field 'balanceText'");
    view = finder.findRequiredView(source, R.id.item_month_income, "field 'incomeText'");
    target.incomeText = finder.castView(view, R.id.item_month_income, "field 'incomeText'");
    view = finder.findRequiredView(source, R.id.item_month_expense, "field 'expenseText'");
    target.expenseText = finder.castView(view, R.id.item_month_expense, "field 'expenseText'");
  }

  /**
   * Drops each reference that inject stored, so the holder stops pointing at the row's views.
   */
  @Override public void reset(T target) {
    target.layout = null;
    target.dateText = null;
    target.balanceText = null;
    target.incomeText = null;
    target.expenseText = null;
  }
}
