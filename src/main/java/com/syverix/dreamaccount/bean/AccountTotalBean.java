/*
 * Plain holder for one row of a day's entry list: the entry's uuid, name and note, its income flag
 * sType, and its amount.
 */
package com.syverix.dreamaccount.bean;

/**
 * 日账目列表中的一行
 */
public class AccountTotalBean {
    private String uuid;
    private String name;
    private String des;
    /** 1 收入 */
    private int sType;
    private double incomeAmount;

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

    public int getsType() {
        return sType;
    }

    public void setsType(int sType) {
        this.sType = sType;
    }

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }
}
