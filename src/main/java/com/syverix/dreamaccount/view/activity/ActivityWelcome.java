package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.PreferencesUtils;
import com.syverix.dreamaccount.view.adapter.AdapterYindao;
import com.syverix.dreamaccount.view.common.AbsActivity;

/**
 * 启动页: the guide pages on the first start, then the password lock or the home page.
 */
public class ActivityWelcome extends AbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True until start() clears it, so the guide shows only until it is finished once.
        if (UserAccountConfig.getShowYindao(this)) {
            setContentView(R.layout.activity_welcome);
            ViewPager pager = (ViewPager) findViewById(R.id.activity_welcome_pager);
            pager.setAdapter(new AdapterYindao(getSupportFragmentManager()));
        } else {
            // No guide: moves on at once without setting a layout.
            start();
        }
    }

    /**
     * Ends the guide for good and opens ActivitySetPwd as a lock (type 1) when a password is set,
     * else the home page.
     */
    public void start() {
        // Cleared before leaving, so later starts skip the guide.
        UserAccountConfig.putShowYinDao(this, false);
        if (new PreferencesUtils(this).getBoolean("is_set_pwd", false)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            launchActivity(ActivitySetPwd.class, bundle);
        } else {
            launchActivity(ActivityMainPage.class);
        }
        // Finished so that back from the next screen does not return here.
        finish();
    }
}
