package com.syverix.dreamaccount.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 日期、金额等通用方法
 */
public class Utils {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * 金额：千分位，两位小数(四舍五入)
     */
    public static String formateDouble(double value) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 带符号的金额，如 "+1,200.00"
     */
    public static String formateDouble(double value, String sign) {
        return sign + formateDouble(value);
    }

    /**
     * 提交给服务器的金额，如 "1200.00"
     */
    public static String formateDoubleT(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * 四舍五入到两位小数；NaN与无穷原样返回
     */
    public static double getFormatDouble(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return value;
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 比例转百分数，如 0.15 为 "15%"
     */
    public static String formatPrecent(double fraction) {
        return new DecimalFormat("0.##%").format(fraction);
    }

    /**
     * 总页数，向上取整
     */
    public static int getTotalPage(int total, int pageSize) {
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * 毫秒转 yyyy-MM-dd
     */
    public static String getDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 毫秒转 yyyy-MM
     */
    public static String getMonth(long time) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 日期文本转毫秒；format为null时按 yyyy-MM-dd，解析失败返回0
     */
    public static long getTimeTemp(String time, String format) {
        try {
            return new SimpleDateFormat(format == null ? "yyyy-MM-dd" : format, Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 距离某时刻还剩的天数文本，不足一天按一天
     */
    public static String getDayCount(Context context, long time) {
        long days = (time - System.currentTimeMillis() + DAY - 1) / DAY;
        return context.getString(R.string.string_format_day_count, days);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 备份文件目录，不存在时创建
     */
    public static String getFilePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DreamAccount");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 梦想没有图片时的默认图
     */
    public static int getDefaultItemImg(DreamBean dreamBean) {
        return R.drawable.item_default_meitu;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 金额输入框旁的单位
     */
    public static String getMoney(Context context) {
        return context.getString(R.string.string_money);
    }

    public static String formatStringByFormat(Context context, int resId, String arg) {
        return context.getString(resId, arg);
    }

    public static String formatStringByInt(Context context, int resId, int arg) {
        return context.getString(resId, arg);
    }

    // ---- 分享 / share helpers: share, ShareDream, initShareView, convertViewToBitmap, saveBmp go here ----
}
