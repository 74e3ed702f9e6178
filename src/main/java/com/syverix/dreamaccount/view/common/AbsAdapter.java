/*
 * Base for list adapters: keeps the context it was made with and starts activities from it, adding
 * extras only when some are given.
 */
package com.syverix.dreamaccount.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

/**
 * ListView adapter基类, holding the context it was made with.
 */
public abstract class AbsAdapter extends BaseAdapter {

    protected Context mContext;

    public AbsAdapter(Context context) {
        this.mContext = context;
    }

    public void launchActivity(Class<?> cls) {
        // Passes null extras, so the intent gets nothing added.
        launchActivity(cls, null);
    }

    public void launchActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(mContext, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        mContext.startActivity(intent);
    }
}
