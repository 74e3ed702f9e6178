package com.syverix.dreamaccount.view.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.util.dao.DataBaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import de.greenrobot.event.EventBus;

/**
 * Fragment基类, with the services of AbsActivity under the names fragments use.
 */
public class AbsFragment extends Fragment {

    private DataBaseHelper dataBaseHelper;

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    /**
     * Call only while attached: getActivity() is null otherwise, and the Intent cannot be built.
     */
    public void launchActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Taken from OpenHelperManager on first use and released in onDestroy.
     */
    public DataBaseHelper getDataBaseHelper(Activity activity) {
        // One helper per fragment. OpenHelperManager counts each getHelper, and onDestroy pays
        // back this single one with one releaseHelper.
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(activity, DataBaseHelper.class);
        }
        return dataBaseHelper;
    }

    /**
     * The fragments register on the bus in onActivityCreated, which runs again each time the view is made;
     * they are taken off it with the view so no event reaches views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps the release count matched when the helper was never taken. Clearing
        // the field lets a later call take a new one.
        if (dataBaseHelper != null) {
            OpenHelperManager.releaseHelper();
            dataBaseHelper = null;
        }
    }

    /**
     * These delegate to AbsActivity's statics, so fragments and activities compute the balance and
     * the monthly or yearly totals the same way.
     */
    public double getBalance(Dao<AccountBean, Integer> dao) {
        return AbsActivity.getBalance(dao);
    }

    public double getMonthAccountData(int type, Dao<AccountBean, Integer> dao, String yyyyMM) {
        return AbsActivity.getMonthAccountData(type, dao, yyyyMM);
    }

    public double getYearAccountData(int type, Dao<AccountBean, Integer> dao, String yyyy) {
        return AbsActivity.getYearAccountData(type, dao, yyyy);
    }

    public DisplayImageOptions getDisplayImageOptions() {
        return AbsActivity.getDisplayImageOptions();
    }

    public DisplayImageOptions getAvatarDisplayImageOptions(int defaultResId) {
        return AbsActivity.getAvatarImageOptions(defaultResId);
    }
}
