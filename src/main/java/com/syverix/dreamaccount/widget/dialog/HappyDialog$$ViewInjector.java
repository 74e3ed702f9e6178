/*
 * Binds a HappyDialog's close button, image, text and image layout by id. Clicks on the close and
 * share views go to its close and share methods. The share view is looked up only to attach its
 * listener and is not stored, so reset clears just the four bound fields.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class HappyDialog$$ViewInjector<T extends HappyDialog> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.happy_dialog_close, "field 'happyDialogClose' and method 'close'");
        target.happyDialogClose = finder.castView(view, R.id.happy_dialog_close, "field 'happyDialogClose'");
        // DebouncingOnClickListener drops taps that arrive before the main thread has finished
        // handling a previous debounced tap, so a fast double tap cannot fire close twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.close();
                    }
                });
        view = finder.findRequiredView(source, R.id.happy_dialog_img, "field 'happyDialogImg'");
        target.happyDialogImg = finder.castView(view, R.id.happy_dialog_img, "field 'happyDialogImg'");
        view = finder.findRequiredView(source, R.id.happy_dialog_txt, "field 'happyDialogTxt'");
        target.happyDialogTxt = finder.castView(view, R.id.happy_dialog_txt, "field 'happyDialogTxt'");
        view = finder.findRequiredView(source, R.id.happy_dialog_img_lay, "field 'happyDialogImgLay'");
        target.happyDialogImgLay = finder.castView(view, R.id.happy_dialog_img_lay, "field 'happyDialogImgLay'");
        // The description names only the method, since no field holds this view.
        view = finder.findRequiredView(source, R.id.happy_dialog_share, "method 'share'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.share();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.happyDialogClose = null;
        target.happyDialogImg = null;
        target.happyDialogTxt = null;
        target.happyDialogImgLay = null;
    }
}
