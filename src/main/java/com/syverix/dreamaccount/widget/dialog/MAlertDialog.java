/*
 * Shows an alert with an optional title, a list of icon rows, optional cancel and confirm buttons,
 * and an optional check box. The constructor stores the texts, flag and listeners and builds the
 * adapter. onCreate inflates the layout, binds it and applies each option. Row and button taps
 * call their listener when set and then dismiss, and callers can read the check box through
 * isChecked during those callbacks.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.syverix.dreamaccount.R;

public class MAlertDialog extends BaseDialog {

    @InjectView(R.id.dialog_header_txt)
    TextView dialogHeaderTxt;
    @InjectView(R.id.dialog_listview)
    ListView dialogListview;
    @InjectView(R.id.dialog_footer_close_button)
    Button dialogFooterCloseButton;
    @InjectView(R.id.dialog_footer_confirm_button)
    Button dialogFooterConfirmButton;
    @InjectView(R.id.dialog_footer_check)
    CheckBox dialogFooterCheck;
    @InjectView(R.id.dialog_footer_check_layout)
    LinearLayout checkLayout;

    /**
     * 提示对话框的标题
     */
    private String title;
    private String cancle;
    private String confirm;
    private boolean showCheck;
    /**
     * 列表点击事件
     */
    private OnDialogItemClickListener onDialogItemClickListener;
    /**
     * 底部按钮点击事件
     */
    private OnDialogButtonClickListener onDialogButtonClickListener;

    private ListDialogAdapter listDialogAdapter;

    /**
     * Labels come before icons in this signature, but the adapter receives icons first. A null or
     * empty title, cancel or confirm text hides that element.
     */
    public MAlertDialog(Context context, String title, String cancle, String confirm, String[] strings, int[] drawableicons, OnDialogItemClickListener onDialogItemClickListener, OnDialogButtonClickListener onDialogButtonClickListener, boolean showCheck) {
        super(context);
        this.title = title;
        this.cancle = cancle;
        this.confirm = confirm;
        this.showCheck = showCheck;
        this.onDialogItemClickListener = onDialogItemClickListener;
        this.onDialogButtonClickListener = onDialogButtonClickListener;
        listDialogAdapter = new ListDialogAdapter(context, drawableicons, strings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert, null);
        setContentView(view);
        // Binding happens after setContentView here, which works because the finder searches the
        // inflated view passed in.
        ButterKnife.inject(this, view);
        if (TextUtils.isEmpty(title)) {
            dialogHeaderTxt.setVisibility(View.GONE);
        } else {
            dialogHeaderTxt.setText(title);
        }
        // Unlike ListDialog, only the empty case changes visibility; otherwise the layout's own
        // visibility is kept.
        if (TextUtils.isEmpty(cancle)) {
            dialogFooterCloseButton.setVisibility(View.GONE);
        } else {
            dialogFooterCloseButton.setText(cancle);
        }
        if (TextUtils.isEmpty(confirm)) {
            dialogFooterConfirmButton.setVisibility(View.GONE);
        } else {
            dialogFooterConfirmButton.setText(confirm);
        }

        // INVISIBLE still reserves the box's space, unlike GONE; the surrounding check layout is
        // not changed.
        if (showCheck) {
            dialogFooterCheck.setVisibility(View.VISIBLE);
        } else {
            dialogFooterCheck.setVisibility(View.INVISIBLE);
        }
        dialogListview.setAdapter(listDialogAdapter);
    }

    @OnItemClick(R.id.dialog_listview)
    void listItemClick(int position) {
        if (onDialogItemClickListener != null) {
            onDialogItemClickListener.onItemClick(position);
        }
        dismiss();
    }

    @OnClick(R.id.dialog_footer_close_button)
    void closeBtnClick() {
        // Cancel maps to onCancelClick and confirm to onConfirmClick; each listener runs before
        // dismiss, so it may still call isChecked.
        if (onDialogButtonClickListener != null) {
            onDialogButtonClickListener.onCancelClick();
        }
        dismiss();
    }

    @OnClick(R.id.dialog_footer_confirm_button)
    void confirmBtnClick() {
        if (onDialogButtonClickListener != null) {
            onDialogButtonClickListener.onConfirmClick();
        }
        dismiss();
    }

    /**
     * 复选框是否勾选，可在按钮回调里读取
     */
    public boolean isChecked() {
        // Reads the live box state. The field is null until onCreate has bound the views, so
        // calling this earlier throws a NullPointerException.
        return dialogFooterCheck.isChecked();
    }

}
