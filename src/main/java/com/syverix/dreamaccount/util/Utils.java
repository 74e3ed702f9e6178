/*
 * Static helpers used across screens for money and percent formatting, and for converting dates
 * between milliseconds and text in the default locale and time zone. share builds the dream card
 * with initShareView, draws it with convertViewToBitmap, saves it with saveBmp, and passes the
 * file path to ShareDream for the system chooser.
 */
package com.syverix.dreamaccount.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
    /**
     * The number of milliseconds in a day, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * 金额：千分位，两位小数(四舍五入)
     */
    public static String formateDouble(double value) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        // HALF_UP with two decimals turns 1234.567 into 1,234.57.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 带符号的金额，如 "+1,200.00"
     */
    public static String formateDouble(double value, String sign) {
        // The sign is put in front unchanged, so value should be non-negative: (1200, "+") gives
        // +1,200.00, but (-5, "-") gives --5.00.
        return sign + formateDouble(value);
    }

    /**
     * 提交给服务器的金额，如 "1200.00"
     */
    public static String formateDoubleT(double value) {
        // The locale is fixed to US, so the separator is always a dot and there is no grouping,
        // even on devices that use commas; 1234.5 gives 1234.50.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * 四舍五入到两位小数；NaN与无穷原样返回
     */
    public static double getFormatDouble(double value) {
        // BigDecimal.valueOf throws on NaN and infinity, so those values are returned before it is
        // called.
        if (Double.isNaN(value) || Double.isInfinite(value))
            return value;
        // valueOf goes through Double.toString, so 1.005 rounds to 1.01, while rounding the exact
        // binary value would give 1.00.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 比例转百分数，如 0.15 为 "15%"
     */
    public static String formatPrecent(double fraction) {
        // The % pattern multiplies by 100 and shows up to two decimals, so 0.1 gives 10% and 0.125
        // gives 12.5%.
        return new DecimalFormat("0.##%").format(fraction);
    }

    /**
     * 总页数，向上取整
     */
    public static int getTotalPage(int total, int pageSize) {
        // With 21 items and 10 per page this gives 30 / 10 = 3. A total of 0 gives 0, and a
        // pageSize of 0 throws ArithmeticException.
        return (total + pageSize - 1) / pageSize;
    }

    /**
     * 毫秒转 yyyy-MM-dd
     */
    public static String getDay(long time) {
        // A new SimpleDateFormat is built on each call so no formatter instance is shared between
        // threads; the result uses the default time zone.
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
            // yyyy-MM-dd text is read as local midnight. A result of 0 can mean either a parse
            // failure or the epoch itself.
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
        // Adding DAY - 1 rounds up, so 1 hour left gives 1 and exactly 2 days gives 2. For a past
        // time, division truncates toward zero: up to a day past gives 0, and two days past gives
        // -1.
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
        // The path is returned whether or not mkdirs succeeded.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 梦想没有图片时的默认图
     */
    public static int getDefaultItemImg(DreamBean dreamBean) {
        // The argument is ignored, and every dream gets the same drawable.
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

    /**
     * 分享梦想：梦想卡片画成图片后交给系统分享
     */
    public static void share(Context context, DreamBean dreamBean) {
        View view = initShareView(context, dreamBean);
        // The card is inflated, drawn and saved before the chooser opens, and the chooser receives
        // the saved file's path.
        ShareDream(context, dreamBean, saveBmp(context, convertViewToBitmap(view)));
    }

    /**
     * 系统分享面板，图片作为附件
     */
    public static void ShareDream(Context context, DreamBean dreamBean, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The dream name goes along as text next to the image attachment.
        intent.putExtra(Intent.EXTRA_TEXT, dreamBean.getName());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.strint_share)));
    }

    /**
     * 分享用的梦想卡片(与"我的"列表同一布局)
     */
    public static View initShareView(Context context, DreamBean dreamBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_me_list, null);
        ImageView img = (ImageView) view.findViewById(R.id.item_online_goal_img);
        // The default image is set first and is replaced only when the dream's local image file
        // exists.
        img.setImageResource(getDefaultItemImg(dreamBean));
        if (dreamBean.getImgPath() != null && new File(dreamBean.getImgPath()).exists()) {
            img.setImageBitmap(BitmapFactory.decodeFile(dreamBean.getImgPath()));
        }
        ((TextView) view.findViewById(R.id.item_online_goal_name)).setText(dreamBean.getName());
        ((TextView) view.findViewById(R.id.item_online_goal_des)).setText(dreamBean.getDes());
        ((TextView) view.findViewById(R.id.item_my_goal_budge)).setText(formateDouble(dreamBean.getBudget()));
        ((TextView) view.findViewById(R.id.item_online_goal_time)).setText(getDay(dreamBean.getSetTime()));
        ((TextView) view.findViewById(R.id.item_online_goal_left_time)).setText(dreamBean.getStatus() == 1
                ? context.getString(R.string.string_dream_fulfilled) : getDayCount(context, dreamBean.getSetTime()));
        // The progress area is hidden, so the shared card shows no progress bar.
        view.findViewById(R.id.item_my_goal_progress_lay).setVisibility(View.GONE);
        return view;
    }

    /**
     * 按屏幕宽度测量、布局后画到Bitmap上
     */
    public static Bitmap convertViewToBitmap(View view) {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        // The width is exactly the screen width and the height is unspecified, so the card takes
        // its natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Without layout the view has no size or positions, and draw would produce nothing.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent parts of the card come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 图片存为png，返回文件路径
     */
    public static String saveBmp(Context context, Bitmap bitmap) {
        // The file name is always the same, so each share overwrites the previous image.
        File file = new File(context.getExternalCacheDir(), "share_dream.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, because the IOException is only printed.
        return file.getAbsolutePath();
    }
}
