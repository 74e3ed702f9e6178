/*
 * Binds a ListDialog's list, title text and footer close and confirm buttons by id. List item
 * clicks go to dialogListItemClick with the position, and button clicks go to closeBtnClick and
 * confirmBtnClick. All four views are required, even when the dialog later hides the title or a
 * button. reset returns the four fields to null.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class ListDialog$$ViewInjector<T extends ListDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Only the clicked position reaches the dialog; the other listener arguments are ignored.
        view = finder.findRequiredView(source, R.id.dialog_listview, "field 'listView' and method 'dialogListItemClick'");
        target.listView = finder.castView(view, R.id.dialog_listview, "field 'listView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.dialogListItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.dialog_header_txt, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.dialog_header_txt, "field 'titleView'");
        // Both footer buttons use the debounced listener, which drops taps arriving before the
        // main thread finishes handling a previous debounced tap, so one quick double tap cannot
        // fire both close and confirm.
        view = finder.findRequiredView(source, R.id.dialog_footer_close_button, "field 'closeBtn' and method 'closeBtnClick'");
        target.closeBtn = finder.castView(view, R.id.dialog_footer_close_button, "field 'closeBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.closeBtnClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.dialog_footer_confirm_button, "field 'confirmBtn' and method 'confirmBtnClick'");
        target.confirmBtn = finder.castView(view, R.id.dialog_footer_confirm_button, "field 'confirmBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.confirmBtnClick();
                    }
                });
    }

    /**
     * Clears the fields only; listeners already attached to the views stay in place.
     */
    @Override
    public void reset(T target) {
        target.listView = null;
        target.titleView = null;
        target.closeBtn = null;
        target.confirmBtn = null;
    }
}
