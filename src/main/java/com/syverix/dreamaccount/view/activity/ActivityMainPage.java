/*
 * Home screen with a tabbed pager of fragments, a settings item in the toolbar and a floating
 * button that opens an add menu. onCreate injects the views, starts Umeng update checks and a
 * feedback sync, builds the pager and links the tabs to it. It then has MainPresenter bind the
 * push service, log in and schedule the notification alert before starting NotifyService. The
 * length of a string array of tab titles sets how many pages exist.
 */
package com.syverix.dreamaccount.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.service.NotifyService;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.presenter.MainPresenter;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.view.common.AbsFragment;
import com.syverix.dreamaccount.view.fragment.FinanceFragment;
import com.syverix.dreamaccount.view.fragment.MeFragment;
import com.syverix.dreamaccount.view.fragment.WayFragment;
import com.syverix.dreamaccount.widget.dialog.MAlertDialog;
import com.syverix.dreamaccount.widget.dialog.OnDialogItemClickListener;
import com.j256.ormlite.dao.Dao;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * 首页
 */
public class ActivityMainPage extends AbsActivity {

    @InjectView(R.id.activity_main_pager)
    ViewPager activityMainPager;

    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    private Dao<AccountBean, Integer> accountBeanDao;

    private MainPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        ButterKnife.inject(this);
        mainPresenter = new MainPresenter(this);
        accountBeanDao = getDataBaseHelper().getAccountBeanDao();

        UmengUpdateAgent.setUpdateOnlyWifi(false);// 非Wi-Fi网络下也检查更新
        UmengUpdateAgent.update(this);

        FeedbackAgent agent = new FeedbackAgent(this);
        // Syncs feedback replies once, each time the screen is created.
        agent.sync();

        registWX();

        toolbarActionbar.setTitle(R.string.app_name);
        toolbarActionbar.inflateMenu(R.menu.menu_add);
        // Returns false for every item, so no click is reported as consumed. Only menu_add opens
        // settings.
        toolbarActionbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_add) {
                    launchActivity(ActivitySetting.class);
                }
                return false;
            }
        });

        // Keeps pages within four positions of the current one alive, so their fragments are not
        // destroyed while swiping.
        activityMainPager.setOffscreenPageLimit(4);
        activityMainPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        Menu menu = toolbarActionbar.getMenu();
        // The item inflated as menu_add is given the settings title, matching the screen its click
        // opens.
        menu.findItem(R.id.menu_add).setTitle(R.string.string_setting);
        // Must follow setAdapter, because the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(activityMainPager);
        mainPresenter = new MainPresenter(this);
        mainPresenter.bindPushService();
        mainPresenter.login();
        mainPresenter.alertNotifyTiming();
        startService(new Intent(this, NotifyService.class));
    }

    private void registWX() {

    }

    @OnClick(R.id.fabBtn)
    void add() {
        String[] menuArray = getResources().getStringArray(R.array.menu_add_array);
        String close = getResources().getString(R.string.dialog_close);
        int[] rids = new int[]{R.drawable.ic_menu_dream, R.drawable.ic_menu_account};
        String title = getResources().getString(R.string.string_add);
        // The dialog pairs each label in menuArray with the icon at the same index in rids.
        // Position 0 opens dream creation, 1 opens bill entry, and any other position does
        // nothing.
        MAlertDialog mAlertDialog = new MAlertDialog(this, title, close, null, menuArray, rids, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        launchActivity(ActivityDreamCreate.class);
                        break;
                    case 1:
                        launchActivity(ActivityBill.class);
                        break;
                    default:
                        break;
                }
            }
        }, null, false);
        mAlertDialog.show();
    }

    class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read when the adapter is constructed, which uses the activity's resources. The adapter
         * therefore has to be built once the activity is created, as in onCreate.
         */
        private String[] titleArray = getResources().getStringArray(R.array.menu_array);

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager only asks for positions below getCount, which is this array's length, so
            // the index stays in range.
            return titleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 give the way, finance and me fragments; any later position also
            // gets a new MeFragment, so extra titles show that page. FragmentPagerAdapter calls
            // getItem only when the manager holds no fragment for that position yet.
            AbsFragment fragment;
            switch (position) {
                case 0:
                    fragment = WayFragment.newInstance();
                    break;
                case 1:
                    fragment = FinanceFragment.newInstance();
                    break;
                case 2:
                    fragment = MeFragment.newInstance();
                    break;
                default:
                    fragment = MeFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titleArray.length;
        }
    }

}
