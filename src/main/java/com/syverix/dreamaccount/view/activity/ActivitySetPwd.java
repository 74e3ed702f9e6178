/*
 * Screen that either stores a new numeric-grid password or checks an entered one, depending on the
 * integer "type" extra read at creation. The password view's listener acts only once every cell is
 * filled. With type 0 it hashes the entry with MD5, saves the hash and a set flag in preferences,
 * and returns RESULT_OK. With any other type it hashes the entry and compares it with the saved
 * hash, opening the main page on a match. Leaving by the toolbar arrow or Back reports
 * RESULT_CANCELED.
 */
package com.syverix.dreamaccount.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.util.MD5Util;
import com.syverix.dreamaccount.util.PreferencesUtils;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.jungly.gridpasswordview.GridPasswordView;

public class ActivitySetPwd extends AbsActivity {

    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @InjectView(R.id.activity_set_pwd_view)
    GridPasswordView activitySetPwdView;

    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.inject(this);
        // A missing extra defaults to 0, so a caller that passes nothing gets the set-password
        // mode.
        type = getIntent().getIntExtra("type", 0);

        //设置toolbar
        toolbarActionbar.setTitle("设置密码");
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        activitySetPwdView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            @Override
            public void onMaxLength(String psw) {
                // Runs when the grid is full; both branches read the entry back from the view
                // through getPassWord rather than using psw.
                if (type == 0) {
                    showToast("设置成功");
                    setPwd();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    if (checkPwd(activitySetPwdView.getPassWord())) {
                        launchActivity(ActivityMainPage.class);
                        finish();
                    } else {
                        showToast("密码错误");
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the result; super still handles the key, which by default finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置密码
     */
    private void setPwd() {
        String pwdMd5 = MD5Util.getMD5(activitySetPwdView.getPassWord()); //加密
        PreferencesUtils preferencesUtils = new PreferencesUtils(this);
        preferencesUtils.putString("key_pwd", pwdMd5);
        preferencesUtils.putBoolean("is_set_pwd", true);
    }

    /**
     * 检查密码
     */
    private boolean checkPwd(String s) {
        // Equal plaintext gives equal MD5 text, so comparing the two digests stands in for
        // comparing passwords.
        String pwdMd5 = MD5Util.getMD5(s); //加密
        String tempPwd = new PreferencesUtils(this).getString("key_pwd", null);
        return tempPwd.equals(pwdMd5);
    }


    //是否设置过密码
    private boolean isSetPassword() {
        PreferencesUtils preferencesUtils = new PreferencesUtils(this);
        return preferencesUtils.getBoolean("is_set_pwd", false);
    }
}
