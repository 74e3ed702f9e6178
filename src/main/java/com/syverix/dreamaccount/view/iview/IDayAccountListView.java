/*
 * View contract that receives a list of AccountTotalBean items to display.
 */
package com.syverix.dreamaccount.view.iview;

import com.syverix.dreamaccount.bean.AccountTotalBean;

import java.util.List;

public interface IDayAccountListView {
    public void loadData(List<AccountTotalBean> accountBeanList);
}
