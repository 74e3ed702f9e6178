/*
 * Screen with no content of its own: onCreate only calls the superclass and sets no layout.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;

import com.syverix.dreamaccount.view.common.AbsActivity;

public class ActivityInputNum extends AbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
