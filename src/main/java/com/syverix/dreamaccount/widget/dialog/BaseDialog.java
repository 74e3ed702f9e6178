package com.syverix.dreamaccount.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.syverix.dreamaccount.R;

/**
 * Dialog基类: the CustomDialog style, as BottomSheet uses.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Subclasses inherit the CustomDialog window style from this constructor.
        super(context, R.style.CustomDialog);
    }
}
