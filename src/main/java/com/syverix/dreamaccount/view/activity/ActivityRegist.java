/*
 * Collects the registration fields, checks that none of the four text inputs is empty, and passes
 * a UserBean to RegistPresenter while a spinner shows. Results come back through the IRegistView
 * methods: setAvatar stores a local image path, and registSuccess or registFail ends the request.
 * On success, the entered name and password are handed to LoginService and the screen closes.
 */
package com.syverix.dreamaccount.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.service.LoginService;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.presenter.RegistPresenter;
import com.syverix.dreamaccount.tusdk.ImagePickDialog;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.view.iview.IRegistView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用户注册界面: nickname, username, password, email, gender and an optional avatar.
 * On success LoginService logs the new user in, which stores the nickname and avatar.
 */
public class ActivityRegist extends AbsActivity implements IRegistView {

    private EditText nickNameInput, nameInput, pwdInput, emailInput;
    private RadioButton femaleButton;
    private ImageView avatarView;
    private String avatarPath;//选择的头像的本地路径
    private ProgressDialog waitDialog;
    private RegistPresenter registPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(R.string.string_regist);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nickNameInput = (EditText) findViewById(R.id.activity_regist_nickname_input);
        nameInput = (EditText) findViewById(R.id.activity_regist_name_input);
        pwdInput = (EditText) findViewById(R.id.activity_regist_pwd_input);
        emailInput = (EditText) findViewById(R.id.activity_regist_email_input);
        femaleButton = (RadioButton) findViewById(R.id.activity_gender_female);
        avatarView = (ImageView) findViewById(R.id.activity_regist_avatar);
        // The image dialog receives this presenter, so picks are reported to it.
        registPresenter = new RegistPresenter(this, this);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImagePickDialog().showDialog(ActivityRegist.this, registPresenter);
            }
        });
        findViewById(R.id.button_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regist();
            }
        });
    }

    /**
     * 提交注册; an empty field shows an inline error and nothing is sent.
     */
    private void regist() {
        // Fields are checked in screen order and only the first empty one is marked, so a form
        // with two blanks shows one error at a time.
        for (EditText input : new EditText[]{nickNameInput, nameInput, pwdInput, emailInput}) {
            if (TextUtils.isEmpty(input.getText().toString())) {
                input.setError(getString(R.string.string_null_hint));
                return;
            }
        }
        UserBean userBean = new UserBean();
        userBean.setNickName(nickNameInput.getText().toString());
        userBean.setUserName(nameInput.getText().toString());
        userBean.setPwd(pwdInput.getText().toString());
        userBean.setEmail(emailInput.getText().toString());
        // The gender code is 2 when the female button is checked and 1 otherwise, which includes
        // the case where no button is checked.
        userBean.setGender(femaleButton.isChecked() ? 2 : 1);
        // This stays null when no avatar was picked.
        userBean.setAvatarUrl(avatarPath);
        // A new dialog is built on each submit and kept in the field so that both result callbacks
        // can dismiss it.
        waitDialog = new ProgressDialog(this);
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can close the dialog while the request runs.
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setMessage(getString(R.string.string_loading));
        waitDialog.show();
        registPresenter.regist(userBean);
    }

    @Override
    public void setAvatar(String portrait) {
        // An empty path leaves the previous avatar and its stored path unchanged.
        if (!TextUtils.isEmpty(portrait)) {
            avatarPath = portrait;
            ImageLoader.getInstance().displayImage("file://" + portrait, avatarView);
        }
    }

    @Override
    public void registSuccess() {
        waitDialog.dismiss();
        showToast(R.string.string_regist_success);
        Intent intent = new Intent(getApplicationContext(), LoginService.class);
        // The name and password are read from the fields when the reply arrives, not when the form
        // was sent.
        intent.putExtra("name", nameInput.getText().toString());
        intent.putExtra("pwd", pwdInput.getText().toString());
        startService(intent);
        // The screen closes without waiting for the login to finish.
        finish();
    }

    @Override
    public void registFail(String msg) {
        waitDialog.dismiss();
        // A server message is shown as it is, and an empty or null one falls back to the generic
        // failure text.
        if (TextUtils.isEmpty(msg)) {
            showToast(R.string.string_regist_fail);
        } else {
            showToast(msg);
        }
    }
}
