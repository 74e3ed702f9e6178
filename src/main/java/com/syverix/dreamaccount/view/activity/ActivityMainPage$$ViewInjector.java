/*
 * Binds the main page's pager, toolbar and tab layout to their views and sends clicks on the
 * floating action button to add. reset clears the three view fields but leaves the button listener
 * attached.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class ActivityMainPage$$ViewInjector<T extends ActivityMainPage> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup raises an error with the quoted name if the id is missing, so the layout
        // must contain all four ids.
        view = finder.findRequiredView(source, R.id.activity_main_pager, "field 'activityMainPager'");
        target.activityMainPager = finder.castView(view, R.id.activity_main_pager, "field 'activityMainPager'");

        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");

        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");

        view = finder.findRequiredView(source, R.id.fabBtn, "method 'add'");
        // Debounced, so a quick double tap opens the add dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * @param view  the view that was clicked.
             */
            @Override
            public void doClick(View view) {
                target.add();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.activityMainPager = null;
        target.toolbarActionbar = null;
        target.tabLayout = null;
    }
}
