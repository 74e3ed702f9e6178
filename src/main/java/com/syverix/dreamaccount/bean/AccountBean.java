/*
 * An ORMLite-mapped ledger entry stored in table_account and keyed by its uuid string.
 * AccountModel reads, writes and deletes these rows, and DataBaseUtil exports and imports them as
 * JSON by field.
 */
package com.syverix.dreamaccount.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syverix.dreamaccount.bean.common.AbsBean;

/**
 * 一条账目；表名table_account为统计SQL所用
 */
@DatabaseTable(tableName = "table_account")
public class AccountBean extends AbsBean {
    private static final long serialVersionUID = 1L;

    /**
     * uuid is the ORMLite id column, so createOrUpdate on a bean whose uuid already exists
     * replaces that row instead of adding one.
     */
    @DatabaseField(id = true)
    private String uuid;
    @DatabaseField
    private String name;
    @DatabaseField
    private String des;
    /** 1 收入，2 支出 */
    @DatabaseField
    private int type;
    /** yyyy-MM-dd */
    @DatabaseField
    private String timeStr;
    /** 记账时间，毫秒 */
    @DatabaseField
    private long setTime;
    /**
     * This field has no setter, so it gets a value only when ORMLite or DataBaseUtil's field-based
     * import writes it directly.
     */
    @DatabaseField
    private long insetTime;
    @DatabaseField
    private double amount;
    /** 类别名 */
    @DatabaseField
    private String temp1;
    /** 快速记账标记 "yes" */
    @DatabaseField
    private String temp2;
    /** 1 已上传 */
    @DatabaseField
    private int isSync;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getType() {
        return type;
    }

    /**
     * Expected to be 1 or 2, which is the ACCOUNT_TYPE index plus one; nothing here checks the
     * range.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getSetTime() {
        return setTime;
    }

    public void setSetTime(long setTime) {
        this.setTime = setTime;
    }

    public long getInsetTime() {
        return insetTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTemp1() {
        return temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp2() {
        return temp2;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
