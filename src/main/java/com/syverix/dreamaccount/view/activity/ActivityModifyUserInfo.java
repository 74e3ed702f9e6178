/*
 * Lets the signed-in user change their nickname and avatar, and sends only what changed to the
 * server. onCreate injects the views and fills them from UserAccountConfig. Tapping the avatar
 * opens ImagePickDialog, and a chosen path arriving in successTakeImage is kept in avatarFilePath.
 * commitInfo compares the typed nickname with the stored one and checks whether a path was picked,
 * then calls updataInfo, uploadAvatar, or both in sequence with one wait dialog shared across the
 * chain. A successful save posts a DreamEvent and closes the screen; a failure shows a toast and
 * leaves it open.
 */
package com.syverix.dreamaccount.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.tusdk.ImagePickDialog;
import com.syverix.dreamaccount.tusdk.TuSdkInterface;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于修改用户的信息：
 * 1.用户的昵称
 * 2.用户的头像
 */
public class ActivityModifyUserInfo extends AbsActivity implements TuSdkInterface {
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @InjectView(R.id.activity_modify_avatar)
    CircleImageView activityModifyAvatar;//用户的头像
    @InjectView(R.id.activity_gender_male)
    RadioButton activityGenderMale;//标识用户性别为男
    @InjectView(R.id.activity_gender_female)
    RadioButton activityGenderFemale;//标识用户性别为女
    @InjectView(R.id.activity_modify_username_input)
    MaterialEditText activityModifyUsernameInput;//用户的昵称

