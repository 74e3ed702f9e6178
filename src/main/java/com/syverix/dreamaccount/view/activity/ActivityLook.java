/*
 * Shows the current balance in the toolbar title and offers two ways onward: a financial rate
 * screen and dream creation. The balance is read once in onCreate through the account DAO. It is
 * not recomputed when the user comes back from a screen launched here.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.j256.ormlite.dao.Dao;

/**
 * 查看记录
 */
public class ActivityLook extends AbsActivity {

    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    private Dao<AccountBean, Integer> accountBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
        ButterKnife.inject(this);

        // getBalance is not defined in this class, so it comes from the base activity. It takes
        // the DAO, and the result is formatted by Utils.formateDouble for the title.
        accountBeanDao = getDataBaseHelper().getAccountBeanDao();
        double balance = getBalance(accountBeanDao);
        toolbarActionbar.setTitle("当前结余：" + Utils.formateDouble(balance));

        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.activity_look_bank_rate)
    void goBankRate() {
        // Neither button finishes this screen, unlike the back arrow, so pressing back returns
        // here.
        launchActivity(ActivityFinancial.class);
    }

    @OnClick(R.id.activity_look_new_dream)
    void goNewDream() {
        launchActivity(ActivityDreamCreate.class);
    }
}
