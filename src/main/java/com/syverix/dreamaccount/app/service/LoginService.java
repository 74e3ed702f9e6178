/*
 * Logs in to the server in the background and fills the shared user state. onStartCommand picks
 * the credentials, then login, getMe and getAvatar run as a chain of asynchronous calls, each
 * started from the success callback of the one before. Along the way the session key, user id,
 * nickname, avatar address and login time are written to UserAccountConfig, and the user bean is
 * kept in the static DreamAccountApplication.userBean. The last step starts UploadDreamService to
 * sync the dream list and posts DreamEvent(2) for the main view.
 */
package com.syverix.dreamaccount.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.syverix.dreamaccount.app.DreamAccountApplication;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.model.LoginModel;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.event.DreamEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class LoginService extends Service {


    /**
     * A new model is created on every start command, and login, getMe and getAvatar all use the
     * most recent one.
     */
    private LoginModel loginModel;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent, as when the system restarts the service, no login is attempted.
        if (intent != null) {
            loginModel = new LoginModel(getApplicationContext());
            String name = intent.getStringExtra("name");
            String pwd = intent.getStringExtra("pwd");
            // Both extras must be non-empty to be used. If either one is missing, both values are
            // taken from the stored config instead.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                login(intent.getStringExtra("name"), intent.getStringExtra("pwd"));
                LogUtil.e("正常");
            } else {
                login(UserAccountConfig.getUserName(getApplicationContext()),
                        UserAccountConfig.getUserPwd(getApplicationContext()));
            }
        }

        // The service stops itself when the login chain succeeds, the login is refused or a request
        // fails.
        return super.onStartCommand(intent, flags, startId);
    }

    private void login(String name, String pwd) {

        loginModel.login(name, pwd, new DreamRestClient.OnDreamRestClientCallBack() {

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The key is stored and the chain continued only for the status "success"; any
                    // other status stops the service.
                    if (data.getString("status").equals("success")) {
                        UserAccountConfig.putSessionId(getApplicationContext(), data.getString("key"));
                        getMe();
                    } else {
                        stopSelf();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a failure nothing is stored or posted and the chain ends.
            @Override
            public void onFailure(String msg) {
                stopSelf();
            }
        });
    }

    private void getMe() {
        loginModel.getMe(new DreamRestClient.OnDreamRestClientCallBack() {

            @Override
            public void onSuccess(JSONObject data) {
                if (ParserUtil.getStatus(data).equals("success")) {
                    // getAvatar's callback writes the avatar address into this same bean, so the
                    // bean must be assigned before that call.
                    DreamAccountApplication.userBean = ParserUtil.getSingleUser(data);
                    UserAccountConfig.putUserId(getApplicationContext(),
                            DreamAccountApplication.userBean.getUid());
                    UserAccountConfig.putUserNickName(getApplicationContext(),
                            DreamAccountApplication.userBean.getNickName());
                    getAvatar(DreamAccountApplication.userBean.getUid());
                }
            }

            @Override
            public void onFailure(String msg) {
                stopSelf();
            }
        });
    }

    private void getAvatar(int uid) {
        loginModel.getAvatar(uid, new DreamRestClient.OnDreamRestClientCallBack() {

            @Override
            public void onSuccess(JSONObject data) {
                if (ParserUtil.getStatus(data).equals("success")) {
                    try {
                        // The server returns a relative path, which is joined to a fixed base
                        // address before it is stored.
                        String avatarUrl = "https://www.app.example/xyw/" + data.getString("avatar");
                        DreamAccountApplication.userBean.setAvatarUrl(avatarUrl);
                        UserAccountConfig.putUserAvatar(getApplicationContext(), avatarUrl);
                        // Dream sync starts only after the session key and user id are stored.
                        // UploadDreamService checks for that session id, and its list request uses
                        // this user id.
                        Intent intent = new Intent(getApplicationContext(), UploadDreamService.class);
                        intent.setAction(UploadDreamService.ACTION_SYNC_LIST);
                        startService(intent);
                        UserAccountConfig.putUserLogintime(getApplicationContext(), System.currentTimeMillis());
                        EventBus.getDefault().post(new DreamEvent(2));//update main view
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                stopSelf();
            }
        });

    }

}
