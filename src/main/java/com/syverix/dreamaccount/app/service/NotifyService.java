/*
 * Counts how many saved dreams the current balance could pay for and, when there is at least one,
 * posts a notification with that count. On each start command the balance is the sum of the type-1
 * account amounts minus the sum of the type-2 amounts. checkDreamStutas then counts the status-2
 * dreams whose budget is below that balance. The database helper is obtained from
 * OpenHelperManager on the first start and released in onDestroy, and both DAOs depend on it.
 */
package com.syverix.dreamaccount.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.util.dao.DataBaseHelper;
import com.syverix.dreamaccount.view.activity.ActivityMainPage;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public class NotifyService extends Service {

    /**
     * Acquired lazily in onStartCommand and paired with releaseHelper in onDestroy.
     */
    private DataBaseHelper dataBaseHelper;
    private Dao<DreamBean, Integer> dreamBeanDao;
    private Dao<AccountBean, Integer> accountBeanDao;

    /**
     * Shared state: checkDreamStutas resets and fills it, and notifyCount reads it for the message
     * text.
     */
    private int dreamCount = 0;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(this, DataBaseHelper.class);
            dreamBeanDao = dataBaseHelper.getDreamBeanDao();
            accountBeanDao = dataBaseHelper.getAccountBeanDao();
        }

        checkDreamStutas();
        if (dreamCount > 0)
            notifyCount();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataBaseHelper != null) {
            OpenHelperManager.releaseHelper();
            dataBaseHelper = null;
        }
    }

    private void checkDreamStutas() {
        // Reset first so that a count from an earlier start command does not carry over.
        dreamCount = 0;
        double balance = getBalance();
        try {
            List<DreamBean> dreamBeans = dreamBeanDao.queryForEq("status", 2);
            for (DreamBean dreamBean : dreamBeans) {
                // The comparison is strict. For example, with a balance of 500, a budget of 500 is
                // not counted but a budget of 499.5 is. If the query throws, the count keeps
                // whatever value it had reached.
                if (balance > dreamBean.getBudget()) {
                    dreamCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyCount() {
        NotificationManager noti = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifyIntent = new Intent(getApplicationContext(), ActivityMainPage.class);
        PendingIntent appIntent = PendingIntent.getActivity(getApplicationContext(), 0, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification myNoti = new Notification();
        myNoti.flags = Notification.FLAG_AUTO_CANCEL;
        myNoti.icon = R.drawable.icon;
        myNoti.tickerText = "小愿望";
        myNoti.defaults = Notification.DEFAULT_SOUND;
        myNoti.setLatestEventInfo(getApplicationContext(), "恭喜", "有" + dreamCount + "个愿望可以实现了，快去看看吧！",
                appIntent);
        // Id 1 differs from the reminder's id 0, so both notifications can be shown together, and
        // a newer count replaces the older one.
        noti.notify(1, myNoti);

    }

    /**
     * Example: type-1 sum 1200 and type-2 sum 450 give 750. A sum whose query fails is read as 0.
     */
    private double getBalance() {
        double income = getSumCount(1);
        double cost = getSumCount(2);
        return income - cost;
    }

    private double getSumCount(int type) {
        GenericRawResults<String[]> rawResults = null;
        double sumCount = 0;
        try {
            QueryBuilder<AccountBean, Integer> queryBuilder = accountBeanDao
                    .queryBuilder();
            queryBuilder.where().eq("type", type);
            // The select is replaced by a single SUM over the matching rows, so the result is one
            // row with one column.
            queryBuilder.selectRaw("SUM(amount)");
            rawResults = accountBeanDao.queryRaw(queryBuilder
                    .prepareStatementString());
            String[] values = rawResults.getFirstResult();
            // With no matching rows, SQL SUM yields NULL, so values[0] is null and Double.valueOf
            // throws. That ends in the catch, which returns 0.
            if (values != null && values.length > 0) {
                sumCount = Double.valueOf(values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sumCount = 0;
        }
        return sumCount;
    }
}
