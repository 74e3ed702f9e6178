package com.syverix.dreamaccount.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AccountSum;
import com.syverix.dreamaccount.util.dao.DataBaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类: starting screens, toasts, the database helper, bill sums and image options.
 * Subclasses set their own content view; nothing here injects views or registers on the bus.
 */
public class AbsActivity extends FragmentActivity {

    /**
     * Null until the first getDataBaseHelper and again after onDestroy.
     */
    private DataBaseHelper dataBaseHelper;

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    /**
     * The extras are put straight into the Intent, so receivers read them with getXxxExtra.
     */
    public void launchActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Taken from OpenHelperManager on first use and released in onDestroy.
     */
    public DataBaseHelper getDataBaseHelper() {
        if (dataBaseHelper == null) {
            // OpenHelperManager counts each getHelper; the releaseHelper in onDestroy balances
            // this one.
            dataBaseHelper = OpenHelperManager.getHelper(this, DataBaseHelper.class);
        }
        return dataBaseHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only when taken, so screens that never used the database do not lower the
        // count.
        if (dataBaseHelper != null) {
            OpenHelperManager.releaseHelper();
            dataBaseHelper = null;
        }
    }

    /**
     * 余额: all income (type 1) minus all expense (type 2).
     */
    public static double getBalance(Dao<AccountBean, Integer> dao) {
        // E.g. income 500 and expense 120 give 380; with no bills both sums are 0.
        return sumAmount(dao, 1, null, null) - sumAmount(dao, 2, null, null);
    }

    /**
     * Sum of one type's bills in the month yyyyMM ("yyyy-MM"), in local time.
     */
    public static double getMonthAccountData(int type, Dao<AccountBean, Integer> dao, String yyyyMM) {
        return sumAmount(dao, type, "%Y-%m", yyyyMM);
    }

    /**
     * Sum of one type's bills in the year yyyy, in local time.
     */
    public static double getYearAccountData(int type, Dao<AccountBean, Integer> dao, String yyyy) {
        return sumAmount(dao, type, "%Y", yyyy);
    }

    /**
     * SUM(amount) of the bills of a type, limited, when format is given, to those whose setTime
     * (ms) formats to time. No rows or a failed query give 0.
     */
    private static double sumAmount(Dao<AccountBean, Integer> dao, int type, String format, String time) {
        try {
            String sql = "select sum(amount) from table_account where type=?";
            // The strftime format is bound as a parameter too, so one statement serves month and
            // year.
            String[] values = (format == null ? dao.queryRaw(sql, String.valueOf(type))
                    : dao.queryRaw(sql + " and strftime(?,datetime(setTime/1000,'unixepoch','localtime'))=?",
                    String.valueOf(type), format, time)).getFirstResult();
            // SUM over no rows yields one row holding NULL, read here as 0.
            return values == null || values[0] == null ? 0 : Double.parseDouble(values[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shows the year, month and day lists' layout with its title and back arrow; returns the list.
     */
    protected RecyclerView setAccountListView(CharSequence title) {
        setContentView(R.layout.activity_account_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_account_list_rv);
        // The list's size does not depend on its content.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    /**
     * Income and expense of the bills per part of their local date (group "%Y", "%m" or "%d"),
     * newest first; with format, only the bills whose setTime formats to time. A failure gives none.
     */
    public static List<AccountSum> getAccountSums(Dao<AccountBean, Integer> dao, String group, String format, String time) {
        List<AccountSum> list = new ArrayList<>();
        try {
            // Used both as the group key (first ?) and, with format, as the filter; parameters go
            // in the order group, format, time.
            String date = "strftime(?,datetime(setTime/1000,'unixepoch','localtime'))";
            // Bills of types other than 1 and 2 count in neither column.
            String sql = "select " + date + " as d,sum(case type when 1 then amount else 0 end),"
                    + "sum(case type when 2 then amount else 0 end) from table_account";
            // The parts are zero-padded, so descending text order is newest first, e.g. "12"
            // before "09".
            for (String[] values : format == null ? dao.queryRaw(sql + " group by d order by d desc", group)
                    : dao.queryRaw(sql + " where " + date + "=? group by d order by d desc", group, format, time)) {
                AccountSum accountSum = new AccountSum();
                accountSum.setDate(values[0]);
                // A failure midway keeps the rows already added.
                accountSum.setIncome(Double.parseDouble(values[1]));
                accountSum.setExpense(Double.parseDouble(values[2]));
                list.add(accountSum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Options for dream pictures, cached in memory and on disk.
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        // A new options object on every call.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Options for avatars: defaultResId shows while loading, for no address and on failure.
     */
    public static DisplayImageOptions getAvatarImageOptions(int defaultResId) {
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
}
