/*
 * Receives MsgDialog's cancel and confirm presses before the dialog dismisses.
 */
package com.syverix.dreamaccount.widget.dialog;

public interface OnDialogButtonClickListener {
    void onCancelClick();
    void onConfirmClick();
}
