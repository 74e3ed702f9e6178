/*
 * Robolectric tests that drive the app's online screens end to end against a local HTTPS server
 * that BackendRule starts for each test. Helpers register, log in and publish wishes through the
 * app's own presenter, model and login screen. Tests build activities, follow the intents those
 * activities start with next, and run started services by hand, while BackendRule.waitFor pumps
 * the main looper until network callbacks arrive. Several tests point the server property at a
 * closed port to reach failure paths and then restore it, so the order of those steps matters.
 */
package com.syverix.dreamaccount;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.syverix.dreamaccount.app.service.UploadDreamService;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.model.DreamModel;
import com.syverix.dreamaccount.presenter.RegistPresenter;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.dao.DataBaseHelper;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.activity.ActivityAddInfo;
import com.syverix.dreamaccount.view.activity.ActivityBackup;
import com.syverix.dreamaccount.view.activity.ActivityCommentList;
import com.syverix.dreamaccount.view.activity.ActivityDreamModify;
import com.syverix.dreamaccount.view.activity.ActivityGoalDetail;
import com.syverix.dreamaccount.view.activity.ActivityLogin;
import com.syverix.dreamaccount.view.activity.ActivityMainPage;
import com.syverix.dreamaccount.view.activity.ActivityMyDreamDetail;
import com.syverix.dreamaccount.view.activity.ActivityUserWishes;
import com.syverix.dreamaccount.view.activity.ActivityWishFlower;
import com.syverix.dreamaccount.view.activity.ActivityWriteComment;
import com.syverix.dreamaccount.view.iview.IRegistView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community and cloud jobs, logged in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * Each test gets a new rule: fresh library singletons, a server on its own port, and the
     * property cleared afterwards.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Twenty public wishes fill exactly one page, so the list must refresh the top and page on
     * scroll.
     */
    @Test
    public void wayTabPagesAndRefreshesPublicWishes() throws Exception {
        register("ann");
        for (int i = 1; i <= 20; i++) {
            publish("wish " + i, 1);
        }
        ActivityMainPage main = home();
        ListView list = way(main, 0);
        // A page holds 20 wishes and the list shows one row beyond them, which gives 21.
        assertEquals(21, list.getCount());
        // Newest first, so the last wish published heads the list.
        assertEquals("wish 20", rowText(list, 0, R.id.item_online_goal_name));
        publish("wish 21", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullDown(main.findViewById(R.id.swipe_refresh_widget));
        BackendRule.waitFor(() -> "wish 21".equals(rowText(list, 0, R.id.item_online_goal_name)));
        // Still 21: the refresh reloads only page 1, now wishes 21 down to 2.
        assertEquals(21, list.getCount());
        list.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Page 2 holds only wish 1: 21 wishes plus the extra row make 22.
        BackendRule.waitFor(() -> list.getCount() == 22);
        assertEquals("wish 1", rowText(list, 20, R.id.item_online_goal_name));
    }

    @Test
    public void userWishesRetryAFailedPageAndLoadOnePageAtATime() throws Exception {
        register("ann");
        UserBean ann = new UserBean();
        for (int i = 1; i <= 41; i++) {
            // Every wish comes back with ann's uid, and that uid is all the bean needs to open her
            // list.
            ann.setUid(publish("wish " + i, 1).getUid());
        }
        ListView list = (ListView) Robolectric.buildActivity(ActivityUserWishes.class,
                new Intent(app, ActivityUserWishes.class).putExtra("user", ann)).setup().get().findViewById(R.id.activity_user_wishes_rv);
        // A header row, page 1's 20 wishes and one trailing row make 22.
        BackendRule.waitFor(() -> list.getCount() == 22);
        String server = System.getProperty(DreamRestClient.SERVER_PROPERTY);
        System.setProperty(DreamRestClient.SERVER_PROPERTY, "127.0.0.1:1"); // nothing listens there
        // Reaching the end asks for page 2 from the closed port.
        scrollToEnd(list);
        BackendRule.waitFor(() -> "加载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Position 21 is the trailing row, set to GONE after the failed load.
        assertEquals(View.GONE, list.getAdapter().getView(21, null, list).getVisibility());
        // The real address is restored, so the retry can reach the server.
        System.setProperty(DreamRestClient.SERVER_PROPERTY, server);
        // Scrolling to the end again asks for the same page 2.
        scrollToEnd(list);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // stops again while page 2 loads
        BackendRule.waitFor(() -> list.getCount() == 42);
        Thread.sleep(500); // a second page asked for at once would land by now
        // Delivers any callback that arrived during the sleep before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Still 42, so the second idle stop did not load another page on top.
        assertEquals(42, list.getCount());
        // Newest first: wish 41 is at row 1, so wish 2 lands at row 40 and wish 1 is left for page
        // 3.
        assertEquals("wish 2", rowText(list, 40, R.id.item_online_goal_name));
        assertEquals(View.GONE, list.getAdapter().getView(41, null, list).getVisibility());
    }

    @Test
    public void likeTurnsTheHeartAndShowsTheLiker() throws Exception {
        register("ann");
        publish("bike", 1);
        // register also logs in, so the like comes from bob.
        register("bob");
        ActivityMainPage main = home();
        View row = way(main, 0).getChildAt(0);
        ImageView heart = (ImageView) row.findViewById(R.id.item_online_goal_like);
        heart.performClick();
        // The heart switches to the selected drawable once the server takes the like.
        BackendRule.waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.wishlist_heart_selected);
        heart.performClick();
        // A second tap gets a toast instead of a second like.
        BackendRule.waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        row.performClick();
        ActivityGoalDetail detail = next(main, ActivityGoalDetail.class);
        ViewGroup likers = (ViewGroup) detail.findViewById(R.id.view_goal_detail_header_fav_users_flowlayout);
        // bob's like puts exactly one avatar in the likers row.
        BackendRule.waitFor(() -> likers.getChildCount() == 1);
        likers.getChildAt(0).performClick();
        // Tapping that avatar opens bob's wish list, titled with his name.
        assertEquals("bob", title(next(detail, ActivityUserWishes.class)));
    }

    @Test
    public void detailShowsACommentOfAnotherUser() throws Exception {
        register("ann");
        publish("bike", 1);
        register("bob");
        ActivityMainPage main = home();
        way(main, 0).getChildAt(0).performClick();
        ActivityGoalDetail detail = next(main, ActivityGoalDetail.class);
        TextView count = (TextView) detail.findViewById(R.id.activity_goal_detail_comment_count);
        // Before any comment, the count view shows the empty-state text.
        BackendRule.waitFor(() -> "暂时没有人评论".equals(count.getText().toString()));
        detail.findViewById(R.id.activity_goal_detail_comment_more).performClick();
        ActivityWriteComment write = next(detail, ActivityWriteComment.class);
        // An empty comment only raises a toast, and the write screen stays open.
        comment(write, "");
        assertEquals("不要骗人哦！", ShadowToast.getTextOfLatestToast());
        comment(write, "go ann");
        BackendRule.waitFor(() -> "1条评论".equals(count.getText().toString()));
        assertEquals("go ann", text(detail, R.id.activity_goal_detail_comment_content));
        assertEquals("bob", text(detail, R.id.activity_goal_detail_comment_uname));

        // With a comment present, the same button now opens the comment list instead of the write
        // screen.
        detail.findViewById(R.id.activity_goal_detail_comment_more).performClick();
        ActivityCommentList comments = next(detail, ActivityCommentList.class);
        ListView list = (ListView) comments.findViewById(R.id.activity_comment_listview);
        // One comment gives two rows, so the list holds one row beyond its comments.
        BackendRule.waitFor(() -> list.getCount() == 2);
        menu(comments, R.id.menu_write_comment);
        comment(next(comments, ActivityWriteComment.class), "and again");
        BackendRule.waitFor(() -> list.getCount() == 3);
        // Newest first: the new comment is row 0 and bob's first one is row 1.
        assertEquals("and again", rowText(list, 0, R.id.item_comment_content));
        // bob wrote both comments, so row 1's avatar leads to his list.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_comment_avatar).performClick();
        assertEquals("bob", title(next(comments, ActivityUserWishes.class)));
    }

    @Test
    public void userWishesListsOnlyTheOwnersPublicGoals() throws Exception {
        register("ann");
        // isShare 2 makes this wish private, so it must not be listed.
        publish("secret", 2);
        publish("bike", 1);
        register("bob");
        ActivityMainPage main = home();
        way(main, 0).getChildAt(0).performClick();
        ActivityGoalDetail detail = next(main, ActivityGoalDetail.class);
        detail.findViewById(R.id.activity_goal_detail_avatar).performClick();
        ActivityUserWishes wishes = next(detail, ActivityUserWishes.class);
        ListView list = (ListView) wishes.findViewById(R.id.activity_user_wishes_rv);
        // Header, the one public wish and a trailing row make 3.
        BackendRule.waitFor(() -> list.getCount() == 3);
        assertEquals("嗨，ann", rowText(list, 0, R.id.activity_userinfo_uname));
        assertEquals("bike", rowText(list, 1, R.id.item_online_goal_name));
    }

    @Test
    public void progressRecordsShowOnTheWishRoadNewestFirst() throws Exception {
        register("ann");
        DreamBean house = publish("house", 1);
        // Opens ann's road for the new wish straight from an intent.
        ActivityWishFlower road = Robolectric.buildActivity(ActivityWishFlower.class,
                new Intent(app, ActivityWishFlower.class).putExtra("dream", house)).setup().get();
        ListView list = (ListView) road.findViewById(R.id.activity_wishflower_listview);
        record(road, "saved 100");
        record(road, "saved 200");
        // Two records plus the wish's first entry make 3, newest first.
        BackendRule.waitFor(() -> list.getCount() == 3 && "saved 200".equals(rowText(list, 0, R.id.item_wish_content)));
        assertEquals("saved 100", rowText(list, 1, R.id.item_wish_content));
        // The entry for making the wish stays last, under both records.
        assertEquals("许下了愿望", rowText(list, 2, R.id.item_wish_content));
        View photos = list.getAdapter().getView(0, null, list).findViewById(R.id.item_wish_time_img_flowlayout);
        // The one picked photo shows as one image in the newest record.
        assertEquals(1, ((ViewGroup) photos).getChildCount());

        register("bob");
        ActivityMainPage main = home();
        way(main, 0).getChildAt(0).performClick();
        ActivityGoalDetail detail = next(main, ActivityGoalDetail.class);
        // Another user's detail screen shows the newest record's summary.
        BackendRule.waitFor(() -> "saved 200".equals(text(detail, R.id.activity_goal_detail_wish_way_txt)));

        // bob's own money stays off ann's road, also when a record rebuilds it; closed screens leave the bus
        AccountBean income = new AccountBean();
        income.setUuid(Utils.getUUID());
        income.setType(1);
        income.setAmount(50);
        // A local income that must not show up on ann's road.
        OpenHelperManager.getHelper(app, DataBaseHelper.class).getAccountBeanDao().create(income);
        detail.findViewById(R.id.activity_mygoal_detail_wish_more).performClick();
        // The controller is kept so this road can be destroyed later.
        ActivityController<ActivityWishFlower> annsRoad = Robolectric.buildActivity(ActivityWishFlower.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        ListView rows = (ListView) annsRoad.get().findViewById(R.id.activity_wishflower_listview);
        BackendRule.waitFor(() -> rows.getCount() == 3);
        // Triggers the rebuild the next lines wait for.
        EventBus.getDefault().post(new DreamEvent(5));
        ListAdapter timeline = rows.getAdapter(); // the list is rebuilt under the view: count the adapter's rows
        // Waits until the rebuilt list ends with the wish's first entry again.
        BackendRule.waitFor(() -> timeline.getCount() > 2 && "许下了愿望".equals(rowText(rows, timeline.getCount() - 1, R.id.item_wish_content)));
        assertEquals("saved 200", rowText(rows, 0, R.id.item_wish_content));
        // A detail screen for the same wish, built only to be destroyed.
        ActivityController<ActivityGoalDetail> closed = Robolectric.buildActivity(ActivityGoalDetail.class,
                new Intent(app, ActivityGoalDetail.class).putExtra("goal", house)).setup();
        // Destroying both runs their teardown, which must take them off the default bus.
        annsRoad.destroy();
        closed.destroy();
        assertFalse(EventBus.getDefault().isRegistered(annsRoad.get()));
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    public void dreamUploadsSyncsAfterLoginAndIsDeleted() throws Exception {
        register("ann");
        DreamBean dream = new DreamBean();
        dream.setUuid(Utils.getUUID());
        dream.setName("boat");
        dream.setStatus(2);
        dream.setSetTime(System.currentTimeMillis());
        DreamModel model = new DreamModel(app);
        model.saveDream(dream);
        ActivityMyDreamDetail detail = Robolectric.buildActivity(ActivityMyDreamDetail.class,
                new Intent(app, ActivityMyDreamDetail.class).putExtra("dream", dream)).setup().get();
        menu(detail, R.id.menu_edit);
        ActivityDreamModify modify = next(detail, ActivityDreamModify.class);
        // Adds a photo, so the upload carries an image.
        pickPhoto(modify.findViewById(R.id.activity_new_dream_img));
        modify.findViewById(R.id.activity_dream_modify_ok_btn).performClick();
        // A gid above 0 shows the server accepted the edited dream.
        BackendRule.waitFor(() -> model.getDreamFormDb().get(0).getGid() > 0);

        // Only the server copy is left, and the sync after login must bring it back.
        model.deleteDreamFromDb(dream);
        login("ann");
        // Runs the services the login started.
        runServices();
        BackendRule.waitFor(() -> model.getDreamFormDb().size() == 1);
        DreamBean synced = model.getDreamFormDb().get(0);
        assertEquals("boat", synced.getName());
        // The photo path now points at the server's HTTPS address.
        assertTrue(synced.getImgPath().startsWith("https://"));

        detail = Robolectric.buildActivity(ActivityMyDreamDetail.class,
                new Intent(app, ActivityMyDreamDetail.class).putExtra("dream", synced)).setup().get();
        menu(detail, R.id.menu_delete);
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is drawn before it can be tapped
        // Confirms the delete in the dialog's footer.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_footer_confirm_button).performClick();
        // Runs the service the confirmation started.
        runServices();
        BackendRule.waitFor(() -> model.getDreamFormDb().isEmpty());
        assertEquals(app.getString(R.string.string_delete_ok), ShadowToast.getTextOfLatestToast());

        DreamBean lost = new DreamBean(), kite = new DreamBean();
        lost.setUuid(Utils.getUUID());
        lost.setStatus(2); // first in the batch
        lost.setImgPath("/gone.jpg"); // its photo was deleted, so its upload fails
        kite.setUuid(Utils.getUUID());
        model.saveDream(lost);
        model.saveDream(kite);
        // Runs one upload batch directly.
        Robolectric.buildService(UploadDreamService.class, new Intent(UploadDreamService.ACTION_UPLOAD)).create().startCommand(0, 1);
        // kite, at row 1, still gets a gid even though lost failed before it in the batch.
        BackendRule.waitFor(() -> model.getDreamFormDb().get(1).getGid() > 0);

        for (int i = 0; i < 20; i++) {
            publish("wish " + i, 1); // with kite, two pages
        }
        // One service instance is reused for both runs.
        ServiceController<UploadDreamService> sync = Robolectric.buildService(UploadDreamService.class,
                new Intent(UploadDreamService.ACTION_SYNC_LIST)).create();
        for (int run = 1; run <= 2; run++) { // a second sync, as after another login, starts again at page 1
            // Emptying the table lets each run's count start from zero.
            for (DreamBean d : model.getDreamFormDb()) {
                model.deleteDreamFromDb(d);
            }
            sync.startCommand(0, run);
            // kite plus the 20 wishes make 21, so each run must fetch both pages.
            BackendRule.waitFor(() -> model.getDreamFormDb().size() == 21);
        }

        System.setProperty(DreamRestClient.SERVER_PROPERTY, "127.0.0.1:1"); // no server
        // Adds a record while no server answers.
        ActivityAddInfo add = Robolectric.buildActivity(ActivityAddInfo.class,
                new Intent(app, ActivityAddInfo.class).putExtra("dream", synced)).setup().get();
        ((EditText) add.findViewById(R.id.activity_add_info_edit)).setText("saved 1");
        pickPhoto(((ViewGroup) add.findViewById(R.id.activity_add_info_photos_lay)).getChildAt(0));
        menu(add, R.id.menu_add);
        BackendRule.waitFor(() -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is no longer showing after the failed upload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backupHearsItsLoginThenBillsGoToTheCloudAndComeBack() throws Exception {
        ActivityController<ActivityBackup> screen = Robolectric.buildActivity(ActivityBackup.class).setup();
        ActivityBackup backup = screen.get();
        backup.findViewById(R.id.activity_backup_dream_cloud).performClick();
        // Cloud backup needs a login, so the first tap only opens the login screen.
        assertEquals(ActivityLogin.class.getName(), shadowOf(backup).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop(); // under the login screen the backup still hears the login
        register("ann");
        login("ann");
        // Back on screen, the label shows the logged-in text.
        screen.restart().resume();
        assertEquals("云备份", text(backup, R.id.activity_backup_dream_cloud_txt));
        DreamBean dream = new DreamBean();
        dream.setUuid(Utils.getUUID());
        dream.setName("kite");
        new DreamModel(app).saveDream(dream);
        // Forgets the services started so far, so runServices runs only the backup's own.
        shadowOf(app).clearStartedServices();
        // setProperty returns the old value, which is kept to restore the server below.
        String server = System.setProperty(DreamRestClient.SERVER_PROPERTY, "127.0.0.1:1"); // a closed port
        backup.findViewById(R.id.activity_backup_dream_cloud).performClick();
        runServices();
        BackendRule.waitFor(() -> "备份失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty(DreamRestClient.SERVER_PROPERTY, server);
        backup.findViewById(R.id.activity_backup_dream_cloud).performClick();
        runServices();
        BackendRule.waitFor(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));

        // Clears toasts, so the bill steps cannot match the dream backup's success toast.
        ShadowToast.reset();
        Dao<AccountBean, Integer> bills = OpenHelperManager.getHelper(app, DataBaseHelper.class).getAccountBeanDao();
        AccountBean bill = new AccountBean();
        bill.setUuid(Utils.getUUID());
        bill.setType(2);
        bill.setTemp1("food");
        bill.setAmount(12.5);
        bill.setSetTime(1500000000000L);
        bills.create(bill);
        System.setProperty(DreamRestClient.SERVER_PROPERTY, "127.0.0.1:1");
        backup.findViewById(R.id.activity_backup_bill_cloud).performClick();
        BackendRule.waitFor(() -> "备份失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed bill backup leaves the last-backup time empty.
        assertEquals("", text(backup, R.id.activity_backup_bill_cloud_time));
        System.setProperty(DreamRestClient.SERVER_PROPERTY, server);
        backup.findViewById(R.id.activity_backup_bill_cloud).performClick();
        BackendRule.waitFor(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful one shows today's date there.
        assertTrue(text(backup, R.id.activity_backup_bill_cloud_time).contains(Utils.getDay(System.currentTimeMillis())));

        // The local bill is removed, so only the cloud copy can bring it back.
        bills.delete(bill);
        backup = Robolectric.buildActivity(ActivityBackup.class,
                new Intent(app, ActivityBackup.class).putExtra("type", 1)).setup().get();
        // On this screen, built with type 1, the bill button brings the cloud bills back, as the
        // checks below show.
        backup.findViewById(R.id.activity_backup_bill_cloud).performClick();
        BackendRule.waitFor(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        List<AccountBean> restored = bills.queryForAll();
        // Exactly one bill returns, with its type and amount unchanged.
        assertEquals(1, restored.size());
        assertEquals(2, restored.get(0).getType());
        assertEquals(12.5, restored.get(0).getAmount(), 0);
    }

    /** Registers through RegistPresenter, as the registration screen does; the new user is then logged in. */
    private void register(String name) throws Exception {
        UserBean user = new UserBean();
        user.setUserName(name);
        user.setNickName(name);
        user.setPwd("pw");
        user.setEmail(name + "@mail.example");
        // An array lets the anonymous callback set the flag the wait reads.
        final boolean[] done = new boolean[1];
        new RegistPresenter(app, new IRegistView() {
            public void setAvatar(String portrait) {
            }

            // A failed registration leaves the flag false, and waitFor fails the test after 10
            // seconds.
            public void registSuccess() {
                done[0] = true;
            }

            public void registFail(String msg) {
            }
        }).regist(user);
        BackendRule.waitFor(() -> done[0]);
    }

    private void login(String name) throws Exception {
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        ((EditText) login.findViewById(R.id.activity_login_name_input)).setText(name);
        ((EditText) login.findViewById(R.id.activity_login_pwd_input)).setText("pw");
        login.findViewById(R.id.activity_login_btn).performClick();
        // The screen finishes on a successful login.
        BackendRule.waitFor(login::isFinishing);
    }

    /** Uploads a new wish (isShare 1 public, 2 private) as the create screen does; returns it as the server has it. */
    private DreamBean publish(String name, int isShare) throws Exception {
        DreamBean dream = new DreamBean();
        dream.setUuid(Utils.getUUID());
        dream.setName(name);
        dream.setIsShare(isShare);
        // Filled from the response with the app's goal parser; a failure leaves it null and the
        // wait times out.
        final DreamBean[] saved = new DreamBean[1];
        new DreamModel(app).postDreamData(dream, new DreamRestClient.OnDreamRestClientCallBack() {
            public void onSuccess(JSONObject data) {
                saved[0] = ParserUtil.parserItemGoal(data);
            }

            public void onFailure(String msg) {
            }
        });
        BackendRule.waitFor(() -> saved[0] != null);
        return saved[0];
    }

    private ActivityMainPage home() {
        // visible() attaches the window, so the lists lay out rows that getChildCount can count.
        return Robolectric.buildActivity(ActivityMainPage.class).setup().visible().get();
    }

    /** The Way tab's list, once the row at that position is on screen. */
    private static ListView way(ActivityMainPage main, int position) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.fragment_way_rev);
        // Counts laid-out children, not adapter rows: position 0 waits for at least two rows on
        // screen.
        BackendRule.waitFor(() -> list.getChildCount() > position + 1);
        return list;
    }

    /** Adds a progress record with a photo from the wish road's "+". */
    private void record(ActivityWishFlower road, String summary) throws Exception {
        menu(road, R.id.menu_add);
        ActivityAddInfo add = next(road, ActivityAddInfo.class);
        ((EditText) add.findViewById(R.id.activity_add_info_edit)).setText(summary);
        pickPhoto(((ViewGroup) add.findViewById(R.id.activity_add_info_photos_lay)).getChildAt(0));
        menu(add, R.id.menu_add);
        // Finishing marks a saved record.
        BackendRule.waitFor(add::isFinishing);
    }

    private static void comment(ActivityWriteComment write, String content) throws Exception {
        ((EditText) write.findViewById(R.id.activity_comment_input)).setText(content);
        menu(write, R.id.menu_add);
        // An empty comment is refused and the screen stays open, so there is nothing to wait for.
        if (!content.isEmpty()) {
            BackendRule.waitFor(write::isFinishing);
        }
    }

    /** Picks a photo from the album through the picker's two lists. */
    private static void pickPhoto(View picker) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A small file in the public pictures folder gives the album something to list.
        Files.write(new File(dir, "photo.jpg").toPath(), new byte[]{1, 2, 3});
        picker.performClick();
        ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // Item 1 of the source dialog, then item 0 of the album list.
        sources.performItemClick(null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one tap a frame
    }

    /** Pulls the list down from its top. */
    private static void pullDown(View swipe) {
        // One timestamp for all three events, and a 390px downward drag at x 100.
        long t = System.currentTimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Shows the list's last row, then stops there as a scroll does. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last position puts the final row on screen.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Sends the idle scroll state straight to the list's listener.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Runs the services the screens started, as the system would. */
    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        // Reads the queue until it is empty, so services started by these runs are run in the same
        // loop.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Each service is created and given one start command with id 1.
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
    }

    /** Starts the screen the given one asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the next started intent and fails if it targets another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Invokes the toolbar menu item with this id, as a tap would.
     */
    private static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static String title(Activity activity) {
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getTitle());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view in the row at an adapter position, as the list shows it. */
    private static String rowText(ListView list, int position, int id) {
        // Builds a new row view for the position, so rows that are off screen can be read too.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
