/*
 * Callback reporting the clicked item's position as an int.
 */
package com.syverix.dreamaccount.widget.dialog;

public interface OnDialogItemClickListener {
  void onItemClick(int positon);
}
