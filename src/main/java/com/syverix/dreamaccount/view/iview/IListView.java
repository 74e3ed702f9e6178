package com.syverix.dreamaccount.view.iview;

import java.util.List;

/**
 * List view; setPage receives the current page number alongside each batch of data.
 */
public interface IListView<T> {
    public void setDataList(List<T> data);
    public void showMsg(String msg);
    public void setPage(int page);
}
