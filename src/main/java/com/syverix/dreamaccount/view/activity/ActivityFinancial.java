/*
 * Lists bank deposit rates and, for each rate, the interest the user's balance would earn.
 * onCreate binds the views, sets up the toolbar and gets the balance from the launching intent or
 * from the account DAO. It then loads parallel name and rate lists from Constant and calls
 * addBankLay, which builds one section per rate type with one row per rate.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.Constant;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class ActivityFinancial extends AbsActivity{
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @InjectView(R.id.activity_bankrate_date)
    TextView activityBankrateDate;
    @InjectView(R.id.activity_bankrate_lay)
    LinearLayout activityBankrateLay;
    @InjectView(R.id.activity_bankrate_balance)
    TextView activityBankrateBalance;

    private Dao<AccountBean, Integer> accountBeanDao;

    /**
     * Entry i of rateNames labels, position by position, the rates in entry i of rateValues, and
     * addBankLay reads both lists with the same indexes.
     */
    private List<String[]> rateNames = new ArrayList<>();
    private List<double[]> rateValues = new ArrayList<>();

    private double balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankrate_list);
        ButterKnife.inject(this);

        toolbarActionbar.setTitle("银行存款利率");
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        accountBeanDao = getDataBaseHelper().getAccountBeanDao();

        // The fallback getBalance call runs before getDoubleExtra in every case, so the DAO is
        // queried even when the intent carries a balance.
        balance = getIntent().getDoubleExtra("balance", getBalance(accountBeanDao));

        // The add order must match Constant.RATE_TYPE, since addBankLay pairs section i with entry
        // i of both lists; a RATE_TYPE longer than five entries would index past the end.
        rateNames.add(Constant.BANK_RATE_NAME_HQ);
        rateNames.add(Constant.BANK_RATE_NAME_ZC);
        rateNames.add(Constant.BANK_RATE_NAME_LC);
        rateNames.add(Constant.BANK_RATE_NAME_TZC);
        rateNames.add(Constant.BANK_RATE_NAME_XD);

        rateValues.add(Constant.BANK_RATE_HQ);
        rateValues.add(Constant.BANK_RATE_ZC);
        rateValues.add(Constant.BANK_RATE_LC);
        rateValues.add(Constant.BANK_RATE_TZC);
        rateValues.add(Constant.BANK_RATE_XD);


        // The sign is passed apart from the magnitude, so -250 becomes formateDouble(250, "-");
        // zero takes the "+" branch.
        if (balance < 0){
            activityBankrateBalance.setText(Utils.formateDouble(Math.abs(balance), "-"));
        }else {
            activityBankrateBalance.setText(Utils.formateDouble(balance, "+"));
        }

        activityBankrateDate.setText(String.format(getResources().getString(R.string.string_format_rate_update), "2015-03-01"));

        addBankLay();
    }

    private void addBankLay() {
        for (int i = 0; i < Constant.RATE_TYPE.length; i++) {
            // With a null root, layout attributes on the inflated root element are ignored, and
            // addView gives the view default parameters.
            View pLay = LayoutInflater.from(ActivityFinancial.this).inflate(R.layout.item_rate_lay, null);
            TextView title = (TextView) pLay.findViewById(R.id.item_rate_type_name);
            title.setText(Constant.RATE_TYPE[i]);
            LinearLayout cLay = (LinearLayout) pLay.findViewById(R.id.item_rate_lay);
            // The row count comes from the names array, so the matching rateValues array must be
            // at least as long or the value lookup throws.
            for (int j = 0; j < rateNames.get(i).length; j++) {
                View item = LayoutInflater.from(ActivityFinancial.this).inflate(R.layout.item_rate, null);
                TextView rateName = (TextView) item.findViewById(R.id.item_rate_name);
                TextView rateValue = (TextView) item.findViewById(R.id.item_rate_value);
                TextView rateProfit = (TextView) item.findViewById(R.id.item_rate_profit);

                rateName.setText(rateNames.get(i)[j]);
                rateValue.setText(rateValues.get(i)[j] + "%");
                // Interest earned on the current balance at this percentage rate
                if (balance > 0) {
                    // Rates are percentages: a balance of 10000 at 1.5 gives 10000 * 0.015 = 150.
                    rateProfit.setText(Utils.formateDouble(balance * (rateValues.get(i)[j] / 100)));
                } else {
                    // A zero or negative balance shows fixed text in place of a figure.
                    rateProfit.setText("努力吧！");
                }
                cLay.addView(item);
            }
            activityBankrateLay.addView(pLay);
        }
    }
}
