/*
 * Presenter that only hands its context to BasePresenter and adds no behaviour of its own.
 */
package com.syverix.dreamaccount.presenter;

import android.content.Context;

public class AddInfoPresenter extends BasePresenter {
    public AddInfoPresenter(Context context) {
        super(context);
    }
}
