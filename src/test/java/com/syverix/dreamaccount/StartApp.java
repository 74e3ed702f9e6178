package com.syverix.dreamaccount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would, in Robolectric, with the backend stand-in alongside: the launcher
 * of the manifest, the guide, then the home screen and its tabs. Prints what each screen shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest's launcher entry, so this follows whichever
        // screen the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        ViewPager guide = (ViewPager) screen.findViewById(R.id.activity_welcome_pager);
        // Starts at 1 because open already printed page 0.
        for (int i = 1; i < guide.getAdapter().getCount(); i++) {
            guide.setCurrentItem(i, false);
            show(screen);
        }
        ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.activity_welcome_pager + ":2").getView().findViewById(R.id.fragment_welcome_start).performClick();
        // The click on the start button of page 2 (FragmentPagerAdapter's "android:switcher:<pager
        // id>:<position>" tag) starts the home screen, whose intent is opened here.
        screen = open(shadowOf(screen).getNextStartedActivity());
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabLayout);
        // Starts at 1 because open already printed the home screen as first shown.
        for (int i = 1; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            show(screen);
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component; a null component throws here.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so views get a size, which the draw and
        // getGlobalVisibleRect in show depend on.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        show(activity);
        return activity;
    }

    /** Prints the texts of the views that are on the screen. */
    private void show(Activity activity) {
        // Advances the main looper clock one second, running work posted or delayed within it,
        // such as page scrolls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = activity.getWindow().getDecorView();
        // A drawn frame lets a page scroll that the time above finished reach its end.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        System.out.println("== " + activity.getClass().getSimpleName());
        print(decor);
    }

    private void print(View view) {
        // Hidden views and views clipped wholly off screen are skipped with all their children, so
        // off-screen pager pages print nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty text views print no blank line.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
