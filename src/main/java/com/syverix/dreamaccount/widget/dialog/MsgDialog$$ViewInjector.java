/*
 * Binds the four view fields of MsgDialog from a layout source and wires both footer buttons to
 * the dialog's click methods. inject must run before the dialog reads those fields; reset later
 * clears them again.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class MsgDialog$$ViewInjector<T extends com.syverix.dreamaccount.widget.dialog.MsgDialog> implements ButterKnife.Injector<T> {
  /**
   * Each step finds a required view by id in source, casts it to the field's type and stores it on
   * target; the quoted text names the field or method in the error raised if the view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_header_txt, "field 'dialogHeaderTxt'");
    target.dialogHeaderTxt = finder.castView(view, R.id.dialog_header_txt, "field 'dialogHeaderTxt'");
    view = finder.findRequiredView(source, R.id.dialog_msg_body, "field 'dialogMsgBody'");
    target.dialogMsgBody = finder.castView(view, R.id.dialog_msg_body, "field 'dialogMsgBody'");
    // The one view found here serves both as the field and as the target of the click listener.
    view = finder.findRequiredView(source, R.id.dialog_footer_close_button, "field 'dialogFooterCloseButton' and method 'closeBtnClick'");
    target.dialogFooterCloseButton = finder.castView(view, R.id.dialog_footer_close_button, "field 'dialogFooterCloseButton'");
    // DebouncingOnClickListener ignores a rapid repeat click, so closeBtnClick is not run twice in
    // quick succession.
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
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.dialogHeaderTxt = null;
    target.dialogMsgBody = null;
    target.dialogFooterCloseButton = null;
    target.dialogFooterConfirmButton = null;
  }
}
