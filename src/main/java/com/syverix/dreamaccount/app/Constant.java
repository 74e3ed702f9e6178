/*
 * Holds fixed lookup tables: the income and expense labels, and bank deposit rates as pairs of
 * parallel name and rate arrays, one pair per rate category.
 */
package com.syverix.dreamaccount.app;

/**
 * 常量
 */
public class Constant {
    /** 收支类型，下标加1即AccountBean的type */
    public static final String[] ACCOUNT_TYPE = {"收入", "支出"};

    /*
     * 银行存款利率(年利率，%)：中国人民银行2015年3月1日起执行的金融机构人民币存款基准利率，
     * 即利率页面所示的日期。自2014年11月22日起不再公布五年期整存整取基准利率。
     */
    public static final String[] RATE_TYPE = {"活期存款", "整存整取", "零存整取、整存零取、存本取息", "通知存款", "协定存款"};

    /**
     * Each name array has the same length as the rate array after it, and entries line up by
     * index, so adding a term means adding to both arrays.
     */
    public static final String[] BANK_RATE_NAME_HQ = {"活期"};
    public static final double[] BANK_RATE_HQ = {0.35};

    public static final String[] BANK_RATE_NAME_ZC = {"三个月", "半年", "一年", "二年", "三年"};
    /**
     * For example, index 2 pairs BANK_RATE_NAME_ZC[2] with 2.50.
     */
    public static final double[] BANK_RATE_ZC = {2.10, 2.30, 2.50, 3.10, 3.75};

    public static final String[] BANK_RATE_NAME_LC = {"一年", "三年", "五年"};
    public static final double[] BANK_RATE_LC = {2.10, 2.30, 2.50};

    public static final String[] BANK_RATE_NAME_TZC = {"一天", "七天"};
    public static final double[] BANK_RATE_TZC = {0.80, 1.35};

    public static final String[] BANK_RATE_NAME_XD = {"协定存款"};
    public static final double[] BANK_RATE_XD = {1.15};
}
