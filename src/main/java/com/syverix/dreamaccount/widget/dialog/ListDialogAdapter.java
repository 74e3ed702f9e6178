/*
 * Adapter for the list dialogs that builds each row in code as one TextView. The row shows the
 * item's text and, when an icons array is given, the icon at the same position on the left.
 */
package com.syverix.dreamaccount.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the list dialogs: each item's text, with its icon on the left when icons are given.
 */
public class ListDialogAdapter extends BaseAdapter {

    private Context context;
    private int[] icons;
    private String[] items;

    public ListDialogAdapter(Context context, int[] icons, String[] items) {
        this.context = context;
        this.icons = icons;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null items array gives an empty list instead of a failure.
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: padding, gravity and size are set only when a TextView is first made,
        // while text and icon are set on every call.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            textView = new TextView(context);
            textView.setPadding(padding, padding, padding, padding);
            textView.setCompoundDrawablePadding(padding);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(16);
        }
        textView.setText(items[position]);
        // icons must be at least as long as items; 0 removes any icon a reused row still had.
        int icon = icons != null ? icons[position] : 0;
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        return textView;
    }
}
