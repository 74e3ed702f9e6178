package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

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
        setContentView(R.layout.activity_account_list);
        year = getIntent().getStringExtra("year");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(year == null ? getString(R.string.string_record) : year);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_account_list_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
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
