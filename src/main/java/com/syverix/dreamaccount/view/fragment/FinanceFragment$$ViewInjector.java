/*
 * Binds FinanceFragment's views: inject finds each required view by id in the source, casts it
 * into the matching field of the target and attaches two debounced click handlers, and reset
 * clears those fields. FinanceFragment calls them from onCreateView and onDestroyView, so the
 * fields are non-null only between the two calls.
 */
package com.syverix.dreamaccount.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class FinanceFragment$$ViewInjector<T extends FinanceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, using the quoted text to name the field, so a
    // layout without any of these ids fails here.
    view = finder.findRequiredView(source, R.id.fragment_finance_total, "field 'fragmentFinanceTotal'");
    target.fragmentFinanceTotal = finder.castView(view, R.id.fragment_finance_total, "field 'fragmentFinanceTotal'");
    view = finder.findRequiredView(source, R.id.fragment_finance_total_income, "field 'fragmentFinanceTotalIncome'");
    target.fragmentFinanceTotalIncome = finder.castView(view, R.id.fragment_finance_total_income, "field 'fragmentFinanceTotalIncome'");
    view = finder.findRequiredView(source, R.id.fragment_finance_total_expense, "field 'fragmentFinanceTotalExpense'");
    target.fragmentFinanceTotalExpense = finder.castView(view, R.id.fragment_finance_total_expense, "field 'fragmentFinanceTotalExpense'");
    view = finder.findRequiredView(source, R.id.fragment_finance_month, "field 'fragmentFinanceMonth'");
    target.fragmentFinanceMonth = finder.castView(view, R.id.fragment_finance_month, "field 'fragmentFinanceMonth'");
    view = finder.findRequiredView(source, R.id.fragment_finance_month_lay, "field 'fragmentFinanceMonthLay' and method 'goMonth'");
    target.fragmentFinanceMonthLay = finder.castView(view, R.id.fragment_finance_month_lay, "field 'fragmentFinanceMonthLay'");
    // The debouncing listener drops a click arriving while an earlier one is still pending, so a
    // double tap opens the month list once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goMonth();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_finance_month_income, "field 'fragmentFinanceMonthIncome'");
    target.fragmentFinanceMonthIncome = finder.castView(view, R.id.fragment_finance_month_income, "field 'fragmentFinanceMonthIncome'");
    view = finder.findRequiredView(source, R.id.fragment_finance_month_expense, "field 'fragmentFinanceMonthExpense'");
    target.fragmentFinanceMonthExpense = finder.castView(view, R.id.fragment_finance_month_expense, "field 'fragmentFinanceMonthExpense'");
    // The total layout has no field, only the goTotal click, so it is looked up but never cast or
    // stored.
    view = finder.findRequiredView(source, R.id.fragment_finance_total_lay, "method 'goTotal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goTotal();
        }
      });
  }

  /**
   * Clears the seven injected fields; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.fragmentFinanceTotal = null;
    target.fragmentFinanceTotalIncome = null;
    target.fragmentFinanceTotalExpense = null;
    target.fragmentFinanceMonth = null;
    target.fragmentFinanceMonthLay = null;
    target.fragmentFinanceMonthIncome = null;
    target.fragmentFinanceMonthExpense = null;
  }
}
