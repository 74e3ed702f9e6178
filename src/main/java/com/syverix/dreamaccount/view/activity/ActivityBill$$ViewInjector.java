/*
 * Binds the bill editing screen. inject finds each required view in source, casts it, and stores
 * twelve view fields on the target. It attaches debouncing click listeners to six views, and each
 * one calls one target handler: amount, time, classify, type, summary or ok. reset clears the same
 * twelve fields but leaves the listeners on their views.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class ActivityBill$$ViewInjector<T extends ActivityBill> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the description string if its id is missing from the
    // layout, so every view listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_new_account_set_time, "field 'activityNewAccountSetTime'");
    target.activityNewAccountSetTime = finder.castView(view, R.id.activity_new_account_set_time, "field 'activityNewAccountSetTime'");
    view = finder.findRequiredView(source, R.id.activity_new_account_classify, "field 'activityNewAccountClassify'");
    target.activityNewAccountClassify = finder.castView(view, R.id.activity_new_account_classify, "field 'activityNewAccountClassify'");
    view = finder.findRequiredView(source, R.id.activity_new_account_type_hint, "field 'activityNewAccountTypeHint'");
    target.activityNewAccountTypeHint = finder.castView(view, R.id.activity_new_account_type_hint, "field 'activityNewAccountTypeHint'");
    view = finder.findRequiredView(source, R.id.activity_new_account_type, "field 'activityNewAccountType'");
    target.activityNewAccountType = finder.castView(view, R.id.activity_new_account_type, "field 'activityNewAccountType'");
    view = finder.findRequiredView(source, R.id.activity_new_account_amount_hint, "field 'activityNewAccountAmountHint'");
    target.activityNewAccountAmountHint = finder.castView(view, R.id.activity_new_account_amount_hint, "field 'activityNewAccountAmountHint'");
    view = finder.findRequiredView(source, R.id.activity_new_account_amount, "field 'activityNewAccountAmount'");
    target.activityNewAccountAmount = finder.castView(view, R.id.activity_new_account_amount, "field 'activityNewAccountAmount'");
    // The amount row is both a stored field and a click target, so one lookup serves both and its
    // description names both.
    view = finder.findRequiredView(source, R.id.activity_new_account_amount_lay, "field 'activityNewAccountAmountLay' and method 'setAccountAmount'");
    target.activityNewAccountAmountLay = finder.castView(view, R.id.activity_new_account_amount_lay, "field 'activityNewAccountAmountLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setAccountAmount();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_account_summery_hint, "field 'activityNewAccountSummeryHint'");
    target.activityNewAccountSummeryHint = finder.castView(view, R.id.activity_new_account_summery_hint, "field 'activityNewAccountSummeryHint'");
    view = finder.findRequiredView(source, R.id.activity_new_account_summery, "field 'activityNewAccountSummery'");
    target.activityNewAccountSummery = finder.castView(view, R.id.activity_new_account_summery, "field 'activityNewAccountSummery'");
    // The model text and the quick checkbox are stored for the target, but no listener is attached
    // to them here.
    view = finder.findRequiredView(source, R.id.activity_new_account_model, "field 'activityNewAccountModel'");
    target.activityNewAccountModel = finder.castView(view, R.id.activity_new_account_model, "field 'activityNewAccountModel'");
    view = finder.findRequiredView(source, R.id.activity_new_account_quick_check, "field 'activityNewAccountQuickCheck'");
    target.activityNewAccountQuickCheck = finder.castView(view, R.id.activity_new_account_quick_check, "field 'activityNewAccountQuickCheck'");
    // The time row is bound only for clicks; the text inside it is the separately stored
    // activityNewAccountSetTime field.
    view = finder.findRequiredView(source, R.id.activity_new_account_set_time_lay, "method 'setTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setTime();
        }
      });
    // The classify, type and summary rows follow the same pattern: each layout row is clickable,
    // and its text view is stored separately above.
    view = finder.findRequiredView(source, R.id.activity_new_account_classify_lay, "method 'setActivityNewAccountClassify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setActivityNewAccountClassify();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_account_type_lay, "method 'setActivityNewAccountType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setActivityNewAccountType();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_account_summery_lay, "method 'setAccountSummery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setAccountSummery();
        }
      });
    // The ok button is the one click that leads to saving the bill.
    view = finder.findRequiredView(source, R.id.activity_new_account_ok, "method 'ok'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ok();
        }
      });
  }

  /**
   * Only fields are nulled here, and the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activityNewAccountSetTime = null;
    target.activityNewAccountClassify = null;
    target.activityNewAccountTypeHint = null;
    target.activityNewAccountType = null;
    target.activityNewAccountAmountHint = null;
    target.activityNewAccountAmount = null;
    target.activityNewAccountAmountLay = null;
    target.activityNewAccountSummeryHint = null;
    target.activityNewAccountSummery = null;
    target.activityNewAccountModel = null;
    target.activityNewAccountQuickCheck = null;
  }
}
