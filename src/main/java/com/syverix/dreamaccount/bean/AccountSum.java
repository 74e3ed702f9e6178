/*
 * Plain holder for the income and expense totals of one year, month or day, identified by the
 * zero-padded date part.
 */
package com.syverix.dreamaccount.bean;

/**
 * 年、月或日的收支合计
 */
public class AccountSum {
    private double income;
    private double expense;
    /** 补零的日期片段：yyyy、MM 或 dd */
    private String date;

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getExpense() {
        return expense;
    }

    public void setExpense(double expense) {
        this.expense = expense;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
