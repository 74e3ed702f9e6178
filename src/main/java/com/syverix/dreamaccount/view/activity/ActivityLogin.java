/*
 * Login screen that checks a name and password, hands them to LoginPresenter, and shows a spinner
 * until the presenter answers through loginsuccess or loginFail. On success it starts a list sync
 * in UploadDreamService, records the login time, posts a DreamEvent and closes. On failure it
 * dismisses the spinner, toasts a message and also closes. A separate QQ path creates an SDK
 * instance, runs its login, then requests the user's profile; the openid, nickname and avatar URL
 * it gets are only logged, not passed to the presenter.
 */
package com.syverix.dreamaccount.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.service.UploadDreamService;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.presenter.LoginPresenter;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.view.iview.ILoginView;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面
 */
public class ActivityLogin extends AbsActivity implements ILoginView {

    /**
     * A new dialog is created on each login attempt. Whether this is non-null decides if
     * loginsuccess does anything.
     */
    private ProgressDialog waitDialog;

    /**
     * Set by ActivityLogin$$ViewInjector during ButterKnife.inject. It is null before injection
     * and again after reset.
     */
    @InjectView(R.id.toolbar_actionbar)
    Toolbar mToolbarActionbar;

    @InjectView(R.id.activity_login_name_input)
    EditText mActivityLoginNameInput;

    @InjectView(R.id.activity_login_pwd_input)
    EditText mActivityLoginPwdInput;

    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, so the injected ids exist in the layout, and before the
        // toolbar is used on the next lines.
        ButterKnife.inject(this);
        mToolbarActionbar.setTitle(R.string.string_title_login);
        mToolbarActionbar.setBackgroundResource(R.color.LDialogs_transparent);
        mToolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed both as the context and as the ILoginView that receives the login
        // result.
        loginPresenter=new LoginPresenter(this,this);
    }

    @OnClick(R.id.activity_regist_btn)
    void goRegist() {
        launchActivity(ActivityRegist.class);
        // This screen closes once registration is launched, so going back from registration does
        // not return here.
        finish();
    }

    @OnClick(R.id.activity_qq_btn)
    void qqLogin()
    {
        LoginQQ();
    }

    @OnClick(R.id.activity_login_btn)
    void login() {
        String name = mActivityLoginNameInput.getText().toString();
        String pwd = mActivityLoginPwdInput.getText().toString();
        // The name is checked first. With both fields empty, only the name shows the error and no
        // request is sent; with name "a" and an empty password, the error goes on the password
        // field and the presenter is never called.
        if (TextUtils.isEmpty(name))
        {
            mActivityLoginNameInput.setError(getResources().getString(R.string.string_null_hint));
            return;
        }
        if (TextUtils.isEmpty(pwd))
        {
            mActivityLoginPwdInput.setError(getResources().getString(R.string.string_null_hint));
            return;
        }
        loginPresenter.login(name, pwd);
        showWaitDialog();
    }

    private void showWaitDialog()
    {
        waitDialog = new ProgressDialog(this);
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can cancel the dialog, but no cancel listener is set. The request keeps
        // running and its callback still arrives.
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setMessage(getResources().getString(R.string.string_loading));
        waitDialog.show();
    }

    @Override
    public void loginsuccess()
    {
        // Does anything only if showWaitDialog has run on this instance; otherwise the screen
        // stays open and nothing happens.
        if (waitDialog!=null)
        {
            Intent intent = new Intent(getApplicationContext(),UploadDreamService.class);
            intent.setAction("com.syverix.dream.action.sync.list");
            startService(intent);
            // Stores the current epoch time in milliseconds as the user's login time.
            UserAccountConfig.putUserLogintime(getApplicationContext(),System.currentTimeMillis());
            EventBus.getDefault().post(new DreamEvent(2));//update main view
            waitDialog.dismiss();
            showToast(R.string.string_login_successfully);
            finish();
        }
    }

    @Override
    public void loginFail(String msg)
    {
        if (waitDialog!=null)
        {
            waitDialog.dismiss();
        }
        // A null or empty message falls back to the generic failure string.
        if (!TextUtils.isEmpty(msg))
        {
            showToast(msg);
        }else{
            showToast(R.string.string_login_fail);
        }
        // The screen closes on failure too, so a retry means opening it again.
        finish();
    }


    /**
     * Set by LoginQQ and read by BaseUiListener for the token, so the listener relies on LoginQQ
     * having run first.
     */
    private Tencent mTencent;

    public void LoginQQ()
    {
        // Tencent类是SDK的主要实现类，开发者可通过Tencent类访问腾讯开放的OpenAPI。
        // 其中APP_ID是分配给第三方应用的appid，类型为String。
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

        /**通过这句代码SDK实现了QQ的登录，这个方法有三个参数，第一个参数是context上下文，第二个参数SCOPO 是一个String类型的字符串，表示一些权限
         官方文档中的说明：应用需要获得哪些API的权限，由“，”分隔。例如：SCOPE = “get_user_info,add_t”；所有权限用“all”
         第三个参数，是一个事件监听器，IUiListener接口的实例，这里用的是该接口的实现类 */
        mTencent.login(this,"all", new BaseUiListener());
    }
    /**
     * 自定义监听器实现IUiListener接口后，需要实现的3个方法
     * onComplete完成 onError错误 onCancel取消
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
            try {
                // A JSONException from the openid lookup is only printed; the flow goes on to
                // fetch the profile.
                JSONObject jsonResponse = (JSONObject) response;
                String openidString = jsonResponse.getString("openid");
                LogUtil.e("openid","-------------"+openidString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The token from the finished login authorizes the profile request that follows.
            QQToken qqToken = mTencent.getQQToken();

            UserInfo info = new UserInfo(ActivityLogin.this.getApplicationContext(), qqToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(final Object userResponse) {
                    //此为用户信息
                    Log.e("userinfo", "-----111---" + userResponse.toString());
                    JSONObject ujson = (JSONObject) userResponse;
                    // Fields are read only when a nickname exists. If the avatar key is missing,
                    // the nickname has already been logged before the exception is printed.
                    if (ujson.has("nickname")) {
                        try {
                            String nicknameString = ujson.getString("nickname");
                            LogUtil.e("nicknime", "--" + nicknameString);

                            String avatar = ujson.getString("figureurl_qq_2");
                            LogUtil.e("avatar", "--" + avatar);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCancel() {
                    LogUtil.e("cancel", "--------------111112");
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtil.e("error", "-111113:" + uiError);
                }
            });
        }

        /**
         * QQ login errors and cancellation produce no toast and leave the screen open.
         */
        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }
}
