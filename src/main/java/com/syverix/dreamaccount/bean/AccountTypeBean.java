/*
 * An ORMLite row in table_account_type that names one editable category under income or expense.
 */
package com.syverix.dreamaccount.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户可编辑的收支类别
 */
@DatabaseTable(tableName = "table_account_type")
public class AccountTypeBean {
    /**
     * The database assigns this id on insert, and the class has no accessor for it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;
    /** 1 收入，2 支出 */
    @DatabaseField
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
