/*
 * Binds a BottomSheet's header text, header container and list view from a source by id. List item
 * clicks go to the sheet's itemClick with the clicked position. inject must run before the sheet
 * touches those fields, and reset sets them back to null.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class BottomSheet$$ViewInjector<T extends BottomSheet> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so a layout
        // missing any of these views stops the binding.
        view = finder.findRequiredView(source, R.id.dialog_header_txt, "field 'dialogHeaderTxt'");
        target.dialogHeaderTxt = finder.castView(view, R.id.dialog_header_txt, "field 'dialogHeaderTxt'");
        view = finder.findRequiredView(source, R.id.header_container, "field 'headerContainer'");
        target.headerContainer = finder.castView(view, R.id.header_container, "field 'headerContainer'");
        view = finder.findRequiredView(source, R.id.dialog_listview, "field 'dialogListview' and method 'itemClick'");
        target.dialogListview = finder.castView(view, R.id.dialog_listview, "field 'dialogListview'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the position is forwarded; the adapter view, row view and row id
                        // are dropped.
                        target.itemClick(p2);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.dialogHeaderTxt = null;
        target.headerContainer = null;
        target.dialogListview = null;
    }
}
