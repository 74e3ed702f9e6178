/*
 * Drives the app's start screens in Robolectric and checks where each step leads. Each test builds
 * an activity and acts on its views. It then hands the intent that activity started to the start
 * helper, which asserts the target class and builds the next screen from that intent, so screens
 * follow one another as they would on a device. The first test goes from the guide to the home
 * screen and its add dialog; the second sets a PIN in the settings and checks that a new start
 * asks for it.
 */
package com.syverix.dreamaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.view.activity.ActivityBill;
import com.syverix.dreamaccount.view.activity.ActivityMainPage;
import com.syverix.dreamaccount.view.activity.ActivitySetPwd;
import com.syverix.dreamaccount.view.activity.ActivitySetting;
import com.syverix.dreamaccount.view.activity.ActivityWelcome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the guide, the home screen and the password lock.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public FreshAppRule fresh = new FreshAppRule();


    @Test
    public void firstStartShowsGuideThenHomeWithThreeTabs() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.activity_welcome_pager);
        // Jumps straight to the third page, index 2, with no animation. Idling the main looper
        // lets the pager attach that page's fragment before it is looked up by the tag
        // FragmentPagerAdapter gives it, which is the pager id plus the position.
        guide.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_welcome_pager + ":2")
                .getView().findViewById(R.id.fragment_welcome_start).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(UserAccountConfig.getShowYindao(welcome));

        ActivityMainPage main = start(welcome, ActivityMainPage.class);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        // The tab layout must hold three children. Clicking the third one moves the home pager to
        // page 2, whose income total reads +0.00 because the fresh app holds no bills.
        assertEquals(3, tabs.getChildCount());
        assertEquals("理财", ((TextView) tabs.getChildAt(1)).getText());
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.activity_main_pager)).getCurrentItem());
        assertEquals("+0.00", ((TextView) main.findViewById(R.id.fragment_finance_total_income)).getText());

        main.findViewById(R.id.fabBtn).performClick();
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // Clicks the second row of the dialog's list (position 1, id 1, no row view); that choice
        // must start the bill screen.
        items.performItemClick(null, 1, 1);
        assertEquals(ActivityBill.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordSetInSettingsLocksTheNextStart() {
        // The guide flag is cleared first, so the home screen opens directly. Its toolbar's
        // menu_add action is what opens the settings here.
        UserAccountConfig.putShowYinDao(RuntimeEnvironment.getApplication(), false);
        ActivityMainPage main = Robolectric.buildActivity(ActivityMainPage.class).setup().get();
        ((Toolbar) main.findViewById(R.id.toolbar_actionbar)).getMenu().performIdentifierAction(R.id.menu_add, 0);
        ActivitySetting setting = start(main, ActivitySetting.class);
        ListView rows = (ListView) setting.findViewById(R.id.activity_setting_listview);
        assertEquals("设置密码", rows.getAdapter().getItem(4));
        rows.performItemClick(null, 4, 4);
        ActivitySetPwd setPwd = start(setting, ActivitySetPwd.class);
        // Only the text is set and no button is pressed, so the screen acts on the text change
        // itself; a result code of OK means the PIN was accepted.
        type(setPwd, "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(setPwd).getResultCode());

        // A new welcome screen now starts the PIN screen instead of the guide or home, because the
        // PIN saved above outlives the activities that set it. A wrong PIN shows a toast and
        // starts nothing; the right one starts home and closes the lock.
        ActivitySetPwd lock = start(Robolectric.buildActivity(ActivityWelcome.class).setup().get(), ActivitySetPwd.class);
        type(lock, "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        type(lock, "123456");
        start(lock, ActivityMainPage.class);
        assertTrue(lock.isFinishing());
    }

    /** Opens the screen that from started last, which must be of that class. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, and null once none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity activity, String pin) {
        ((EditText) activity.findViewById(R.id.activity_set_pwd_view)).setText(pin);
    }
}
