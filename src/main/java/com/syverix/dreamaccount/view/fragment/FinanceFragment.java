/*
 * Shows the current month's and current year's income, expense and remainder, read from the local
 * account table through an ORMLite DAO. onCreateView inflates the layout and binds the text views;
 * onActivityCreated then obtains the DAO, registers on the default EventBus and fills the views
 * with getData, which must run after both because it needs the DAO and the bound views. A
 * DreamEvent with status 0 or 2 triggers the same recomputation, and the two layouts open the
 * yearly or monthly list screens.
 */
package com.syverix.dreamaccount.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.activity.ActivityAccountMonthList;
import com.syverix.dreamaccount.view.activity.ActivityAccountYearList;
import com.syverix.dreamaccount.view.common.AbsFragment;
import com.j256.ormlite.dao.Dao;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class FinanceFragment extends AbsFragment {


    @InjectView(R.id.fragment_finance_total)
    TextView fragmentFinanceTotal;
    @InjectView(R.id.fragment_finance_total_income)
    TextView fragmentFinanceTotalIncome;
    @InjectView(R.id.fragment_finance_total_expense)
    TextView fragmentFinanceTotalExpense;
    @InjectView(R.id.fragment_finance_month)
    TextView fragmentFinanceMonth;
    @InjectView(R.id.fragment_finance_month_income)
    TextView fragmentFinanceMonthIncome;
    @InjectView(R.id.fragment_finance_month_expense)
    TextView fragmentFinanceMonthExpense;
    @InjectView(R.id.fragment_finance_month_lay)
    LinearLayout fragmentFinanceMonthLay;
    /**
     * Set in onActivityCreated; getData relies on it being non-null.
     */
    private Dao<AccountBean, Integer> accountBeanDao;

    public static FinanceFragment newInstance() {

        return new FinanceFragment();
    }

    /**
     * 年度账号
     */
    @OnClick(R.id.fragment_finance_total_lay)
    void goTotal() {
        launchActivity(ActivityAccountYearList.class);
    }

    /**
     * 账号月目录
     */
    @OnClick(R.id.fragment_finance_month_lay)
    void goMonth() {
        Bundle bundle = new Bundle();
        // The month list screen receives the current month in the same string form that getData
        // uses for its own monthly totals, under the key date.
        String date = Utils.getMonth(System.currentTimeMillis());
        bundle.putString("date", date);
        launchActivity(ActivityAccountMonthList.class, bundle);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        accountBeanDao = getDataBaseHelper(getActivity()).getAccountBeanDao();
        EventBus.getDefault().register(this);
        getData();
    }

    @Subscribe
    public void onEvent(DreamEvent event) {
        // Any other status is ignored; only 0 and 2 recompute the totals.
        if (event.getStatus() == 2 || event.getStatus() == 0) {
            getData();
        }
    }

    private void getData() {
        String date = Utils.getMonth(System.currentTimeMillis());
        double monthIncomeData = getMonthAccountData(1, accountBeanDao, date);
        double monthExpenseData = getMonthAccountData(2, accountBeanDao, date);
        // Remainder is income minus expense; e.g. income 500 and expense 800 give -300, shown as
        // its magnitude 300 with a minus sign.
        double monthRemainder = monthIncomeData - monthExpenseData;
        // The strict comparison sends a zero remainder to the minus branch, so an even month shows
        // 0 with the minus sign.
        if (monthRemainder > 0) {
            fragmentFinanceMonth.setText(Utils.formateDouble(Math.abs(monthRemainder), "+"));
        } else {
            fragmentFinanceMonth.setText(Utils.formateDouble(Math.abs(monthRemainder), "-"));
        }
        fragmentFinanceMonthIncome.setText(Utils.formateDouble(monthIncomeData, "+"));
        fragmentFinanceMonthExpense.setText(Utils.formateDouble(monthExpenseData, "-"));
        // The year totals repeat the month steps with the current year as a string, so the same
        // sign rule applies.
        String year = String.valueOf(Utils.getCurrentYear());
        double yearIncomeData = getYearAccountData(1, accountBeanDao, year);
        double yearExpenseData = getYearAccountData(2, accountBeanDao, year);
        double yearRemainder = yearIncomeData - yearExpenseData;
        if (yearRemainder > 0) {
            fragmentFinanceTotal.setText(Utils.formateDouble(Math.abs(yearRemainder), "+"));
        } else {
            fragmentFinanceTotal.setText(Utils.formateDouble(Math.abs(yearRemainder), "-"));
        }
        fragmentFinanceTotalIncome.setText(Utils.formateDouble(yearIncomeData, "+"));
        fragmentFinanceTotalExpense.setText(Utils.formateDouble(yearExpenseData, "-"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the injector's reset, pairing with the inject call
        // in onCreateView.
        ButterKnife.reset(this);
    }
}
