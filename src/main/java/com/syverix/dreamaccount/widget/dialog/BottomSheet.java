/*
 * Shows a full-width dialog with an optional title over a list built from parallel icon and label
 * arrays. The constructor only stores its inputs and builds the adapter. onCreate inflates the
 * layout, binds the views, sizes the window and fills the list. Tapping a row passes its position
 * to the listener and then closes the dialog.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.syverix.dreamaccount.R;

public class BottomSheet extends Dialog {
    /**
     * dialog的标题
     */
    @InjectView(R.id.dialog_header_txt)
    TextView dialogHeaderTxt;
    /**
     * dialog的标题布局
     */
    @InjectView(R.id.header_container)
    LinearLayout headerContainer;
    /**
     * dialog的列表
     */
    @InjectView(R.id.dialog_listview)
    ListView dialogListview;
    private Context context;
    private ListDialogAdapter listDialogAdapter;

    private String title;

    /**
     * 个体点击事件的接口
     */
    private OnDialogItemClickListener onDialogItemClickListener;

    /**
     * Builds the adapter immediately from the icon ids and labels, so both arrays are fixed when
     * the sheet is constructed.
     */
    public BottomSheet(Context context, String title, String[] datas, int[] rids,OnDialogItemClickListener onDialogItemClickListener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        listDialogAdapter = new ListDialogAdapter(context, rids, datas);
        this.title = title;
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_sheet, null);
        // Binds fields from the inflated view before it becomes the content, so the title and list
        // fields are set when used below.
        ButterKnife.inject(this, view);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        // Width matches the screen and height wraps the list; the edited attributes are passed to
        // onWindowAttributesChanged to take effect.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        // A null or empty title hides only the text; the header container stays visible.
        if (TextUtils.isEmpty(title)){
            dialogHeaderTxt.setVisibility(View.GONE);
        }else{
            dialogHeaderTxt.setText(title);
        }
        dialogListview.setAdapter(listDialogAdapter);
    }

    /**
     * List的item点击事件
     * @param position 下标
     */
    @OnItemClick(R.id.dialog_listview)
    void itemClick(int position) {
        // The listener runs before dismiss, so it sees the dialog still open; with no listener the
        // tap only closes it.
        if (onDialogItemClickListener != null){
            onDialogItemClickListener.onItemClick(position);
        }
        dismiss();
    }

}
