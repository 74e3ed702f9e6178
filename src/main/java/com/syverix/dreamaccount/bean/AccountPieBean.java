/*
 * Plain holder for one category's summed amount and its income or expense type, filled from
 * grouped totals for a chart.
 */
package com.syverix.dreamaccount.bean;

/**
 * 图表中一个类别的合计
 */
public class AccountPieBean {
    private double amount;
    /** 类别名(temp1) */
    private String category;
    private int type;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
