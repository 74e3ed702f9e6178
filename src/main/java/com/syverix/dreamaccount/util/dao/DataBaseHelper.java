/*
 * Opens the local SQLite database through ORMLite, creates the dream, bill and category tables,
 * and hands out one typed DAO per table. Activities get this helper from OpenHelperManager and
 * call the getters. Each getter goes through dao(), so a DAO failure reaches the caller as null
 * rather than as an exception.
 */
package com.syverix.dreamaccount.util.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AccountTypeBean;
import com.syverix.dreamaccount.bean.DreamBean;

import java.sql.SQLException;

/**
 * 数据库：梦想、账目、收支类别三张表
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "dreamaccount.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 1;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, DreamBean.class);
            TableUtils.createTableIfNotExists(connectionSource, AccountBean.class);
            TableUtils.createTableIfNotExists(connectionSource, AccountTypeBean.class);
        } catch (SQLException e) {
            // A table that cannot be created stops the database from opening, rather than leaving
            // it half built.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Creation only adds missing tables, so an upgrade creates new tables but leaves existing
        // ones and their columns as they are.
        onCreate(database, connectionSource);
    }

    public Dao<DreamBean, Integer> getDreamBeanDao() {
        return dao(DreamBean.class);
    }

    public Dao<AccountBean, Integer> getAccountBeanDao() {
        return dao(AccountBean.class);
    }

    public Dao<AccountTypeBean, Integer> getAccountTypeBeanDao() {
        return dao(AccountTypeBean.class);
    }

    /**
     * DAO由ORMLite缓存；出错时返回null
     */
    private <T> Dao<T, Integer> dao(Class<T> clazz) {
        try {
            return getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
