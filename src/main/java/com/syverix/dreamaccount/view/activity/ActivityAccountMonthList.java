/*
 * Shows the income and expense of each day in one month, passed as a yyyy-MM "date" extra, and
 * recomputes them on each status 2 DreamEvent.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.adapter.AdapterRecycleMonthAccount;
import com.syverix.dreamaccount.view.common.AbsActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Describle: 月账目: the days of the month "date" (yyyy-MM)
 */
public class ActivityAccountMonthList extends AbsActivity {
    private String date;
    private AdapterRecycleMonthAccount adapterRecycleMonthAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date = getIntent().getStringExtra("date");
        RecyclerView recyclerView = setAccountListView(date);
        adapterRecycleMonthAccount = new AdapterRecycleMonthAccount(this, date);
        recyclerView.setAdapter(adapterRecycleMonthAccount);
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        // Groups by day of month ("%d") among bills whose local year-month equals date, newest day
        // first. Each sum's date is the two-digit day, such as "07".
        adapterRecycleMonthAccount.setAccountSums(getAccountSums(getDataBaseHelper().getAccountBeanDao(), "%d", "%Y-%m", date));
    }

    @Subscribe
    public void onEvent(DreamEvent event) {
        if (event.getStatus() == 2)
            getData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy, where the database helper is released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
