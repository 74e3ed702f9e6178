package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syverix.dreamaccount.R;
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
        setContentView(R.layout.activity_account_list);
        date = getIntent().getStringExtra("date");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(date);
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
        adapterRecycleMonthAccount = new AdapterRecycleMonthAccount(this, date);
        recyclerView.setAdapter(adapterRecycleMonthAccount);
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        adapterRecycleMonthAccount.setAccountSums(getAccountSums(getDataBaseHelper().getAccountBeanDao(), "%d", "%Y-%m", date));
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
