/*
 * Shows income or expense totals grouped by category for one time range. onCreate reads the type,
 * time mode and time string from the intent, wires the DAOs and the list adapter, then calls
 * getData. Toggling a radio button updates type and calls getData again. getData chooses a total
 * query and a grouped query by timeFlag and passes both results to the adapter. The grouped
 * queries run raw SQL over table_account, summing amount per temp1 value with the largest sum
 * first.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnItemClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AccountPieBean;
import com.syverix.dreamaccount.bean.AccountTypeBean;
import com.syverix.dreamaccount.view.adapter.AdapterActivityChart;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Describle: 饼状图
 */
public class ActivityBarChart extends AbsActivity {
    @InjectView(R.id.toolbar_actionbar)
    Toolbar mToolbarActionbar;
    @InjectView(R.id.activity_paichart_listview)
    ListView mActivityPaichartListview;

    /**
     * onCreate overwrites this field, and a missing "type" extra gives 1, so the initializer of 2
     * only holds until then.
     */
    private int type=2;//1：收入，2：支出
    private int timeFlag;//0：按年，1：按月，2：全部
    /**
     * This value is compared as text with strftime output, so it must use the same zero-padded
     * year or year-month form.
     */
    private String timeStr;//yyyy 或 yyyy-MM

    private Dao<AccountTypeBean, Integer> accountTypeBeanDao;
    private Dao<AccountBean, Integer> accountBeanDao;
    /**
     * getData and getSumCount share this field; getSumCount writes it directly and sets it to 0
     * when its query fails.
     */
    private double totalAmount=0;

    private AdapterActivityChart adapterActivityChart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paichart);
        ButterKnife.inject(this);
        // The intent extras pick the data shown: a missing "flag" means all time, and a missing
        // "time" leaves timeStr null.
        type = getIntent().getIntExtra("type", 1);
        timeFlag = getIntent().getIntExtra("flag", 2);
        timeStr = getIntent().getStringExtra("time");
        mToolbarActionbar.setTitle(R.string.string_summ);
        mToolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getData runs raw queries through accountBeanDao, so the DAOs must be set before the
        // first load.
        accountTypeBeanDao = getDataBaseHelper().getAccountTypeBeanDao();
        accountBeanDao=getDataBaseHelper().getAccountBeanDao();
        // The adapter must exist before getData, because getData and getSumCount both push totals
        // into it.
        adapterActivityChart=new AdapterActivityChart(this);
        mActivityPaichartListview.setAdapter(adapterActivityChart);
        getData();
    }

    @OnCheckedChanged(R.id.activity_paichart_radio_income)
    void checkIncome(boolean checked) {
        // When the checked button changes, the button losing its check reports false and is
        // ignored here, so each switch reloads the data only once.
        if (checked){
            type = 1;
            getData();
        }
    }

    @OnCheckedChanged(R.id.activity_paichart_radio_expense)
    void checkExpense(boolean checked) {
        if (checked){
            type = 2;
            getData();
        }
    }

    private void getData(){
        List<AccountPieBean> accountPieBeanList=null;
        // Mode 2 covers the whole history, and modes 0 and 1 narrow it by year or month. For any
        // other timeFlag no branch runs, so the adapter gets the previous total and a null list.
        if (timeFlag==2){
            totalAmount = getSumCount(type);
            accountPieBeanList = getAccountData(type);
        }
        if (timeFlag==0){
            totalAmount = getYearAccountData(type, accountBeanDao, timeStr);
            accountPieBeanList = getAccountDataByTime(type, timeFlag, timeStr);
        }
        if (timeFlag==1) {
            totalAmount = getMonthAccountData(type, accountBeanDao, timeStr);
            accountPieBeanList = getAccountDataByTime(type, timeFlag, timeStr);
        }
        // The total is set before the list, so the adapter already has it when the new rows
        // arrive.
        adapterActivityChart.setTotalAmount(totalAmount);
        adapterActivityChart.setAccountPieBeans(accountPieBeanList);
    }

    private List<AccountPieBean> getAccountData(int type){
        List<AccountPieBean> list=null;
        try {
            // Column 0 of each row is the sum alias a, and column 1 is the temp1 category. type is
            // an int, so only digits are joined into the SQL.
            String incomeSql = "select sum(amount) as a,temp1 from table_account where type="+type+" group by temp1 order by a desc";
            GenericRawResults<String[]> rawResults = accountBeanDao.queryRaw(incomeSql);
            List<String[]> values = rawResults.getResults();
            // Both an empty result and an exception return null instead of an empty list.
            if (values != null && values.size() > 0){
                list=new ArrayList<>();
                for (String[] itemArray : values) {
                    AccountPieBean accountPieBean=new AccountPieBean();
                    accountPieBean.setAmount(Double.parseDouble(itemArray[0]));
                    accountPieBean.setCategory(itemArray[1]);
                    accountPieBean.setType(type);
                    list.add(accountPieBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    private List<AccountPieBean> getAccountDataByTime(int type,int timeFlag,String timeStr){
        List<AccountPieBean> list=null;
        try {
            String whereTime="";
            // setTime is in milliseconds, so it is divided by 1000 to get the seconds that
            // 'unixepoch' expects (1500000 ms becomes 1500 s). It is then shifted to local time,
            // so grouping follows the device time zone. Mode 1 formats as year-month, and every
            // other mode formats as year.
            if (timeFlag==1){
                whereTime="strftime('%Y-%m',datetime((setTime/1000),'unixepoch','localtime'))";
            }else{
                whereTime="strftime('%Y',datetime((setTime/1000),'unixepoch','localtime'))";
            }
            // timeStr is bound to the ? placeholder instead of being joined into the SQL text.
            String incomeSql = "select sum(amount) as a,temp1 from table_account where type="+type+" and " + whereTime + "=? group by temp1 order by a desc";
            GenericRawResults<String[]> rawResults = accountBeanDao.queryRaw(incomeSql, timeStr);
            List<String[]> values = rawResults.getResults();
            if (values != null && values.size() > 0){
                list=new ArrayList<>();
                for (String[] itemArray : values) {
                    AccountPieBean accountPieBean=new AccountPieBean();
                    accountPieBean.setAmount(Double.parseDouble(itemArray[0]));
                    accountPieBean.setCategory(itemArray[1]);
                    accountPieBean.setType(type);
                    list.add(accountPieBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    @OnItemClick(R.id.activity_paichart_listview)
    void itemClic(int position){

    }

    /**
     * The QueryBuilder builds a SUM(amount) select filtered by type, and its statement string is
     * then run as a raw query.
     */
    private double getSumCount(int type) {
        try {
            QueryBuilder<AccountBean, Integer> queryBuilder = accountBeanDao.queryBuilder();
            queryBuilder.where().eq("type", type);
            queryBuilder.selectRaw("SUM(amount)");
            GenericRawResults<String[]> rawResults = accountBeanDao.queryRaw(queryBuilder.prepareStatementString());
            // SUM over no matching rows gives SQL NULL, so values[0] is null and Double.valueOf
            // throws. The catch block then sets the total to 0, so a type with no records shows 0.
            String[] values = rawResults.getFirstResult();
            if (values != null && values.length > 0){
                totalAmount=Double.valueOf(values[0]);
                // getData sets the adapter total again right after this returns.
                adapterActivityChart.setTotalAmount(totalAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            totalAmount = 0;
        }
        return totalAmount;
    }

}
