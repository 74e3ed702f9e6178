/*
 * Lists the bills of one local day, passed as a yyyy-MM-dd "date" extra, and reloads them whenever
 * a status 2 DreamEvent arrives. onCreate builds the list view, gives the adapter the bill DAO,
 * registers on EventBus and runs the first query. getData turns raw rows into beans and passes
 * them to loadData, which replaces the adapter's contents.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.syverix.dreamaccount.bean.AccountTotalBean;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.adapter.AdapterDayAccount;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.view.iview.IDayAccountListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Describle: 日账目: the bills of the day "date" (yyyy-MM-dd); a row opens the bill
 */
public class ActivityAccountDayList extends AbsActivity implements IDayAccountListView {
    private String date;
    private AdapterDayAccount adapterDayAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date = getIntent().getStringExtra("date");
        RecyclerView recyclerView = setAccountListView(date);
        adapterDayAccount = new AdapterDayAccount(this);
        adapterDayAccount.setAccountBeanDao(getDataBaseHelper().getAccountBeanDao());
        recyclerView.setAdapter(adapterDayAccount);
        EventBus.getDefault().register(this);
        // The adapter must exist before the first load, because loadData writes into it.
        getData();
    }

    /**
     * The day's bills in the order they were set: the category (temp1) is the row's name.
     */
    private void getData() {
        List<AccountTotalBean> list = new ArrayList<>();
        try {
            // setTime is in milliseconds, so it is divided by 1000 before SQLite reads it as Unix
            // seconds (90000 becomes 90). The resulting local date must equal the extra.
            for (String[] values : getDataBaseHelper().getAccountBeanDao().queryRaw("select uuid,temp1,des,type,amount from table_account"
                    + " where strftime('%Y-%m-%d',datetime(setTime/1000,'unixepoch','localtime'))=? order by setTime", date)) {
                AccountTotalBean accountTotalBean = new AccountTotalBean();
                accountTotalBean.setUuid(values[0]);
                accountTotalBean.setName(values[1]);
                accountTotalBean.setDes(values[2]);
                // The amount goes into the income field whatever the type, and sType tells income
                // and expense rows apart.
                accountTotalBean.setsType(Integer.parseInt(values[3]));
                accountTotalBean.setIncomeAmount(Double.parseDouble(values[4]));
                list.add(accountTotalBean);
            }
        } catch (Exception e) {
            // If the query or a parse fails, the rows read before the failure are kept and are
            // still loaded below.
            e.printStackTrace();
        }
        loadData(list);
    }

    @Override
    public void loadData(List<AccountTotalBean> accountBeanList) {
        adapterDayAccount.setAccountTotalBeans(accountBeanList);
    }

    @Subscribe
    public void onEvent(DreamEvent event) {
        if (event.getStatus() == 2)
            getData();
    }

    @Override
    protected void onDestroy() {
        // It unregisters before super.onDestroy releases the database helper, so a late event
        // cannot start a query after that.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
