/*
 * Shows either the income and expense of every year, when no "year" extra is given, or those of
 * each month of one year. It recomputes them on a status 2 DreamEvent. onCreate uses the extra to
 * decide which of the two adapters to create. getData tests the extra the same way, so only the
 * adapter that was created is ever used.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.adapter.AdapterRecycleTotalAccount;
import com.syverix.dreamaccount.view.adapter.AdapterRecycleYearAccount;
import com.syverix.dreamaccount.view.common.AbsActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Describle: 年度账目: without "year" the sums of every year, with "year" (yyyy) that year's months
 */
public class ActivityAccountYearList extends AbsActivity {
    private String year;
    private AdapterRecycleTotalAccount adapterRecycleTotalAccount;
    private AdapterRecycleYearAccount adapterRecycleYearAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        year = getIntent().getStringExtra("year");
        // Without a year, the title comes from a string resource instead.
        RecyclerView recyclerView = setAccountListView(year == null ? getString(R.string.string_record) : year);
        if (year == null) {
            adapterRecycleTotalAccount = new AdapterRecycleTotalAccount(this);
            recyclerView.setAdapter(adapterRecycleTotalAccount);
        } else {
            adapterRecycleYearAccount = new AdapterRecycleYearAccount(this, year);
            recyclerView.setAdapter(adapterRecycleYearAccount);
        }
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        // Without a year, rows are grouped by "%Y" over all bills. With a year, they are grouped
        // by "%m" for bills whose local year equals it, which gives labels such as "03".
        if (year == null)
            adapterRecycleTotalAccount.setAccountSums(getAccountSums(getDataBaseHelper().getAccountBeanDao(), "%Y", null, null));
        else
            adapterRecycleYearAccount.setAccountSums(getAccountSums(getDataBaseHelper().getAccountBeanDao(), "%m", "%Y", year));
    }

    @Subscribe
    public void onEvent(DreamEvent event) {
        if (event.getStatus() == 2)
            getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
