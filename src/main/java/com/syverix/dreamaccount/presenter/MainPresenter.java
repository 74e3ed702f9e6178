/*
 * Drives app-start chores from one Context. It starts LoginService when the stored login is stale,
 * registers with the push SDK and starts its service, and sends the device token and session id
 * with a fixed title and content to the push endpoint. It also schedules a daily wake-up broadcast
 * to AlarmReceiver. The methods share no state beyond the context and the login lifetime, so they
 * can be called separately and in any order.
 */
package com.syverix.dreamaccount.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syverix.dreamaccount.app.receiver.AlarmReceiver;
import com.syverix.dreamaccount.app.service.LoginService;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class MainPresenter {
    // 10 days
    private long cookieTimeOut = 864000000L;

    private Context context;

    public MainPresenter(Context context) {
        this.context = context;
    }

    public void login() {
        String pwd = UserAccountConfig.getUserPwd(context);
        String name = UserAccountConfig.getUserName(context);
        long loginTime = UserAccountConfig.getUserLoginTime(context);
        // Re-login runs only when both a name and a password are stored and more than
        // cookieTimeOut has passed since the recorded login time. For example, a login recorded 11
        // days ago passes and one from 9 days ago does not, in which case nothing is started.
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(name) && (
                System.currentTimeMillis() - loginTime > cookieTimeOut)) {
            context.startService(new Intent(context, LoginService.class));
        }
    }

    public void bindPushService() {
        XGPushConfig.enableDebug(context, true);
        // The registration outcome is only logged; the push service is started right after,
        // without waiting for either callback.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogUtil.e("绑定成功" + data.toString());
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.e("绑定失败" + data.toString());
            }
        });

        Intent service = new Intent(context, XGPushService.class);
        context.startService(service);
    }

    public void registPush() {
        String token = XGPushConfig.getToken(context);
        LogUtil.e(token);
        DreamRestClient dreamRestClient = new DreamRestClient();
        String url = "https://www.push-host.example/xyw/index.php?a=push&m=simple_message";
        String sid = UserAccountConfig.getSessionId(context);
        // Both callbacks of this request ignore the response, so nothing on the device changes
        // whatever the server answers.
        Map<String, String> par = new HashMap<String, String>();
        par.put("os", "android");
        par.put("method", "all");
        par.put("title", "test");
        par.put("content", "test");
        par.put("token", token);

        dreamRestClient.getT(sid, url, par, new DreamRestClient
                .OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void alertNotifyTiming() {
        long day = 24 * 60 * 60 * 1000;
        long firstTime = System.currentTimeMillis();
        long systemTime = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        // Targets 19:30:00.000 on the current day as seen in GMT+8, whatever the device time zone
        // is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //选择的每天定时的时间
        long selectTime = calendar.getTimeInMillis();

        // 如果当前时间大于设置的时间，那么就从第二天的设定时间开始
        if (systemTime > selectTime) {
            // Example: at 20:00 GMT+8 today's 19:30 has already passed, so the first trigger moves
            // to tomorrow's 19:30, 23.5 hours away.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            selectTime = calendar.getTimeInMillis();
        }

        // 计算现在时间到设定时间的时间差
        long time = selectTime - systemTime;
        // firstTime becomes the chosen trigger instant, apart from the gap between the two
        // currentTimeMillis reads.
        firstTime += time;
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.dreamaccount.gao");
        // Request code 0 with a fixed action gives an equal PendingIntent on every call, so
        // rescheduling replaces the earlier repeating alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast
                (context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context
                .ALARM_SERVICE);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, day,
                pendingIntent);
    }
}
