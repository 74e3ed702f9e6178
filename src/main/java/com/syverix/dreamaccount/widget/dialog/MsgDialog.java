/*
 * Shows a message dialog whose title, cancel text, confirm text and body come from the
 * constructor. onCreate inflates the dialog_msg layout, binds the fields, then hides the title and
 * each button whose string is null or empty, and sets the body only when it is non-empty. Either
 * button calls the listener, if one was given, and then dismisses the dialog.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;

/**
 * 默认的弹出框
 */
public class MsgDialog extends BaseDialog {

  /**
   * These fields stay null until onCreate binds them, so they must not be used before the dialog
   * is created.
   */
  @InjectView(R.id.dialog_header_txt) TextView dialogHeaderTxt;
  @InjectView(R.id.dialog_msg_body) TextView dialogMsgBody;
  @InjectView(R.id.dialog_footer_close_button) Button dialogFooterCloseButton;
  @InjectView(R.id.dialog_footer_confirm_button) Button dialogFooterConfirmButton;

  private String title;
  private String cancel;
  private String ok;
  private String body;
  private OnDialogButtonClickListener onDialogButtonClickListener;

  public MsgDialog(Context context, String title, String cancel, String ok, String body,
      OnDialogButtonClickListener onDialogButtonClickListener) {
    super(context);
    this.title = title;
    this.cancel = cancel;
    this.ok = ok;
    this.body = body;
    this.onDialogButtonClickListener = onDialogButtonClickListener;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_msg, null);
    // Binding has to happen before the visibility checks below, which read the bound fields.
    ButterKnife.inject(this, view);

    if (TextUtils.isEmpty(title)) {
      dialogHeaderTxt.setVisibility(View.GONE);
    } else {
      dialogHeaderTxt.setVisibility(View.VISIBLE);
      dialogHeaderTxt.setText(title);
    }

    if (TextUtils.isEmpty(cancel)) {
      dialogFooterCloseButton.setVisibility(View.GONE);
    } else {
      dialogFooterCloseButton.setVisibility(View.VISIBLE);
      dialogFooterCloseButton.setText(cancel);
    }

    if (TextUtils.isEmpty(ok)) {
      dialogFooterConfirmButton.setVisibility(View.GONE);
    } else {
      dialogFooterConfirmButton.setVisibility(View.VISIBLE);
      dialogFooterConfirmButton.setText(ok);
    }

    // An empty or null body leaves whatever text the layout already holds.
    if (!TextUtils.isEmpty(body)) {
      dialogMsgBody.setText(body);
    }

    setContentView(view);
  }

  @OnClick(R.id.dialog_footer_close_button) void closeBtnClick() {
    if (onDialogButtonClickListener != null) {
      onDialogButtonClickListener.onCancelClick();
    }
    // dismiss runs even with no listener, so the dialog always closes after either button.
    dismiss();
  }

  @OnClick(R.id.dialog_footer_confirm_button) void confirmBtnClick() {
    if (onDialogButtonClickListener != null) {
      onDialogButtonClickListener.onConfirmClick();
    }
    dismiss();
  }

  /**
   * Only delegates to the superclass.
   */
  @Override public void setCancelable(boolean flag) {
    super.setCancelable(flag);
  }
}
