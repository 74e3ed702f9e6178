/*
 * Binds ActivityLook's toolbar field and attaches debounced click listeners to two views, which
 * call goBankRate and goNewDream. reset nulls only the toolbar, because it is the only field this
 * injector sets.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class ActivityLook$$ViewInjector<T extends ActivityLook> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id.
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");

        /** 以下是onClick方法的注入 */
        view = finder.findRequiredView(source, R.id.activity_look_bank_rate, "method 'goBankRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * @param view  the view that was clicked.
             */
            @Override
            public void doClick(View view) {
                target.goBankRate();
            }
        });

        view = finder.findRequiredView(source, R.id.activity_look_new_dream, "method 'goNewDream'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * @param view  the view that was clicked.
             */
            @Override
            public void doClick(View view) {
                target.goNewDream();
            }
        });
    }

    /**
     * The listeners on the two buttons are left in place; only the toolbar reference is cleared.
     */
    @Override public void reset(T target) {
        target.toolbarActionbar = null;
    }
}
