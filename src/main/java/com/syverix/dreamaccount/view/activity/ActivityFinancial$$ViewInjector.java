/*
 * Binds four view fields of the financial screen to views found by resource id, and clears them
 * again. inject finds each view through the given finder on the source, casts it to the field's
 * type and stores it on the target. reset nulls the same four fields, so the target must not use
 * them after a reset until inject runs again.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import com.syverix.dreamaccount.R;

public class ActivityFinancial$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityFinancial> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats a missing view as an error, and the quoted field description
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = finder.findRequiredView(source, R.id.activity_bankrate_date, "field 'activityBankrateDate'");
        target.activityBankrateDate = finder.castView(view, R.id.activity_bankrate_date, "field 'activityBankrateDate'");
        view = finder.findRequiredView(source, R.id.activity_bankrate_lay, "field 'activityBankrateLay'");
        target.activityBankrateLay = finder.castView(view, R.id.activity_bankrate_lay, "field 'activityBankrateLay'");
        view = finder.findRequiredView(source, R.id.activity_bankrate_balance, "field 'activityBankrateBalance'");
        target.activityBankrateBalance = finder.castView(view, R.id.activity_bankrate_balance, "field 'activityBankrateBalance'");
    }

    @Override
    public void reset(T target) {
        target.toolbarActionbar = null;
        target.activityBankrateDate = null;
        target.activityBankrateLay = null;
        target.activityBankrateBalance = null;
    }
}
