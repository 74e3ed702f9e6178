/*
 * These Robolectric tests drive the dream screens of a logged-out app. Each test seeds dreams or
 * bills through DreamModel and AccountModel, opens the home screen, and taps through to the
 * screens each job needs. It then checks the stored DreamBean rows and the rows of the Me tab's
 * list. Every screen is built by open(), which records its controller at the front of screens, so
 * closeScreens tears them down newest first. Moving from one screen to the next goes through
 * start(): a click makes a screen start an Activity, and start reads that Intent, checks its
 * target class and builds the next screen from it.
 */
package com.syverix.dreamaccount.view;

import com.syverix.dreamaccount.FreshAppRule;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.service.UploadDreamService;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.model.AccountModel;
import com.syverix.dreamaccount.model.DreamModel;
import com.syverix.dreamaccount.tusdk.AlbumComponent;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.dao.DataBaseHelper;
import com.syverix.dreamaccount.view.activity.ActivityAddInfo;
import com.syverix.dreamaccount.view.activity.ActivityDreamCreate;
import com.syverix.dreamaccount.view.activity.ActivityDreamModify;
import com.syverix.dreamaccount.view.activity.ActivityMainPage;
import com.syverix.dreamaccount.view.activity.ActivityMyDreamDetail;
import com.syverix.dreamaccount.widget.dialog.HappyDialog;
import com.nostra13.universalimageloader.core.ImageLoader;


