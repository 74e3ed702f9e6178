package com.syverix.dreamaccount.view.iview;

import java.util.List;

/**
 * List view; setPage receives the total number of pages.
 */
public interface IListView<T> {
    public void setDataList(List<T> data);
    public void showMsg(String msg);
    public void setPage(int totalPage);
}
