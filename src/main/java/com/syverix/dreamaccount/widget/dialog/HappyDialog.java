/*
 * Shows a fixed layout with close and share controls, binding its views once the content is set.
 * Close reports a cancel and share reports a confirm to the optional button listener. Each then
 * dismisses the dialog.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;

public class HappyDialog extends BaseDialog {

    @InjectView(R.id.happy_dialog_close)
    ImageView happyDialogClose;
    @InjectView(R.id.happy_dialog_img)
    ImageView happyDialogImg;
    @InjectView(R.id.happy_dialog_txt)
    TextView happyDialogTxt;
    @InjectView(R.id.happy_dialog_img_lay)
    LinearLayout happyDialogImgLay;
    private OnDialogButtonClickListener onDialogButtonClickListener;

    public HappyDialog(Context context, OnDialogButtonClickListener onDialogButtonClickListener) {
        super(context);
        this.onDialogButtonClickListener = onDialogButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_happy_dialog);
        // Binds against the dialog's own views, so it must follow setContentView or the lookups
        // fail.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.happy_dialog_close)
    void close() {
        // A null listener is allowed; the dialog still closes.
        if (onDialogButtonClickListener != null) {
            onDialogButtonClickListener.onCancelClick();
        }
        dismiss();
    }

    @OnClick(R.id.happy_dialog_share)
    void share() {
        // Share maps to onConfirmClick; the listener runs before dismiss.
        if (onDialogButtonClickListener != null) {
            onDialogButtonClickListener.onConfirmClick();
        }
        dismiss();
    }

}