import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My dreams on the phone alone, logged out: from the home screen through each job's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDreamsTest {
    /**
     * The L suffix makes the products the tests form, such as 10 * DAY, long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Controllers of every screen this test opened. open() inserts at index 0, so a screen comes
     * before the one that started it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Another test may leave a screen open that holds the helper of its own database, or
     * ButterKnife's clicks off: they come back on only from a post that test didn't run.
     */
    @Rule
    public FreshAppRule fresh = new FreshAppRule();

    /** Closes the screens, so their database helper and bus subscriptions don't reach the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // This reverses the resumed state that setup() leaves each screen in. Screens go
            // newest first, so a screen is destroyed before the one that opened it.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void createDream() {
        ActivityMainPage home = home();
        // The fab shows a list dialog; its item 0 must start ActivityDreamCreate, which start()
        // asserts.
        click(home, R.id.fabBtn);
        pickItem(0);
        ActivityDreamCreate create = start(ActivityDreamCreate.class, home);
        // The form is still empty, so the save is refused with this toast.
        click(create, R.id.activity_new_dream_complete_btn);
        assertEquals("请认真填写哦", ShadowToast.getTextOfLatestToast());

        // Each write() answers the row's ActivityWrite request with the given text as the "input"
        // extra, without building that screen.
        write(create, R.id.activity_new_dream_set_title_lay, "Trip");
        write(create, R.id.activity_new_dream_set_budge_lay, "5000");
        write(create, R.id.activity_new_dream_set_description_lay, "Japan");
        click(create, R.id.activity_dream_set_time_lay);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2027, 5, 1) is June 1, which the getDay assertion
        // below reads as "2027-06-01".
        picker.updateDate(2027, 5, 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(create, R.id.activity_new_dream_img);
        String pic = pickFromAlbum();
        ((CheckBox) create.findViewById(R.id.activity_new_dream_open)).setChecked(false);
        click(create, R.id.activity_new_dream_complete_btn);
        // The dialog shown after a successful save leads to a share chooser and to the create
        // screen finishing, both asserted next.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_footer_close_button)); // 分享
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(create).getNextStartedActivity().getAction());
        assertTrue(create.isFinishing());

        // This is the only dream in the database, so index 0 is the one just created.
        DreamBean dream = dreams().get(0);
        assertEquals("Japan", dream.getDes());
        assertEquals(5000, dream.getBudget(), 0);
        assertEquals("2027-06-01", Utils.getDay(dream.getSetTime()));
        assertEquals(2, dream.getIsShare());
        // Status 2 is the value the other tests seed for a dream not yet fulfilled; the tests seed
        // 1 for one shown as fulfilled.
        assertEquals(2, dream.getStatus());
        assertEquals(pic, dream.getImgPath());
        // Row 0 of the Me list is the login header (see the next test), so the first dream is at
        // row 1.
        assertEquals("Trip", text(meRow(home, 1), R.id.item_online_goal_name));
    }

    @Test
    public void meTabListsDreamsWithProgressAndDaysLeft() {
        // One income bill of 250 against each seeded budget of 1000 gives 250 / 1000 = 25% on
        // every row.
        AccountBean income = new AccountBean();
        income.setUuid("bill");
        income.setType(1);
        income.setAmount(250);
        new AccountModel(RuntimeEnvironment.getApplication()).createOrUpdateAccount(income);
        dream("past", 2, System.currentTimeMillis() - DAY);
        dream("done", 1, System.currentTimeMillis() - 5 * DAY);
        dream("future", 2, System.currentTimeMillis() + 10 * DAY);

        ActivityMainPage home = home();
        assertEquals("点击登录", text(meRow(home, 0), R.id.activity_userinfo_uname));
        // The expected order (future, past, done) differs from the insertion order (past, done,
        // future). A dream set 10 days ahead shows "还剩10天".
        String[][] rows = {{"future", "还剩10天"}, {"past", "已过期"}, {"done", "已实现"}};
        for (int i = 0; i < rows.length; i++) {
            View row = meRow(home, i + 1);
            assertEquals(rows[i][0], text(row, R.id.item_online_goal_name));
            assertEquals(rows[i][1], text(row, R.id.item_online_goal_left_time));
            assertEquals("25%", text(row, R.id.item_my_goal_progress));
        }
    }

    @Test
    public void editDream() {
        dream("Trip", 2, System.currentTimeMillis() + 10 * DAY);
        DreamBean trip = dreams().get(0);
        // The https address is only checked as the URI handed to ImageLoader, never fetched or
        // compared as a file.
        trip.setImgPath("https://127.0.0.1:1/trip.jpg"); // a web image is not taken for a local file
        new DreamModel(RuntimeEnvironment.getApplication()).saveDream(trip);
        ActivityMainPage home = home();
        ActivityMyDreamDetail detail = detail(home);
        // The edit item on the detail toolbar must start ActivityDreamModify.
        ActivityDreamModify modify = menu(detail, R.id.menu_edit, ActivityDreamModify.class);
        // ActivityDreamCreate is opened directly with the dream as its "dream" extra, so this
        // screen also gets the image path through its Intent.
        ActivityDreamCreate create = open(ActivityDreamCreate.class, new Intent().putExtra("dream", trip));
        // loading() reads the URI that ImageLoader was given for the view. All three screens must
        // keep the https scheme.
        assertTrue(loading(detail, R.id.item_online_goal_img).startsWith("https://"));
        assertTrue(loading(modify, R.id.activity_new_dream_img).startsWith("https://"));
        assertTrue(loading(create, R.id.activity_new_dream_img).startsWith("https://"));
        write(modify, R.id.activity_new_dream_set_title_lay, "Trip2");
        // The rename must reach the database, the detail screen's content and toolbar, and home's
        // row, all without rebuilding those screens.
        click(modify, R.id.activity_dream_modify_ok_btn);

        assertEquals("修改成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_msg_body));
        assertEquals("Trip2", dreams().get(0).getName());
        assertEquals("Trip2", text(detail.getWindow().getDecorView(), R.id.item_online_goal_name));
        assertEquals("Trip2", toolbar(detail).getTitle().toString());
        assertEquals("Trip2", text(meRow(home, 1), R.id.item_online_goal_name));
    }

    @Test
    public void fulfilDream() {
        dream("Trip", 2, System.currentTimeMillis() + 10 * DAY);
        ActivityMainPage home = home();
        ActivityDreamModify modify = menu(detail(home), R.id.menu_edit, ActivityDreamModify.class);
        // Completing a dream shows a HappyDialog, relabels the button as share, stores status 1
        // and makes home's row read fulfilled.
        click(modify, R.id.activity_dream_modify_complete_btn);

        assertTrue(ShadowDialog.getLatestDialog() instanceof HappyDialog);
        assertEquals("分享", text(modify.getWindow().getDecorView(), R.id.activity_dream_modify_complete_btn));
        assertEquals(1, dreams().get(0).getStatus());
        assertEquals("已实现", text(meRow(home, 1), R.id.item_online_goal_left_time));
    }

    @Test
    public void detailThenDelete() {
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus(); // a subscriber's fault reaches the poster
        dream("Trip", 2, System.currentTimeMillis() + 10 * DAY);
        ActivityMainPage home = home();
        ActivityMyDreamDetail detail = detail(home);
        View content = detail.getWindow().getDecorView();
        assertEquals("Trip", text(content, R.id.item_online_goal_name));
        // A budget of 1000 is shown with a thousands separator and two decimals.
        assertEquals("1,000.00", text(content, R.id.item_my_goal_budge));
        assertEquals("还剩10天", text(content, R.id.item_online_goal_left_time));

        // Delete asks for confirmation first; the confirm button of that dialog does the delete.
        toolbar(detail).getMenu().performIdentifierAction(R.id.menu_delete, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_footer_confirm_button));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(0, dreams().size());
        // The list still holds two rows after the only dream is gone; row 0 is the login header.
        assertEquals(2, ((ListView) home.findViewById(R.id.fragment_me_rev)).getAdapter().getCount());

        dream("Boat", 2, System.currentTimeMillis()); // logged out, the service deletes it locally
        // The count below is checked as soon as startCommand returns, with the ACTION_DELETE_DREAM
        // Intent carrying the dream.
        Robolectric.buildService(UploadDreamService.class, new Intent(UploadDreamService.ACTION_DELETE_DREAM)
                .putExtra("dream", dreams().get(0))).create().startCommand(0, 1);
        assertEquals(0, dreams().size());
    }

    @Test
    public void recordProgressWithAlbumPhoto() throws Exception {
        dream("Trip", 2, System.currentTimeMillis() + 10 * DAY);
        ActivityMainPage home = home();
        // For a dream with status 2, the record button must start ActivityAddInfo.
        tap(meRow(home, 1).findViewById(R.id.item_my_goal_record));
        ActivityAddInfo addInfo = start(ActivityAddInfo.class, home);
        toolbar(addInfo).getMenu().performIdentifierAction(R.id.menu_add, 0);
        // Saving with no text is refused with this toast.
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());

        ((EditText) addInfo.findViewById(R.id.activity_add_info_edit)).setText("saved 250");
        // The first child of the photos layout opens the picker that pickFromAlbum answers.
        tap(((ViewGroup) addInfo.findViewById(R.id.activity_add_info_photos_lay)).getChildAt(0));
        String pic = pickFromAlbum();
        new AlbumComponent(addInfo).onComponentFinished(null, new Error("album failed"), null); // adds nothing
        // One photo taken leaves the label at 2 remaining.
        assertEquals("还可以上传2张图片", text(addInfo.getWindow().getDecorView(), R.id.activity_add_info_pic_count));
        toolbar(addInfo).getMenu().performIdentifierAction(R.id.menu_add, 0);
        // After the save, the latest dialog is no longer showing and the screen finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(addInfo.isFinishing());

        DreamBean dream = dreams().get(0);
        assertEquals("saved 250", dream.getSummary());
        // Reads the imgs column straight from the dreambean table. It holds a JSON array of photo
        // paths, here exactly the one picked.
        String imgs = new DataBaseHelper(RuntimeEnvironment.getApplication()).getDreamBeanDao().queryRaw("select imgs from dreambean").getFirstResult()[0];
        assertEquals(new JSONArray().put(pic).toString(), imgs);
    }

    @Test
    public void shareFulfilledDreamAsImage() {
        dream("Trip", 1, System.currentTimeMillis());
        ActivityMainPage home = home();
        // For a dream with status 1, the same record button shares instead. It starts a chooser
        // wrapping ACTION_SEND, whose EXTRA_STREAM must point at a non-empty file.
        tap(meRow(home, 1).findViewById(R.id.item_my_goal_record));

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).length() > 0);
    }

    private ActivityMainPage home() {
        return open(ActivityMainPage.class, null);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume before the controller is kept for teardown.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(0, screen);
        return screen.get();
    }

    private ActivityMyDreamDetail detail(ActivityMainPage home) {
        // Tapping the first dream's row layout must start ActivityMyDreamDetail.
        tap(meRow(home, 1).findViewById(R.id.item_online_goal_lay));
        return start(ActivityMyDreamDetail.class, home);
    }

    private <T extends Activity> T menu(Activity activity, int item, Class<T> next) {
        toolbar(activity).getMenu().performIdentifierAction(item, 0);
        return start(next, activity);
    }

    private static Toolbar toolbar(Activity activity) {
        // This is the framework android.widget.Toolbar; BookkeepingTest casts the same id to the
        // support Toolbar.
        return (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
    }

    /** Starts the screen the given one has just asked for, with its Intent. */
    private <T extends Activity> T start(Class<T> cls, Activity from) {
        // getNextStartedActivity removes the Intent from the queue, so each started screen can be
        // taken once. If none is queued it returns null, and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static View meRow(Activity home, int position) {
        ListView list = (ListView) home.findViewById(R.id.fragment_me_rev);
        // A fresh row view is built from the adapter each call, so it shows whatever data the
        // adapter holds now, without any layout pass.
        return list.getAdapter().getView(position, null, list);
    }

    /** The address the image loader was given for the image view. */
    private static String loading(Activity activity, int id) {
        return ImageLoader.getInstance().getLoadingUriForView((ImageView) activity.findViewById(id));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pickItem(int position) {
        // The list dialog on top is the one the last click opened.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview)).performItemClick(position);
    }

    /** The picker's album item, then the one picture put into the pictures folder. */
    private static String pickFromAlbum() {
        // The picture is an empty file in the public Pictures folder. Its path is returned so the
        // tests can compare it with what was saved.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.png");
        try {
            pic.getParentFile().mkdirs();
            new FileOutputStream(pic).close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Item 1 of the picker list opens the album dialog, and item 0 there is the one picture.
        pickItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return pic.getAbsolutePath();
    }

    /** A row that opens ActivityWrite, answered with the text typed there. */
    private static void write(Activity activity, int row, String text) {
        click(activity, row);
        // This is the request the row just started for a result. The reply goes back to the same
        // screen with RESULT_OK.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("input", text));
    }

    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Shown first, so the view is attached: ButterKnife takes no click until a post to it has run.
     */
    private static void tap(View view) {
        // Posts waiting from earlier steps run first, so the click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Idling again lets anything the click posted, such as a dialog or list refresh, happen
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dream(String name, int status, long setTime) {
        DreamBean dream = new DreamBean();
        dream.setUuid(name);
        dream.setName(name);
        // Every seeded dream gets budget 1000, which the 25% and "1,000.00" assertions rely on.
        dream.setBudget(1000);
        dream.setStatus(status);
        dream.setSetTime(setTime);
        new DreamModel(RuntimeEnvironment.getApplication()).saveDream(dream);
    }

    private static List<DreamBean> dreams() {
        // Each call opens a new DreamModel on the test application and reads all stored dreams.
        return new DreamModel(RuntimeEnvironment.getApplication()).getDreamFormDb();
    }
}
