/*
 * Shows a list of labelled rows with an optional title and optional close and confirm footer
 * buttons. The constructor stores the texts and listeners and builds the row adapter. onCreate
 * inflates the layout, binds the views, and shows or hides each optional element. Every row tap or
 * button tap calls its listener, when set, and then dismisses the dialog.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.syverix.dreamaccount.R;

public class ListDialog extends BaseDialog {

    @InjectView(R.id.dialog_listview)
    ListView listView;
    @InjectView(R.id.dialog_header_txt)
    TextView titleView;
    @InjectView(R.id.dialog_footer_close_button)
    Button closeBtn;
    @InjectView(R.id.dialog_footer_confirm_button)
    Button confirmBtn;

    /**
     * 列表弹出框的标题
     */
    private String title;
    /**
     * 列表弹出框的确定按钮标题
     */
    private String confirm;
    /**
     * 列表弹出框的关闭按钮标题
     */
    private String close;

    private ListDialogAdapter listDialogAdapter;

    /**
     * 个体点击事件的接口
     */
    private OnDialogItemClickListener onDialogItemClickListener;

    /**
     * 通过列表按钮的事件接口
     */
    private OnDialogButtonClickListener onDialogButtonClickListener;

    /**
     * Takes the close text before the confirm text; a null or empty text for either hides that
     * button.
     */
    public ListDialog(Context context, String title, String[] strings, int[] imgids, String close, String confirm, OnDialogButtonClickListener onDialogButtonClickListener, OnDialogItemClickListener onDialogItemClickListener) {
        super(context);
        this.title = title;
        this.confirm = confirm;
        this.close = close;
        listDialogAdapter = new ListDialogAdapter(context, imgids, strings);
        this.onDialogItemClickListener = onDialogItemClickListener;
        this.onDialogButtonClickListener = onDialogButtonClickListener;
    }

    /**
     * Passes null for both button texts, so this form always shows the list with no footer
     * buttons.
     */
    public ListDialog(Context context, String title, String[] strings, int[] imgids, OnDialogButtonClickListener onDialogButtonClickListener, OnDialogItemClickListener onDialogItemClickListener) {
        this(context, title, strings, imgids, null, null, onDialogButtonClickListener, onDialogItemClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_view, null);
        // Fields are bound from the inflated view before setContentView, so the visibility checks
        // below can use them.
        ButterKnife.inject(this, view);
        setContentView(view);
        // Each optional element is set explicitly to VISIBLE or GONE, so the result does not
        // depend on the layout's default visibility. Example: title "Pick", close null and confirm
        // "OK" show the title and the confirm button only.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(close)) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setText(close);
        } else {
            closeBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirm)) {
            confirmBtn.setVisibility(View.VISIBLE);
            confirmBtn.setText(confirm);
        }else {
            confirmBtn.setVisibility(View.GONE);
        }
        if (listDialogAdapter != null) {
            listView.setAdapter(listDialogAdapter);
        }
    }

    /**
     * dialog底部确定按钮事件
     */
    @OnClick(R.id.dialog_footer_confirm_button)
    void confirmBtnClick() {
        // Confirm calls onConfirmClick and close calls onCancelClick, each before dismiss; a null
        // button listener still lets the dialog close.
        if (onDialogButtonClickListener != null) {
            onDialogButtonClickListener.onConfirmClick();
        }
        dismiss();
    }

    /**
     * dialog底部取消按钮事件
     */
    @OnClick(R.id.dialog_footer_close_button)
    void closeBtnClick() {
        if (onDialogButtonClickListener != null) {
            onDialogButtonClickListener.onCancelClick();
        }
        dismiss();
    }

    /**
     * dialog中ListView点击事件
     *
     * @param position 下标
     */
    @OnItemClick(R.id.dialog_listview)
    void dialogListItemClick(int position) {
        // Row taps use the separate item listener, which receives the zero-based position from the
        // list view.
        if (onDialogItemClickListener != null) {
            onDialogItemClickListener.onItemClick(position);
        }
        dismiss();
    }
}
