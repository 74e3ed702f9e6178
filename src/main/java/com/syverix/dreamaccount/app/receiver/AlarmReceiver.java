/*
 * Posts a local reminder notification each time this receiver gets a broadcast. onReceive passes a
 * fixed title and text to notifyNewMessage, which builds the notification and shows it; tapping it
 * opens ActivityMainPage.
 */
package com.syverix.dreamaccount.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.view.activity.ActivityMainPage;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        notifyNewMessage("Hi", "今天为你的愿望努力了吗？", context);
    }

    protected void notifyNewMessage(String title, String text, Context context) {

        NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifyIntent = new Intent(context, ActivityMainPage.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated reminders reuse one PendingIntent
        // rather than create new ones; FLAG_IMMUTABLE stops other parties from filling in the
        // wrapped intent.
        PendingIntent appIntent = PendingIntent.getActivity(context, 0, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification myNoti = new Notification();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        myNoti.flags = Notification.FLAG_AUTO_CANCEL;
        myNoti.icon = R.drawable.icon;
        myNoti.tickerText = "小愿望";
        myNoti.defaults = Notification.DEFAULT_SOUND;
        myNoti.setLatestEventInfo(context, title, text, appIntent);
        // Notification id 0 makes each new reminder replace the previous one instead of stacking.
        noti.notify(0, myNoti);

    }
}
