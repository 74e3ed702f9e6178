/*
 * Registers a new account and, when the user chose an avatar, uploads it before reporting success
 * to IRegistView. A successful registration response stores the session key, user id, name, email,
 * token and the entered password in UserAccountConfig. Only then does the avatar upload start, if
 * there is one, and its result decides between registSuccess and registFail. The TuSdkInterface
 * callback only passes a taken image path to the view.
 */
package com.syverix.dreamaccount.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.model.RegistModel;
import com.syverix.dreamaccount.tusdk.TuSdkInterface;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.view.iview.IRegistView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistPresenter implements TuSdkInterface {
    private Context context;
    private RegistModel registModel;
    private IRegistView iRegistView;

    public RegistPresenter(Context context, IRegistView iRegistView) {
        this.context = context;
        registModel = new RegistModel(context);
        this.iRegistView = iRegistView;
    }

    public void regist(final UserBean userBean) {
        registModel.regist(userBean, new DreamRestClient
                .OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    String statusReg = data.getString("status");
                    // Status matching here ignores case, while uploadAvatar needs an exact
                    // "success".
                    if (statusReg.equalsIgnoreCase("success")) {
                        JSONObject userData = data.getJSONObject
                                ("user_data");
                        // The account data is stored before the avatar upload, so a later upload
                        // failure reports registFail while the session stays stored.
                        UserAccountConfig.putSessionId(context, userData
                                .getString("key"));
                        UserAccountConfig.putUserId(context, userData.getInt
                                ("uid"));
                        UserAccountConfig.putUserName(context, userData
                                .getString("username"));
                        UserAccountConfig.putUserEmail(context, userData
                                .getString("email"));
                        UserAccountConfig.putUserToken(context,userData.getString("token"));
                        UserAccountConfig.putUserPwd(context,userBean.getPwd());
                        // With no avatar, success is reported at once; otherwise registSuccess
                        // waits for uploadAvatar.
                        if (!TextUtils.isEmpty(userBean.getAvatarUrl())) {
                            uploadAvatar(userBean.getAvatarUrl());
                        } else {
                            iRegistView.registSuccess();
                        }
                    } else if (statusReg.equalsIgnoreCase("error")) {
                        // Only an "error" status passes the server's message on; any other status,
                        // a parse error or a transport failure gives registFail(null).
                        String msg = data.getString("message");
                        iRegistView.registFail(msg);
                    } else {
                        iRegistView.registFail(null);
                    }
                } catch (JSONException e) {
                    // A missing field stops the remaining puts, but the values stored before it
                    // stay in UserAccountConfig.
                    e.printStackTrace();
                    iRegistView.registFail(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                iRegistView.registFail(null);
            }
        });
    }

    @Override
    public void successTakeImage(String path) {
        iRegistView.setAvatar(path);
    }

    private void uploadAvatar(String imgUrl) {
        registModel.uploadAvatar(imgUrl, new DreamRestClient
                .OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if (ParserUtil.getStatus(data).equals("success")) {
                    iRegistView.registSuccess();
                } else {
                    iRegistView.registFail(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                iRegistView.registFail(null);
            }
        });
    }
}
