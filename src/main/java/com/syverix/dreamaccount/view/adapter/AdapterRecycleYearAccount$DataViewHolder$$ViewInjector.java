/*
 * Binds the five views of a year-summary row to the matching fields of
 * AdapterRecycleYearAccount.DataViewHolder. The holder's constructor triggers inject, which finds
 * each id under source and casts the view into its field. reset nulls the same fields so the
 * holder stops referencing the views.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AdapterRecycleYearAccount$DataViewHolder$$ViewInjector<T extends AdapterRecycleYearAccount.DataViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, and the quoted field name only labels
    // that error. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.item_year_date, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.item_year_date, "field 'dateText'");

    view = finder.findRequiredView(source, R.id.item_year_balance, "field 'balanceText'");
    target.balanceText = finder.castView(view, R.id.item_year_balance, "field 'balanceText'");

    view = finder.findRequiredView(source, R.id.item_year_income, "field 'incomeText'");
    target.incomeText = finder.castView(view, R.id.item_year_income, "field 'incomeText'");

    view = finder.findRequiredView(source, R.id.item_year_expense, "field 'expenseText'");
    target.expenseText = finder.castView(view, R.id.item_year_expense, "field 'expenseText'");

    view = finder.findRequiredView(source, R.id.item_year_lay, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_year_lay, "field 'layout'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.dateText = null;
    target.balanceText = null;
    target.incomeText = null;
    target.expenseText = null;
    target.layout = null;
  }
}
