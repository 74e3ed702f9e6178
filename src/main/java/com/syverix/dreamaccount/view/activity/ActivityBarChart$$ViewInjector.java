/*
 * Binds the bar chart screen's views and listeners. inject looks up each required view in source,
 * casts it, and stores the toolbar and the list view on the target. It forwards list item clicks
 * and the checked changes of both radio buttons to the target's handler methods. reset clears only
 * the two stored view fields, and the listeners stay attached to their views.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class ActivityBarChart$$ViewInjector<T extends ActivityBarChart> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolbarActionbar'");
    target.mToolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'mToolbarActionbar'");
    // The list view lookup serves both the field and the item click binding, so the description
    // string names both for the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.activity_paichart_listview, "field 'mActivityPaichartListview' and method 'itemClic'");
    target.mActivityPaichartListview = finder.castView(view, R.id.activity_paichart_listview, "field 'mActivityPaichartListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position reaches the target; the parent, clicked view and row id are
          // dropped.
          target.itemClic(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_paichart_radio_income, "method 'checkIncome'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // This fires when the button is checked and also when it is unchecked, so the target
          // gets the new state and must ignore false itself.
          target.checkIncome(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_paichart_radio_expense, "method 'checkExpense'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.checkExpense(p1);
        }
      });
  }

  @Override public void reset(T target) {
    target.mToolbarActionbar = null;
    target.mActivityPaichartListview = null;
  }
}
