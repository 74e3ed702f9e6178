/*
 * Binds an MAlertDialog's title text, list, close and confirm buttons, check box and its
 * containing layout by id. List item clicks go to listItemClick with the position. The two footer
 * buttons go to closeBtnClick and confirmBtnClick through debounced listeners. Every one of the
 * six views must exist in the source, and reset nulls all six fields.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class MAlertDialog$$ViewInjector<T extends MAlertDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is missing from the
        // source.
        view = finder.findRequiredView(source, R.id.dialog_header_txt, "field 'dialogHeaderTxt'");
        target.dialogHeaderTxt = finder.castView(view, R.id.dialog_header_txt, "field 'dialogHeaderTxt'");
        // Of the four item-click arguments only the position is forwarded.
        view = finder.findRequiredView(source, R.id.dialog_listview, "field 'dialogListview' and method 'listItemClick'");
        target.dialogListview = finder.castView(view, R.id.dialog_listview, "field 'dialogListview'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.listItemClick(p2);
                    }
                });
        // The debounced listener drops a tap arriving before the main thread has finished handling
        // an earlier debounced tap, which keeps one fast double tap from reaching both buttons.
        view = finder.findRequiredView(source, R.id.dialog_footer_close_button, "field 'dialogFooterCloseButton' and method 'closeBtnClick'");
        target.dialogFooterCloseButton = finder.castView(view, R.id.dialog_footer_close_button, "field 'dialogFooterCloseButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.closeBtnClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.dialog_footer_confirm_button, "field 'dialogFooterConfirmButton' and method 'confirmBtnClick'");
        target.dialogFooterConfirmButton = finder.castView(view, R.id.dialog_footer_confirm_button, "field 'dialogFooterConfirmButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.confirmBtnClick();
                    }
                });
        // The check layout and check box are bound without listeners; the dialog reads the box
        // state through its own isChecked accessor.
        view = finder.findRequiredView(source, R.id.dialog_footer_check_layout, "field 'checkLayout'");
        target.checkLayout = finder.castView(view, R.id.dialog_footer_check_layout, "field 'checkLayout'");
        view = finder.findRequiredView(source, R.id.dialog_footer_check, "field 'dialogFooterCheck'");
        target.dialogFooterCheck = finder.castView(view, R.id.dialog_footer_check, "field 'dialogFooterCheck'");
    }

    /**
     * Only the fields are cleared; listeners already set on the views remain.
     */
    @Override
    public void reset(T target) {
        target.dialogHeaderTxt = null;
        target.dialogListview = null;
        target.dialogFooterCloseButton = null;
        target.dialogFooterConfirmButton = null;
        target.checkLayout = null;
        target.dialogFooterCheck = null;
    }
}
