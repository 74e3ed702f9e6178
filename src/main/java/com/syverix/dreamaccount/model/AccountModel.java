/*
 * Wraps the ORMLite DAOs for ledger entries and categories, taken from BaseModel's dataBaseHelper.
 * Each method catches every exception, prints it and returns null or false, so callers must test
 * the result and will not see an exception.
 */
package com.syverix.dreamaccount.model;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AccountTypeBean;

import java.util.List;

/**
 * 账目与收支类别的数据库操作
 */
public class AccountModel extends BaseModel {
    private Dao<AccountBean, Integer> accountBeanDao;
    private Dao<AccountTypeBean, Integer> accountTypeBeanDao;

    public AccountModel(Context context) {
        super(context);
        // The DAOs are fetched once, after super(context) has set up dataBaseHelper, and are
        // reused for every call on this model.
        accountBeanDao = dataBaseHelper.getAccountBeanDao();
        accountTypeBeanDao = dataBaseHelper.getAccountTypeBeanDao();
    }

    /**
     * 某收支类型(1 收入，2 支出)的类别
     */
    public List<AccountTypeBean> getCategoryList(int type) {
        try {
            // SelectArg binds the type as a query parameter instead of writing it into the SQL
            // text.
            return accountTypeBeanDao.queryBuilder().where().eq("type", new SelectArg(type)).query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按uuid查账目，没有时返回null
     */
    public AccountBean selectData(String uuid) {
        try {
            // queryForFirst returns null when no row matches, so null means either no such uuid or
            // a failed query.
            return accountBeanDao.queryBuilder().where().eq("uuid", new SelectArg(uuid)).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean createOrUpdateAccount(AccountBean accountBean) {
        try {
            // createOrUpdate inserts when no row has this uuid and updates the row otherwise; the
            // method returns true when at least one row changed.
            return accountBeanDao.createOrUpdate(accountBean).getNumLinesChanged() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteData(AccountBean accountBean) {
        try {
            // Rows are matched by the id column, so this returns false when no row has the bean's
            // uuid.
            return accountBeanDao.delete(accountBean) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
