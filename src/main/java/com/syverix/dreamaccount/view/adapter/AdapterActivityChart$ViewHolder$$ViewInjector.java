/*
 * Binds a chart row's progress bar and two text views from a row view onto an
 * AdapterActivityChart.ViewHolder through ButterKnife's finder; reset clears the same three
 * fields.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class AdapterActivityChart$ViewHolder$$ViewInjector<T extends com.syverix.dreamaccount.view.adapter.AdapterActivityChart.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_chart_progress, "field 'iconRoundCornerProgressBar'");
    target.iconRoundCornerProgressBar = finder.castView(view, R.id.item_chart_progress, "field 'iconRoundCornerProgressBar'");
    view = finder.findRequiredView(source, R.id.item_chart_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.item_chart_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.item_chart_amount_text, "field 'amountText'");
    target.amountText = finder.castView(view, R.id.item_chart_amount_text, "field 'amountText'");
  }

  /**
   * Clears the three references stored by inject.
   */
  @Override public void reset(T target) {
    target.iconRoundCornerProgressBar = null;
    target.nameText = null;
    target.amountText = null;
  }
}
