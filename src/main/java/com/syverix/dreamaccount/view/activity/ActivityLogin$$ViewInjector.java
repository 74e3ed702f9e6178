/*
 * Binds ActivityLogin's toolbar and its two text inputs to views looked up in the source, and
 * attaches click listeners to three buttons that call the activity's registration, QQ login and
 * password login methods. inject finds each required view by resource id and casts it to the
 * field's type. reset undoes only the field part, setting the three view references back to null.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

/**
 * Butterknife自动注解
 */
public class ActivityLogin$$ViewInjector <T extends ActivityLogin> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. The quoted string passed with each id
        // describes the binding in the error Butterknife raises if the layout lacks that id.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolbarActionbar'");
        target.mToolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'mToolbarActionbar'");

        view = finder.findRequiredView(source, R.id.activity_login_name_input, "field 'mActivityLoginNameInput'");
        target.mActivityLoginNameInput = finder.castView(view, R.id.activity_login_name_input,"field 'mActivityLoginNameInput'");

        view = finder.findRequiredView(source, R.id.activity_login_pwd_input, "field 'mActivityLoginPwdInput'");
        target.mActivityLoginPwdInput = finder.castView(view, R.id.activity_login_pwd_input,"field 'mActivityLoginPwdInput'");


        /** 以下是onClick方法的注入 */
        view = finder.findRequiredView(source, R.id.activity_regist_btn, "method 'goRegist'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps runs goRegist
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * @param view  the view that was clicked.
             */
            @Override
            public void doClick(View view) {
                target.goRegist();
            }
        });

        view = finder.findRequiredView(source, R.id.activity_qq_btn, "method 'qqLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * @param view  the view that was clicked.
             */
            @Override
            public void doClick(View view) {
                target.qqLogin();
            }
        });

        view = finder.findRequiredView(source, R.id.activity_login_btn, "method 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * @param view  the view that was clicked.
             */
            @Override
            public void doClick(View view) {
                target.login();
            }
        });
    }

    /**
     * Clears only the fields set in inject, so the views can be released. The click listeners stay
     * attached to the button views.
     */
    @Override public void reset(T target)
    {
        target.mToolbarActionbar = null;

        target.mActivityLoginNameInput = null;

        target.mActivityLoginPwdInput = null;

    }
}
