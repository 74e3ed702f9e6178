/*
 * Checks the two notices the home screen sets off: a daily reminder scheduled through
 * AlarmManager, and a count of affordable dreams posted by NotifyService. Both tests set up the
 * home screen and read the posted notices through the shared notification shadow, the reminder
 * under id 0 and the count under id 1. Robolectric records service starts but does not run them,
 * so the count comes from building the service by hand from each recorded intent.
 */
package com.syverix.dreamaccount.app;

import com.syverix.dreamaccount.FreshAppRule;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syverix.dreamaccount.app.service.NotifyService;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.model.AccountModel;
import com.syverix.dreamaccount.model.DreamModel;
import com.syverix.dreamaccount.view.activity.ActivityMainPage;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notices =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * ORMLite keeps the screens' helper in a static: drop the one left by an earlier test's app
     */
    @Rule
    public FreshAppRule fresh = new FreshAppRule();

    /**
     * The home screen schedules the daily 19:30 reminder; when it fires, the reminder opens the home screen
     */
    @Test
    public void dailyReminder() throws Exception {
        Robolectric.setupActivity(ActivityMainPage.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // A trigger time modulo one day is its time of day in UTC. Here (11*60+30)*60000 is
        // 41,400,000 ms, or 11:30 UTC, which is eight hours behind the 19:30 named above.
        assertEquals((11 * 60 + 30) * 60000L, alarm.getTriggerAtMs() % AlarmManager.INTERVAL_DAY);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notice = notices.getNotification(0);
        assertEquals("今天为你的愿望努力了吗？", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ActivityMainPage.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * The home screen starts the count: dreams in progress whose budget is below income minus expense;
     * a count of zero posts no notice
     */
    @Test
    public void affordableWishes() throws Exception {
        DreamModel dreams = new DreamModel(app);
        dreams.saveDream(dream("cheap", 2, 100));
        dreams.saveDream(dream("dear", 2, 300));
        dreams.saveDream(dream("done", 1, 50));
        // With dreams saved but no bills, income minus expense is 0, no budget is below it, and no
        // notice is posted.
        assertNull(startedNotice());

        AccountModel bills = new AccountModel(app);
        bills.createOrUpdateAccount(bill("in", 1, 500));
        bills.createOrUpdateAccount(bill("out", 2, 250));
        // Income 500 minus expense 250 leaves 250. Cheap (100) is under that and dear (300) is
        // not, while done has status 1 rather than the in-progress status 2, so the count is 1.
        assertEquals("有1个愿望可以实现了，快去看看吧！",
                startedNotice().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private Notification startedNotice() {
        Robolectric.setupActivity(ActivityMainPage.class);
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (NotifyService.class.getName().equals(intent.getComponent().getClassName())) {
                // Runs each recorded start of NotifyService with flags 0 and start id 1; starts of
                // other services are ignored.
                Robolectric.buildService(NotifyService.class, intent).create().startCommand(0, 1);
            }
        }
        // Clearing the record keeps a later call from running the same start again.
        shadowOf(app).clearStartedServices();
        return notices.getNotification(1);
    }

    private static DreamBean dream(String uuid, int status, double budget) {
        DreamBean dream = new DreamBean();
        dream.setUuid(uuid);
        dream.setStatus(status);
        dream.setBudget(budget);
        return dream;
    }

    private static AccountBean bill(String uuid, int type, double amount) {
        AccountBean bill = new AccountBean();
        bill.setUuid(uuid);
        bill.setType(type);
        bill.setAmount(amount);
        return bill;
    }
}
