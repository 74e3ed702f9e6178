/*
 * These Robolectric tests drive registration, login, profile editing and automatic relogin through
 * the screens, against the server named by the DreamRestClient.SERVER_PROPERTY system property
 * under BackendRule. The tests never expect a reply before a click returns. Instead they poll with
 * BackendRule.waitFor until a toast, the header's name or the header's avatar matches. Screens are
 * followed by reading the Intent the current screen started. Services the app started are taken
 * from the application's started-service queue and run by runService.
 */
package com.syverix.dreamaccount.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syverix.dreamaccount.BackendRule;
import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.service.LoginService;
import com.syverix.dreamaccount.app.service.UploadDreamService;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.model.RegistModel;
import com.syverix.dreamaccount.util.DreamRestClient;


import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs through their screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on each openHome call; headerName and the avatar check read whichever home was
     * opened last.
     */
    private Activity home;

    private void openHome() {
        home = Robolectric.buildActivity(ActivityMainPage.class).setup().get();
    }

    /** Taps the Me tab's header and opens the screen it starts. */
    private <T extends Activity> T tapHeader(Class<T> screen) {
        // Logged out, the header opens ActivityLogin; logged in, it opens ActivityModifyUserInfo.
        // The tests check both through the class assertion.
        click(home, R.id.view_header_lay);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String headerName() {
        return ((TextView) home.findViewById(R.id.activity_userinfo_uname)).getText().toString();
    }

    /** Taps a view, then lets the main looper run (ButterKnife ignores a second tap until it has). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the next service the app started, which must be of that class. */
    private Intent runService(Class<? extends android.app.Service> service) {
        Intent intent;
        do {
            // Services of other classes are taken off the queue and skipped. If none of the wanted
            // class is queued, the queue runs out, a null comes back and the loop fails.
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(service.getName()));
        // The started Intent is passed on, so the service sees the same action and extras the app
        // gave it.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
        return intent;
    }

    /** Taps the avatar and picks a picture of that width from the album. */
    private static void pickAvatar(Activity screen, int id, int width) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "me.png"));
        // The picture is width by 5 pixels. The width tells which picture reached the header, for
        // example 7 after registering and 9 after editing.
        Bitmap.createBitmap(width, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        click(screen, id);
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        // Item 1 of the picker list opens the album dialog, and its item 0 picks the first
        // picture.
        items.performItemClick(null, 1, 1);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
    }

    private void waitForHeaderAvatar(int width) throws Exception {
        BackendRule.waitFor(() -> {
            Drawable d = ((ImageView) home.findViewById(R.id.activity_userinfo_avatar)).getDrawable();
            // Only a BitmapDrawable of the given width counts, so a placeholder or the previous
            // avatar keeps the wait going.
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width;
        });
    }

    /** Registers a user on the server only. */
    private void serverUser(String name, String pwd, String nickname) throws Exception {
        UserBean user = new UserBean();
        user.setUserName(name);
        user.setPwd(pwd);
        user.setNickName(nickname);
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals. onFailure leaves it false.
        final boolean[] done = {false};
        new RegistModel(app).regist(user, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                done[0] = true;
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        BackendRule.waitFor(() -> done[0]);
    }

    @Test
    public void registerLogsIn() throws Exception {
        openHome();
        assertEquals("点击登录", headerName());
        ActivityLogin login = tapHeader(ActivityLogin.class);
        click(login, R.id.activity_regist_btn);
        ActivityRegist regist = Robolectric.buildActivity(ActivityRegist.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(regist, R.id.activity_regist_nickname_input, "小明");
        type(regist, R.id.activity_regist_name_input, "ming");
        type(regist, R.id.activity_regist_pwd_input, "secret");
        type(regist, R.id.activity_regist_email_input, "ming@example.com");
        pickAvatar(regist, R.id.activity_regist_avatar, 7);
        String server = System.getProperty(DreamRestClient.SERVER_PROPERTY);
        // The configured server is saved, then replaced so registration fails and shows its
        // failure toast. It is restored before the retry.
        System.setProperty(DreamRestClient.SERVER_PROPERTY, "127.0.0.1:1"); // nothing listens there
        click(regist, R.id.button_commit);
        BackendRule.waitFor(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        System.setProperty(DreamRestClient.SERVER_PROPERTY, server);
        click(regist, R.id.button_commit);
        BackendRule.waitFor(regist::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The successful registration started LoginService. Running it must put the nickname and
        // the 7-pixel avatar in the header.
        runService(LoginService.class);
        BackendRule.waitFor(() -> headerName().equals("小明"));
        waitForHeaderAvatar(7);
        tapHeader(ActivityModifyUserInfo.class);
    }

    @Test
    public void loginAfterWrongPassword() throws Exception {
        serverUser("hong", "right", "小红");
        openHome();
        ActivityLogin login = tapHeader(ActivityLogin.class);
        type(login, R.id.activity_login_name_input, "hong");
        click(login, R.id.activity_login_btn);
        // An empty password is flagged on the field with an error.
        assertNotNull(((EditText) login.findViewById(R.id.activity_login_pwd_input)).getError());
        type(login, R.id.activity_login_pwd_input, "wrong");
        click(login, R.id.activity_login_btn);
        // Even with a wrong password the login screen finishes, shows the wrong-password toast and
        // leaves the session id empty.
        BackendRule.waitFor(login::isFinishing);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserAccountConfig.getSessionId(home));

        login = tapHeader(ActivityLogin.class);
        type(login, R.id.activity_login_name_input, "hong");
        type(login, R.id.activity_login_pwd_input, "right");
        click(login, R.id.activity_login_btn);
        BackendRule.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        BackendRule.waitFor(() -> headerName().equals("小红"));
    }

    @Test
    public void editNicknameAndAvatar() throws Exception {
        serverUser("li", "pw", "小李");
        // LoginService is run directly with name and pwd extras, so the user is logged in before
        // home opens.
        Robolectric.buildService(LoginService.class, new Intent().putExtra("name", "li").putExtra("pwd", "pw"))
                .create().startCommand(0, 1);
        BackendRule.waitFor(() -> "小李".equals(UserAccountConfig.getUserNickName(app)));
        openHome();
        ActivityModifyUserInfo modify = tapHeader(ActivityModifyUserInfo.class);
        type(modify, R.id.activity_modify_username_input, "老李");
        pickAvatar(modify, R.id.activity_modify_avatar, 9);
        click(modify, R.id.button_commit);
        BackendRule.waitFor(() -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老李", headerName());
        waitForHeaderAvatar(9);
    }

    @Test
    public void reloginAfterTenDays() throws Exception {
        serverUser("gang", "pw", "小刚");
        UserAccountConfig.putUserName(app, "gang");
        UserAccountConfig.putUserPwd(app, "pw");
        long day = 86400000L;
        // A login 9 days old must start no LoginService when home opens.
        UserAccountConfig.putUserLogintime(app, System.currentTimeMillis() - 9 * day);
        openHome();
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            assertNotEquals(LoginService.class.getName(), started.getComponent().getClassName());
        }

        // At 11 days home starts LoginService. That login then starts UploadDreamService with
        // ACTION_SYNC_LIST and stamps a fresh login time.
        UserAccountConfig.putUserLogintime(home, System.currentTimeMillis() - 11 * day);
        openHome();
        runService(LoginService.class);
        BackendRule.waitFor(() -> headerName().equals("小刚"));
        assertEquals(UploadDreamService.ACTION_SYNC_LIST, runService(UploadDreamService.class).getAction());
        assertTrue(System.currentTimeMillis() - UserAccountConfig.getUserLoginTime(home) < day);
    }
}
