/*
 * Base for presenters that keeps the Context they act on. launchActivityForResult starts the
 * screen from that context cast to Activity, so the result comes back to that Activity.
 */
package com.syverix.dreamaccount.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Presenter基类
 */
public class BasePresenter {
    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * 启动页面并等待结果，context须为Activity
     */
    protected void launchActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // The bundle's extras are copied onto the Intent before it is started.
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
