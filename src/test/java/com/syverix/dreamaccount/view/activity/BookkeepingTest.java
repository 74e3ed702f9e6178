/*
 * These Robolectric tests drive bookkeeping through the screens: entering, editing and deleting
 * bills in ActivityBill, managing categories, the finance tab's sums, the year, month and day
 * lists, the category chart and the balance screens. enter and save fill ActivityBill the way a
 * user would: pick the kind, pick a category, type the amount through a real ActivityWrite, and
 * optionally set a date. The tests then read the list screens' rows as flat lists of visible
 * texts. Each click, pick and press idles the main looper, so its effects can be asserted right
 * away. The database is read through the same OpenHelperManager helper the screens use.
 */
package com.syverix.dreamaccount.view.activity;

import com.syverix.dreamaccount.FreshAppRule;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.Constant;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.dao.DataBaseHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookkeeping jobs, through their screens, with bills entered in ActivityBill.
 */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screens' helper from an earlier test still holds that test's database. */
    @Rule
    public FreshAppRule fresh = new FreshAppRule();

    @Test
    public void billSavedEditedAndDeleted() throws Exception {
        // Opening ActivityTypeManage once stores the categories that ActivityBill's lists then
        // offer.
        start(ActivityTypeManage.class, new Intent(app, ActivityTypeManage.class)); // seeds the categories
        ActivityMainPage home = start(ActivityMainPage.class, new Intent(app, ActivityMainPage.class));
        click(home, R.id.fabBtn);
        // Item 1 of the fab's list dialog must start ActivityBill; in MyDreamsTest, item 0 starts
        // dream creation.
        pick(1);
        ActivityBill bill = next(home, ActivityBill.class);
        click(bill, R.id.activity_new_account_classify_lay);
        pick(0); // income: its categories from the table open by themselves
        pick(0);
        click(bill, R.id.activity_new_account_classify_lay);
        pick(1); // expense drops the income category
        write(bill, R.id.activity_new_account_summery_lay, "lunch");
        // Month 2 is March, because DatePicker months are zero-based; it is asserted below as
        // "2015-03-05".
        date(bill, 2015, 2, 5);
        // 12.345 is stored and shown as 12.35.
        write(bill, R.id.activity_new_account_amount_lay, "12.345");
        click(bill, R.id.activity_new_account_ok);
        // Switching to expense cleared the category, so the save is refused with the empty hint.
        assertEquals(app.getString(R.string.string_empty_hint), ShadowToast.getTextOfLatestToast());
        click(bill, R.id.activity_new_account_type_lay);
        pick(0);
        click(bill, R.id.activity_new_account_ok);
        // Saving shows a dialog; pressing OK there finishes the screen.
        press(app.getString(R.string.string_ok));
        assertTrue(bill.isFinishing());
        AccountBean saved = bills().queryForAll().get(0);
        // Type 2 is expense, and the category is the first built-in expense name.
        assertEquals(Arrays.asList(2, app.getResources().getStringArray(R.array.expense_type)[0], 12.35, "lunch", "2015-03-05"),
                Arrays.asList(saved.getType(), saved.getTemp1(), saved.getAmount(), saved.getDes(), Utils.getDay(saved.getSetTime())));

        // The "uuid" extra opens the saved bill for editing instead of a new one.
        Intent edit = new Intent(app, ActivityBill.class).putExtra("uuid", saved.getUuid());
        bill = start(ActivityBill.class, edit);
        assertEquals("12.35", text(bill, R.id.activity_new_account_amount));
        write(bill, R.id.activity_new_account_amount_lay, "20");
        click(bill, R.id.activity_new_account_ok);
        press(app.getString(R.string.string_ok));
        assertEquals(20, bills().queryForAll().get(0).getAmount(), 0);

        bill = start(ActivityBill.class, edit);
        // Delete from the toolbar menu needs the OK of its dialog before the row goes.
        menu(bill, R.id.menu_delete);
        press(app.getString(R.string.string_ok));
        assertTrue(bill.isFinishing());
        assertEquals(0, bills().countOf());
    }

    @Test
    public void categoriesSeededAddedRenamedAndDeleted() {
        ActivitySetting setting = start(ActivitySetting.class, new Intent(app, ActivitySetting.class));
        ((ListView) setting.findViewById(R.id.activity_setting_listview)).performItemClick(null, 0, 0);
        ActivityTypeManage manage = next(setting, ActivityTypeManage.class);
        List<String> income = new ArrayList<>(Arrays.asList(app.getResources().getStringArray(R.array.income_type)));
        List<String> expense = new ArrayList<>(Arrays.asList(app.getResources().getStringArray(R.array.expense_type)));
        // Before any change, the chips match the built-in income and expense arrays in order.
        assertEquals(income, chips(manage, R.id.activity_type_manage_income));
        assertEquals(expense, chips(manage, R.id.activity_type_manage_expense));

        // A new income category is added at the end; tapping an expense chip and typing renames it
        // in place.
        click(manage, R.id.activity_type_manage_add_income);
        type("红包");
        press(app.getString(R.string.string_ok));
        income.add("红包");
        chip(manage, R.id.activity_type_manage_expense, 0).performClick();
        type("早餐");
        press(app.getString(R.string.string_ok));
        expense.set(0, "早餐");
        chip(manage, R.id.activity_type_manage_income, 0).performClick();
        // Tapping a chip and pressing delete removes it and shows the delete toast.
        press(app.getString(R.string.string_delete));
        income.remove(0);
        assertEquals(app.getString(R.string.string_delete_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(income, chips(manage, R.id.activity_type_manage_income));
        assertEquals(expense, chips(manage, R.id.activity_type_manage_expense));

        // A freshly built screen shows the same lists, so the changes were stored.
        manage = start(ActivityTypeManage.class, new Intent(app, ActivityTypeManage.class));
        assertEquals(income, chips(manage, R.id.activity_type_manage_income));
        assertEquals(expense, chips(manage, R.id.activity_type_manage_expense));
        for (String name : income) {
            // Each pass deletes chip 0, so the loop removes as many chips as the income list
            // holds.
            chip(manage, R.id.activity_type_manage_income, 0).performClick();
            press(app.getString(R.string.string_delete));
        }
        assertEquals(0, chips(manage, R.id.activity_type_manage_income).size());
    }

    @Test
    public void financeTabSumsThisMonthAndYear() {
        ActivityMainPage home = start(ActivityMainPage.class, new Intent(app, ActivityMainPage.class));
        Calendar now = Calendar.getInstance();
        // These entries fall on today, on another month of this year, and in the previous year.
        // (month + 1) % 12 stays in this year: in December it wraps to January.
        enter(2, 0, "30.5");
        enter(2, 1, "50", now.get(Calendar.YEAR), (now.get(Calendar.MONTH) + 1) % 12, 1);
        enter(2, 1, "1000", now.get(Calendar.YEAR) - 1, 0, 1);
        // This month's sum is +100 - 30.5 = +69.50. This year's income is 100 and its expense is
        // 30.5 + 50 = 80.5, giving +19.50. Last year's 1000 counts in neither.
        save(R.string.string_continue, 1, 0, "100"); // 再记一笔 keeps the form open and refreshes the tab too
        assertEquals(Arrays.asList("+69.50", "+100.00", "-30.50", "+19.50", "+100.00", "-80.50"), Arrays.asList(
                text(home, R.id.fragment_finance_month), text(home, R.id.fragment_finance_month_income),
                text(home, R.id.fragment_finance_month_expense), text(home, R.id.fragment_finance_total),
                text(home, R.id.fragment_finance_total_income), text(home, R.id.fragment_finance_total_expense)));
        click(home, R.id.fragment_finance_month_lay);
        ActivityAccountMonthList month = next(home, ActivityAccountMonthList.class);
        // The month list shows one row for today, its day as two digits, with the same sums as the
        // month header.
        assertEquals(Arrays.asList(String.format("%02d", now.get(Calendar.DAY_OF_MONTH)), "+69.50", "+100.00", "-30.50"), rows(month));
    }

    @Test
    public void drillDownFromYearsToABill() {
        String[] income = app.getResources().getStringArray(R.array.income_type);
        String[] expense = app.getResources().getStringArray(R.array.expense_type);
        // 2015 has income 100 and expense 40 + 10 = 50, giving +50.00; 2014 has only -7.00. Months
        // 2 and 3 are March and April, shown as 03 and 04.
        enter(1, 0, "100", 2015, 2, 5);
        enter(2, 1, "40", 2015, 2, 5);
        enter(2, 0, "10", 2015, 3, 1);
        enter(2, 0, "7", 2014, 11, 31);
        ActivityMainPage home = start(ActivityMainPage.class, new Intent(app, ActivityMainPage.class));
        click(home, R.id.fragment_finance_total_lay);
        ActivityAccountYearList years = next(home, ActivityAccountYearList.class);
        assertEquals(Arrays.asList("2015", "+50.00", "+100.00", "-50.00", "2014", "-7.00", "0.00", "-7.00"), rows(years));
        row(years, 0).performClick();
        ActivityAccountYearList months = next(years, ActivityAccountYearList.class);
        // Months are listed newest first: April's -10.00, then March's 100 - 40 = +60.00.
        assertEquals(Arrays.asList("04", "-10.00", "0.00", "-10.00", "03", "+60.00", "+100.00", "-40.00"), rows(months));
        row(months, 1).performClick();
        ActivityAccountMonthList days = next(months, ActivityAccountMonthList.class);
        assertEquals(Arrays.asList("05", "+60.00", "+100.00", "-40.00"), rows(days));
        row(days, 0).performClick();
        ActivityAccountDayList day = next(days, ActivityAccountDayList.class);
        assertEquals(Arrays.asList(income[0], "+100.00", expense[1], "-40.00"), rows(day));

        row(day, 1).performClick();
        ActivityBill bill = next(day, ActivityBill.class);
        assertEquals(expense[1], text(bill, R.id.activity_new_account_type));
        menu(bill, R.id.menu_delete);
        press(app.getString(R.string.string_ok));
        // After the delete, the day list and the month list already open both drop the 40 without
        // being rebuilt.
        assertEquals(Arrays.asList(income[0], "+100.00"), rows(day));
        assertEquals(Arrays.asList("04", "-10.00", "0.00", "-10.00", "03", "+100.00", "+100.00", "0.00"), rows(months));
    }

    @Test
    public void chartSplitsTheSumByCategory() {
        String[] income = app.getResources().getStringArray(R.array.income_type);
        String[] expense = app.getResources().getStringArray(R.array.expense_type);
        enter(1, 0, "300", 2015, 2, 5);
        enter(1, 1, "100", 2015, 2, 5);
        enter(2, 0, "50", 2015, 2, 5);
        enter(2, 1, "150", 2014, 2, 5);
        ActivitySetting setting = start(ActivitySetting.class, new Intent(app, ActivitySetting.class));
        ((ListView) setting.findViewById(R.id.activity_setting_listview)).performItemClick(null, 5, 5);
        ActivityBarChart chart = next(setting, ActivityBarChart.class);
        // Income is 300 + 100 = 400, so the shares are 75% and 25%. Expense spans both years: 150
        // + 50 = 200, giving the same split.
        assertEquals(Arrays.asList(income[0] + "：75%", "+300.00", income[1] + "：25%", "+100.00"), rows(chart));
        click(chart, R.id.activity_paichart_radio_expense);
        assertEquals(Arrays.asList(expense[1] + "：75%", "-150.00", expense[0] + "：25%", "-50.00"), rows(chart));

        // With these extras, only 2015's expense counts, so its one category takes 100%.
        chart = start(ActivityBarChart.class, new Intent(app, ActivityBarChart.class)
                .putExtra("type", 2).putExtra("flag", 0).putExtra("time", "2015"));
        assertEquals(Arrays.asList(expense[0] + "：100%", "-50.00"), rows(chart));
    }

    @Test
    public void balanceAndWhatTheBankRatesEarn() {
        // The balance is 10000 - 2000 = 8,000.00, shown in the ActivityLook title. Settings item 6
        // must start ActivityLook.
        enter(1, 0, "10000");
        enter(2, 0, "2000");
        ActivitySetting setting = start(ActivitySetting.class, new Intent(app, ActivitySetting.class));
        ((ListView) setting.findViewById(R.id.activity_setting_listview)).performItemClick(null, 6, 6);
        ActivityLook look = next(setting, ActivityLook.class);
        assertEquals("当前结余：8,000.00", ((Toolbar) look.findViewById(R.id.toolbar_actionbar)).getTitle());
        click(look, R.id.activity_look_bank_rate);
        ActivityFinancial financial = next(look, ActivityFinancial.class);
        assertEquals("+8,000.00", text(financial, R.id.activity_bankrate_balance));
        // Each rate applies to the 8000 balance: 0.35% gives 28.00 and 2.1% gives 168.00. The
        // first eight texts are the first two rate rows.
        assertEquals(Arrays.asList(Constant.RATE_TYPE[0], "活期", "0.35%", "28.00", Constant.RATE_TYPE[1], "三个月", "2.1%", "168.00"),
                texts(financial.findViewById(R.id.activity_bankrate_lay), new ArrayList<String>()).subList(0, 8));

        // Another 9000 of expense makes the balance -1,000.00. The amount text of the first rate
        // row then reads "努力吧！".
        enter(2, 0, "9000");
        financial = start(ActivityFinancial.class, new Intent(app, ActivityFinancial.class));
        assertEquals("-1,000.00", text(financial, R.id.activity_bankrate_balance));
        assertEquals("努力吧！", texts(financial.findViewById(R.id.activity_bankrate_lay), new ArrayList<String>()).get(3));
    }

    /** Enters a bill as home's add dialog opens ActivityBill, with a built-in category; no date keeps today. */
    private void enter(int type, int category, String amount, int... ymd) {
        save(R.string.string_ok, type, category, amount, ymd);
    }

    /** Saves a bill as enter does, then leaves the saved dialog by the button that reads button. */
    private void save(int button, int type, int category, String amount, int... ymd) {
        // A new bill screen is built each time, so no earlier entry's state carries over.
        ActivityBill bill = start(ActivityBill.class, new Intent(app, ActivityBill.class));
        click(bill, R.id.activity_new_account_classify_lay);
        // Kind 1 (income) is list row 0 and kind 2 (expense) is row 1.
        pick(type - 1);
        click(bill, R.id.activity_new_account_type_lay);
        pick(category);
        write(bill, R.id.activity_new_account_amount_lay, amount);
        // With no date given, the bill keeps the screen's default date, which the month test
        // treats as today.
        if (ymd.length > 0)
            date(bill, ymd[0], ymd[1], ymd[2]);
        click(bill, R.id.activity_new_account_ok);
        press(app.getString(button));
    }

    private Dao<AccountBean, Integer> bills() {
        // This is the helper the screens share, so reads see what they wrote.
        return OpenHelperManager.getHelper(app, DataBaseHelper.class).getAccountBeanDao();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen that from started last, with its Intent. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The queued Intent is removed, and if none is queued the null fails the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list dialog on top. */
    private static void pick(int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview)).performItemClick(null, position, position);
        idle();
    }

    /** Taps the view of the dialog on top that reads text. */
    private static void press(String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches any text containing the string, ignoring case, so only exact
        // matches are clicked below.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views)
            if (((TextView) view).getText().toString().equals(text))
                view.performClick();
        idle();
    }

    private static void type(String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_type_input)).setText(text);
    }

    /** Types into the ActivityWrite that a row opens, and hands its result back. */
    private static void write(Activity from, int row, String text) {
        click(from, row);
        ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        // Unlike MyDreamsTest, the real ActivityWrite is built. Its "num" extra decides between
        // the number input and the text input.
        ActivityWrite write = start(ActivityWrite.class, sent.intent);
        ((TextView) write.findViewById(sent.intent.getBooleanExtra("num", false)
                ? R.id.activity_write_num_input : R.id.activity_write_text_input)).setText(text);
        // The add item sets ActivityWrite's result, which is then delivered to the screen that
        // asked.
        menu(write, R.id.menu_add);
        shadowOf(from).receiveResult(sent.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
    }

    private static void date(Activity bill, int year, int month, int day) {
        click(bill, R.id.activity_new_account_set_time_lay);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // The positive button applies the date to the bill screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static View chip(Activity activity, int group, int i) {
        // Each child of the group wraps its chip in a view_button.
        return ((ViewGroup) activity.findViewById(group)).getChildAt(i).findViewById(R.id.view_button);
    }

    private static List<String> chips(Activity activity, int group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) activity.findViewById(group)).getChildCount(); i++)
            names.add(((TextView) chip(activity, group, i)).getText().toString());
        return names;
    }

    /** The texts a list screen's rows show, row after row. */
    private static List<String> rows(Activity activity) {
        List<String> texts = new ArrayList<>();
        ListView list = list(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts(list.getAdapter().getView(i, null, list), texts);
        return texts;
    }

    private static View row(Activity activity, int i) {
        ListView list = list(activity);
        return list.getAdapter().getView(i, null, list);
    }

    private static ListView list(Activity activity) {
        View chart = activity.findViewById(R.id.activity_paichart_listview);
        // Chart screens use the chart list; the year, month and day screens use the account list.
        return (ListView) (chart != null ? chart : activity.findViewById(R.id.activity_account_list_rv));
    }

    /** The texts shown in a view and its children, in order. */
    private static List<String> texts(View view, List<String> texts) {
        // Hidden TextViews are skipped. Texts are gathered depth first, in child order, so each
        // row's values appear left to right as asserted.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }
}
