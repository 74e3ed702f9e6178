/*
 * Signs a user in through a chain of three server calls. login stores the returned session key,
 * getMe fetches and caches the user's profile, and getAvatar stores the avatar address and the
 * login time. Each step starts only after the previous reply reports "success"; any other status
 * or a network failure ends the chain with loginFail. loginsuccess is called only at the end of
 * getAvatar. The profile is shared through the static DreamAccountApplication.userBean, which
 * getMe fills before getAvatar reads it.
 */
package com.syverix.dreamaccount.presenter;

import android.content.Context;

import com.syverix.dreamaccount.app.DreamAccountApplication;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.model.LoginModel;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.view.iview.ILoginView;

import org.json.JSONObject;

public class LoginPresenter {
    private Context context;
    private ILoginView iLoginView;
    private LoginModel loginModel;
    public LoginPresenter(Context context,ILoginView iLoginView){
        this.context=context;
        this.iLoginView=iLoginView;
        loginModel=new LoginModel(context);
    }

    /**
     * Stores the reply's "key" as the session id before moving on to getMe. An exception while
     * reading the reply is printed and ends the chain with no callback to the view.
     */
    public void login(String userName,String password){
        loginModel.login(userName, password, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    if(data.getString("status").equals("success")) {
                        UserAccountConfig.putSessionId(context,data.getString("key"));
                        getMe();
                    } else {
                        iLoginView.loginFail(ParserUtil.getErroMessage(data));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String error) {
                iLoginView.loginFail(error);
            }
        });
    }

    /**
     * Caches the parsed user in the application-wide userBean, saves its id and nickname to the
     * account config, then requests the avatar for that id.
     */
    public void getMe(){
        loginModel.getMe(new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if(ParserUtil.getStatus(data).equals("success")){
                    DreamAccountApplication.userBean= ParserUtil.getSingleUser(data);
                    UserAccountConfig.putUserId(context, DreamAccountApplication.userBean.getUid());
                    UserAccountConfig.putUserNickName(context, DreamAccountApplication.userBean.getNickName());
                    getAvatar(DreamAccountApplication.userBean.getUid());
                } else {
                    iLoginView.loginFail(ParserUtil.getErroMessage(data));
                }
            }
            @Override
            public void onFailure(String error) {
                iLoginView.loginFail(error);
            }
        });
    }

    public void getAvatar(int userId){
        loginModel.getAvatar(userId, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if(ParserUtil.getStatus(data).equals("success")){
                    try {
                        // The avatar field is a relative path that is appended to a fixed server
                        // prefix.
                        String avatarUrl="https://www.sample-host.example/xyw/"+data.getString("avatar");
                        DreamAccountApplication.userBean.setAvatarUrl(avatarUrl);
                        UserAccountConfig.putUserAvatar(context, avatarUrl);
                        UserAccountConfig.putUserLogintime(context, System.currentTimeMillis());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // loginsuccess runs even when reading the avatar field threw, so a login can
                    // finish without any avatar or login time stored.
                    iLoginView.loginsuccess();
                } else {
                    iLoginView.loginFail(ParserUtil.getErroMessage(data));
                }
            }

            @Override
            public void onFailure(String error) {
                iLoginView.loginFail(error);
            }
        });
    }
}
