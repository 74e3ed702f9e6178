/*
 * Holds one deposit rate with its display name, and orders rates by value so that a list of them
 * can be sorted.
 */
package com.syverix.dreamaccount.bean;

import com.syverix.dreamaccount.bean.common.AbsBean;

/**
 * 一项利率，按利率从低到高排序
 */
public class Rate extends AbsBean implements Comparable<Rate> {
    private static final long serialVersionUID = 1L;

    private String name;
    private double rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    @Override
    public int compareTo(Rate another) {
        // Only the rate counts, so sorting puts 0.35 before 1.15, and two rates with the same
        // value compare as 0 whatever their names.
        return Double.compare(rate, another.rate);
    }
}
