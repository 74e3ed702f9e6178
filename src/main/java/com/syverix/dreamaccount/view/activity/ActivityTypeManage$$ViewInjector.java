/*
 * Binds ActivityTypeManage's toolbar and its income and expense flow layouts by id, and wires the
 * two add buttons to addTypeIncome and addTypeExpense. Every lookup is required, so a layout
 * lacking any of these ids fails during inject rather than later.
 */
package com.syverix.dreamaccount.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

import org.apmem.tools.layouts.FlowLayout;

public class ActivityTypeManage$$ViewInjector<T extends ActivityTypeManage> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolbarActionbar'");
    target.mToolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'mToolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_type_manage_income, "field 'incomeFlowLayout'");
    target.incomeFlowLayout = finder.castView(view, R.id.activity_type_manage_income, "field 'incomeFlowLayout'");
    view = finder.findRequiredView(source, R.id.activity_type_manage_expense, "field 'expenseFlowLayout'");
    target.expenseFlowLayout = finder.castView(view, R.id.activity_type_manage_expense, "field 'expenseFlowLayout'");
    view = finder.findRequiredView(source, R.id.activity_type_manage_add_income, "method 'addTypeIncome'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls addTypeIncome once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addTypeIncome();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_type_manage_add_expense, "method 'addTypeExpense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addTypeExpense();
        }
      });
  }

  /**
   * Clears the three fields only; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mToolbarActionbar = null;
    target.incomeFlowLayout = null;
    target.expenseFlowLayout = null;
  }
}