    private ProgressDialog waitDialog;//等待框
    private DreamRestClient dreamRestClient;//用于属性的提交
    /**
     * Stays null until an image is picked; commitInfo treats null or empty as no new avatar.
     */
    private String avatarFilePath;//当用户更改头像，头像的路径
    private int gender;//1:男。2：女

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_userinfo);
        // Injection must come before initView, which reads the injected fields. The client is
        // created before any commit can use it.
        ButterKnife.inject(this);
        dreamRestClient = new DreamRestClient();
        initView();
    }

    private void initView() {

        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setTitle(R.string.string_modify_userinfo);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //1.加载用户的头像
        ImageLoader.getInstance().displayImage(UserAccountConfig.getUserAvatar(getApplicationContext()), activityModifyAvatar, getAvatarImageOptions(R.drawable.smiling_face));
        //2.加载用户的昵称
        activityModifyUsernameInput.setText(UserAccountConfig.getUserNickName(getApplicationContext()));
        // Puts the cursor after the last character of the nickname just set, using the length of
        // the same stored value.
        activityModifyUsernameInput.setSelection(UserAccountConfig.getUserNickName(getApplicationContext()).length());
        //性别选项暂不显示
        activityGenderFemale.setVisibility(View.GONE);
        activityGenderMale.setVisibility(View.GONE);
    }

    /**
     * 点击头像更改用户的头像
     */
    @OnClick(R.id.activity_modify_avatar)
    void changeavatar() {
        ImagePickDialog imagePickDialog = new ImagePickDialog();
        // The activity is passed both as the host and as the TuSdkInterface listener.
        imagePickDialog.showDialog(this, this);
    }

    /**
     * 选择性别为男
     */
    @OnCheckedChanged(R.id.activity_gender_male)
    void selectMale() {
        gender = 1;
    }

    /**
     * 选择性别为女
     */
    @OnCheckedChanged(R.id.activity_gender_female)
    void selectFemale() {
        gender = 2;
    }

    /**
     * 提交对用户信息的修改
     */
    @OnClick(R.id.button_commit)
    void commitInfo() {
        String nickname = activityModifyUsernameInput.getText().toString();
        // An empty nickname just closes the screen and discards any picked avatar. Otherwise
        // exactly one of the four branches below runs, because together they cover every
        // combination of nickname changed or not and path empty or not.
        if (TextUtils.isEmpty(nickname)) {
            finish();
        }

        //1.用户既没有改变昵称，也没有改变头像
        else if (nickname.equals(UserAccountConfig.getUserNickName(getApplicationContext())) && TextUtils.isEmpty(avatarFilePath)) {
            finish();
        }
        //2.用户没有改变昵称，但更改了头像
        else if (nickname.equals(UserAccountConfig.getUserNickName(getApplicationContext())) && !TextUtils.isEmpty(avatarFilePath)) {
            uploadAvatar(false);
        }
        //3.用户改变了昵称，没有更改头像
        else if (!nickname.equals(UserAccountConfig.getUserNickName(getApplicationContext()))
                && TextUtils.isEmpty(avatarFilePath)) {
            updataInfo(false);
        }
        //4.用户改变了昵称，也改变了头像
        else if (!nickname.equals(UserAccountConfig.getUserNickName(getApplicationContext()))
                && !TextUtils.isEmpty(avatarFilePath)) {
            // For example, a new nickname plus a picked image calls updataInfo(true), which on
            // success chains uploadAvatar(true) under the same dialog.
            updataInfo(true);
        }
    }

    @Override
    public void successTakeImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            avatarFilePath = path;
            ImageLoader.getInstance().displayImage("file://" + path, activityModifyAvatar);
        }
    }

    /**
     * 更改用户的信息
     */
    private void updataInfo(final boolean uploadAvatar) {
        showWaitDialog();
        // The nickname is read again here rather than passed in. It is final so the callback can
        // store it.
        final String nickName = activityModifyUsernameInput.getText().toString();
        String url = "https://www.app-server.example/xyw/index.php?a=user&m=update";
        Map<String, String> par = new HashMap<>();
        par.put("uid", UserAccountConfig.getUserId(getApplicationContext()) + "");
        par.put("nickname", nickName);
        dreamRestClient.post(UserAccountConfig.getSessionId(getApplicationContext()), url, par, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                LogUtil.e(data.toString());
                // The nickname is saved on the device before the avatar step, so it is kept even
                // if the chained avatar upload later fails.
                if (ParserUtil.getStatus(data).equals("success")) {
                    UserAccountConfig.putUserNickName(getApplicationContext(), nickName);
                    if (uploadAvatar) {
                        // The dialog stays open here; uploadAvatar(true) shows no second one and
                        // dismisses this one when the upload ends.
                        uploadAvatar(true);
                    } else {
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                        showToast(R.string.string_modiy_info_success);
                        // Subscribers on the default EventBus receive DreamEvent(0) before the
                        // screen closes.
                        EventBus.getDefault().post(new DreamEvent(0));
                        finish();
                    }
                } else {
                    showToast(R.string.string_modiy_info_fail);
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                showToast(R.string.string_modiy_info_fail);
            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(final boolean uploadInfo) {
        // Only a standalone avatar upload shows the dialog. When the call is chained from
        // updataInfo, a dialog is already up, and a new one would replace the field and leave the
        // first one undismissed.
        if (!uploadInfo) {
            showWaitDialog();
        }
        String url = "https://www.app-server.example/xyw/index.php?a=user&m=upload_avatar";
        Map<String, String> par = new HashMap<>();
        par.put("uid", UserAccountConfig.getUserId(getApplicationContext()) + "");
        par.put("overwrite", "1");
        // avatarFilePath is non-empty here, because commitInfo calls this only after that check.
        // The image is sent as a file part named avatar.
        dreamRestClient.uploadFile(UserAccountConfig.getSessionId(getApplicationContext()), url, par, "avatar", new File(avatarFilePath), new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The dialog is dismissed before the status check, so neither outcome below leaves
                // a spinner showing.
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                if (ParserUtil.getStatus(data).equals("success")) {
                    // Both ImageLoader caches are emptied, so later displays fetch images afresh
                    // instead of using cached copies.
                    ImageLoader.getInstance().clearDiskCache();
                    ImageLoader.getInstance().clearMemoryCache();
                    // The chained case reports overall info success, while the avatar-only case
                    // reports avatar success.
                    if (uploadInfo) {
                        showToast(R.string.string_modiy_info_success);
                    } else {
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        showToast(R.string.string_modiy_avatar_success);
                    }
                    EventBus.getDefault().post(new DreamEvent(0));
                    finish();
                } else {
                    if (uploadInfo) {
                        showToast(R.string.string_modiy_info_fail);
                    } else {
                        showToast(R.string.string_modiy_avatar_fail);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                // The failure toast matches how the upload was started, just as in the success
                // path.
                if (uploadInfo) {
                    showToast(R.string.string_modiy_info_fail);
                } else {
                    showToast(R.string.string_modiy_avatar_fail);
                }
            }
        });
    }

    private void showWaitDialog() {
        // A new dialog is built on every call and replaces the field. Back can cancel it, but a
        // touch outside cannot.
        waitDialog = new ProgressDialog(this);
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setMessage(getResources().getString(R.string.string_loading));
        waitDialog.show();
    }
}
