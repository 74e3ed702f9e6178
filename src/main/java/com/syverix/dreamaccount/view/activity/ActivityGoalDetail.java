/*
 * Shows one goal passed in the launching intent, filling a list header with its image, owner,
 * description, budget and like state. It then loads three pieces of remote data into that header:
 * users who favoured the goal, its newest comment with a total, and the summary of the first stage
 * record. The network callbacks write into header views held in fields, so initView must have
 * looked them up before any request starts. The newest comment is kept in a field and decides what
 * the comment button opens. The activity listens on the default event bus between onCreate and
 * onDestroy to refresh comments, and hands swipe-to-close gestures to a helper it builds in
 * onCreate.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fmsirvent.ParallaxEverywhere.PEWImageView;
import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AddInfo;
import com.syverix.dreamaccount.bean.CommentBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.adapter.AdapterOnLineGoalList;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.widget.dialog.MsgDialog;
import com.syverix.dreamaccount.widget.dialog.OnDialogButtonClickListener;
import com.syverix.dreamaccount.widget.ldialogs.BaseDialog;
import com.syverix.dreamaccount.widget.ldialogs.CustomDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Implements the swipe-back interface by forwarding each call to swipeBackActivityHelper, which
 * therefore must exist before any of those methods run.
 */
public class ActivityGoalDetail extends AbsActivity implements SwipeBackActivityBase {

    /**
     * Filled by the generated injector during ButterKnife.inject in onCreate and null until then.
     */
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    @InjectView(R.id.activity_goal_detail_listview)
    ListView listView;

    /**
     * Goal read from the "goal" intent extra; every request and click handler reads its gid and
     * other fields.
     */
    private DreamBean goalBean;

    private SwipeBackActivityHelper swipeBackActivityHelper;

    private AdapterOnLineGoalList adapterOnLineGoalList;

    /**
     * Height of the goal image, set in onCreate to two thirds of the screen width.
     */
    private int itemHeight;

    private int itemWidth;

    /**
     * Width-by-height params applied to the goal image so it spans the screen width at a 3:2
     * ratio.
     */
    private LinearLayout.LayoutParams itemLp;

    /**
     * Inflated without a parent and added as the list header; all comment, wish and favourite
     * views below are looked up inside it.
     */
    private View headerView;

    /**
     * Header views for the newest comment; getCommentList and updateComment switch their text and
     * visibility.
     */
    private CircleImageView commentAvatar;

    private TextView commentName;

    private TextView commentTime;

    private TextView commentContent;

    private TextView commentCount;

    private TextView commentBtn;

    private TextView wishTxt;

    /**
     * One client shared by the four requests this screen makes.
     */
    private DreamRestClient dreamRestClient;

    private View wishFlower;

    /**
     * Newest comment from a successful load, or null if none was found; the comment button opens
     * the full list when it is set and the writer or login prompt when it is null.
     */
    private CommentBean commentBean;

    /**
     * Receives one avatar view per favouring user; its wrapper favUserLay starts hidden and is
     * shown only when the list is non-empty.
     */
    private FlowLayout usersAvatarLayout;

    private View favUserLay;

    /**
     * Order matters: the layout must be set before injection, and the REST client, adapter, goal
     * and image size must all be ready before initView, which uses them and starts the requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_detail);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so onEvent receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        dreamRestClient = new DreamRestClient();
        adapterOnLineGoalList = new AdapterOnLineGoalList(this, getDisplayImageOptions(), getAvatarImageOptions(R.drawable.smiling_face));
        goalBean = (DreamBean) getIntent().getSerializableExtra("goal");
        swipeBackActivityHelper = new SwipeBackActivityHelper(this);
        swipeBackActivityHelper.onActivityCreate();
        itemWidth = Utils.getScreenWidth(this);
        // The multiply comes before the integer division, keeping a 3:2 frame; a 1080-pixel-wide
        // screen gives 1080 * 2 / 3 = 720.
        itemHeight = itemWidth * 2 / 3;
        itemLp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        initView();
    }

    /**
     * Builds the toolbar and header, wires the click handlers, attaches the header and adapter to
     * the list, and then fires the favourite-user, comment and stage requests, whose callbacks
     * fill the header later.
     */
    private void initView() {
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The title falls back to the fixed detail string when there is no goal or its name is
        // empty.
        if (goalBean != null) {
            if (!TextUtils.isEmpty(goalBean.getName())) {
                toolbarActionbar.setTitle(goalBean.getName());
            } else {
                toolbarActionbar.setTitle(R.string.string_title_deram_detail);
            }
        } else {
            toolbarActionbar.setTitle(R.string.string_title_deram_detail);
        }
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerView = LayoutInflater.from(this).inflate(R.layout.view_goal_detail_header, null);
        wishFlower = headerView.findViewById(R.id.activity_mygoal_detail_wish_more);
        commentAvatar = (CircleImageView) headerView.findViewById(R.id.activity_goal_detail_comment_avatar);
        commentName = (TextView) headerView.findViewById(R.id.activity_goal_detail_comment_uname);
        commentTime = (TextView) headerView.findViewById(R.id.activity_goal_detail_comment_time);
        commentBtn = (TextView) headerView.findViewById(R.id.activity_goal_detail_comment_more);
        commentContent = (TextView) headerView.findViewById(R.id.activity_goal_detail_comment_content);
        commentCount = (TextView) headerView.findViewById(R.id.activity_goal_detail_comment_count);
        CircleImageView activityGoalDetailAvatar = (CircleImageView) headerView.findViewById(R.id.activity_goal_detail_avatar);
        TextView activityGoalDetailUname = (TextView) headerView.findViewById(R.id.activity_goal_detail_uname);
        TextView activityGoalDetailTime = (TextView) headerView.findViewById(R.id.activity_goal_detail_time);
        TextView activityGoalDetailCountDay = (TextView) headerView.findViewById(R.id.view_goal_detail_header_count_day);
        TextView activityGoalDetailName = (TextView) headerView.findViewById(R.id.view_goal_detail_header_goal_name);
        TextView activityGoalDetailDes = (TextView) headerView.findViewById(R.id.view_goal_detail_header_goal_des);
        final ImageView likeBtn = (ImageView) headerView.findViewById(R.id.view_goal_detail_header_goal_like);
        PEWImageView goalImage = (PEWImageView) headerView.findViewById(R.id.view_goal_detail_header_img);
        wishTxt = (TextView) headerView.findViewById(R.id.activity_goal_detail_wish_way_txt);
        usersAvatarLayout = (FlowLayout) headerView.findViewById(R.id.view_goal_detail_header_fav_users_flowlayout);
        favUserLay = headerView.findViewById(R.id.view_goal_detail_header_fav_users_lay);
        // Stays hidden until getFavUsers gets at least one user, so an empty or failed load leaves
        // no blank strip.
        favUserLay.setVisibility(View.GONE);
        goalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageDialog(goalBean.getImgPath(), goalBean.getName());
            }
        });
        goalImage.setLayoutParams(itemLp);
        // With no image path the default image is set but the view is hidden, so the header shows
        // no picture; otherwise the image loads asynchronously.
        if (TextUtils.isEmpty(goalBean.getImgPath())) {
            goalImage.setImageResource(Utils.getDefaultItemImg(goalBean));
            goalImage.setVisibility(View.GONE);
        } else {
            goalImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(goalBean.getImgPath(), goalImage, getDisplayImageOptions());
        }
        // The placeholder is set first, so the view still shows an image when the avatar URL is
        // empty.
        activityGoalDetailAvatar.setImageResource(R.drawable.icon);
        if (!TextUtils.isEmpty(goalBean.getAvatar())) {
            ImageLoader.getInstance().displayImage(goalBean.getAvatar(), activityGoalDetailAvatar, getAvatarImageOptions(R.drawable.smiling_face));
        }
        // Opens the owner's wishes with a UserBean built from the goal's uid, nickname and avatar,
        // passed under the "user" key.
        activityGoalDetailAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean userBean = new UserBean();
                userBean.setUid(goalBean.getUid());
                userBean.setNickName(goalBean.getNickName());
                userBean.setAvatarUrl(goalBean.getAvatar());
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", userBean);
                launchActivity(ActivityUserWishes.class, bundle);
            }
        });
        if (TextUtils.isEmpty(goalBean.getDes())) {
            activityGoalDetailDes.setText(R.string.string_dream_notes_hint);
        } else {
            activityGoalDetailDes.setText(goalBean.getDes());
        }
        activityGoalDetailName.setText(goalBean.getName());
        // The heart reflects the stored favour flag only at setup; after that, postLike switches
        // it to selected on success.
        if (goalBean.isIs_favour()) {
            likeBtn.setImageResource(R.drawable.wishlist_heart_selected);
        } else {
            likeBtn.setImageResource(R.drawable.wishlist_heart_unselected);
        }
        if (TextUtils.isEmpty(goalBean.getNickName())) {
            activityGoalDetailUname.setText(R.string.string_nickname_default);
        } else {
            activityGoalDetailUname.setText(goalBean.getNickName());
        }
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a session id the like is not sent; the user is told to log in and taken
                // to the login screen.
                if (TextUtils.isEmpty(UserAccountConfig.getSessionId(getApplicationContext()))) {
                    showToast(R.string.string_login_first);
                    launchActivity(ActivityLogin.class);
                } else {
                    postLike(goalBean.getGid(), likeBtn);
                }
            }
        });
        // The target depends on the loaded comment: when one exists the full comment list opens;
        // when none exists, a logged-in user goes to write a comment and anyone else gets the
        // login dialog. Each target receives the goal under the "dream" key.
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dream", goalBean);
                if (commentBean == null) {
                    if (TextUtils.isEmpty(UserAccountConfig.getSessionId(getApplicationContext()))) {
                        showCommitDialog();
                    } else {
                        launchActivity(ActivityWriteComment.class, bundle);
                    }
                } else {
                    launchActivity(ActivityCommentList.class, bundle);
                }
            }
        });
        wishFlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dream", goalBean);
                bundle.putBoolean("me", false);
                launchActivity(ActivityWishFlower.class, bundle);
            }
        });
        activityGoalDetailTime.setText(Utils.getDay(goalBean.getInsertTime()));
        // Only a positive budget is shown; 0.0 or a negative value hides the view.
        if (goalBean.getBudget() > 0.0) {
            activityGoalDetailCountDay.setVisibility(View.VISIBLE);
            activityGoalDetailCountDay.setText(Utils.formateDouble(goalBean.getBudget()));
        } else {
            activityGoalDetailCountDay.setVisibility(View.GONE);
        }
        // The header is added before setAdapter, the order older ListView versions require for
        // headers.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapterOnLineGoalList);
        // The three requests run independently, and each callback touches only its own header
        // views.
        getFavUsers(goalBean);
        getCommentList();
        getDreamStage();
    }

    /**
     * Only status 4 triggers a reload, re-running getCommentList so the newest comment and the
     * total refresh; any other status is ignored.
     */
    @Subscribe
    public void onEvent(DreamEvent dreamEvent) {
        if (dreamEvent.getStatus() == 4) {
            getCommentList();
        }
    }

    /**
     * Posts the goal id and shows the summary of the first parsed stage record in wishTxt; a null
     * or empty list, or a failed request, falls back to the default online string.
     */
    private void getDreamStage() {
        Map<String, String> par = new HashMap<>();
        par.put("gid", String.valueOf(goalBean.getGid()));
        dreamRestClient.post("https://www.wishboard.example/xyw/index.php?a=goal_stage&m=get_record", par, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The null check guards only the log call; the parser still receives data as it
                // came.
                if (data != null) {
                    LogUtil.e(data.toString());
                }
                List<AddInfo> addInfoList = ParserUtil.parseGoalStage(data);
                if (addInfoList != null && addInfoList.size() > 0) {
                    wishTxt.setText(addInfoList.get(0).getSummary());
                } else {
                    wishTxt.setText(R.string.string_title_dream_online);
                }
            }

            @Override
            public void onFailure(String msg) {
                wishTxt.setText(R.string.string_title_dream_online);
            }
        });
    }

    /**
     * Sends the current session id with the goal id; a non-empty user list shows the wrapper and
     * appends avatars, while an empty list or a failure leaves the section hidden.
     */
    private void getFavUsers(DreamBean dreamBean) {
        String url = "https://www.wishboard.example/xyw/index.php?a=goal&m=get_fav_list";
        String sid = UserAccountConfig.getSessionId(getApplicationContext());
        Map<String, String> par = new HashMap<>();
        par.put("gid", String.valueOf(dreamBean.getGid()));
        dreamRestClient.get(sid, url, par, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                List<UserBean> userBeans = ParserUtil.parserFavUsers(data);
                if (userBeans != null && userBeans.size() > 0) {
                    favUserLay.setVisibility(View.VISIBLE);
                    addFavUserAvatarImg(userBeans);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Inflates one circular avatar per user, loads its URL with the smiling-face fallback and
     * makes it open that user's wishes; views are appended, so a second call adds to the ones
     * already there.
     */
    private void addFavUserAvatarImg(final List<UserBean> userBeans) {
        // userBean is final, so each click listener captures its own user.
        for (final UserBean userBean : userBeans) {
            View avatarView = LayoutInflater.from(this).inflate(R.layout.view_single_circleview, null);
            CircleImageView circleImageView = (CircleImageView) avatarView.findViewById(R.id.view_single_cirimg);
            ImageLoader.getInstance().displayImage(userBean.getAvatarUrl(), circleImageView, getAvatarImageOptions(R.drawable.smiling_face));
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", userBean);
                    launchActivity(ActivityUserWishes.class, bundle);
                }
            });
            usersAvatarLayout.addView(avatarView);
        }
    }

    /**
     * Requests only page 1, of which just the first comment and the total are used. A "success"
     * status with a non-empty list stores that comment and shows the total; any other reply resets
     * the header to the no-comment texts and hides the author views.
     */
    private void getCommentList() {
        Map<String, String> par = new HashMap<>();
        par.put("gid", String.valueOf(goalBean.getGid()));
        par.put("page", "1");
        dreamRestClient.get(UserAccountConfig.getSessionId(this), "https://www.wishboard.example/xyw/index.php?a=comment&m=get_list", par, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if (ParserUtil.getStatus(data).equals("success")) {
                    LogUtil.e(data.toString());
                    Map<String, Object> objectMap = ParserUtil.parserCommentListMap(data);
                    List<CommentBean> commentBeanList = (List<CommentBean>) objectMap.get("list");
                    if (commentBeanList != null && commentBeanList.size() > 0) {
                        commentBean = commentBeanList.get(0);
                        // The total is joined to a fixed suffix, so a total of 5 shows "5"
                        // followed by that suffix.
                        commentCount.setText(objectMap.get("total") + "条评论");
                        updateComment();
                    } else {
                        commentCount.setText("暂时没有人评论");
                        commentBtn.setText("发表评论");
                        commentContent.setText("你的鼓励是对别人最大的帮助！");
                        commentTime.setVisibility(View.GONE);
                        commentName.setVisibility(View.GONE);
                        commentAvatar.setVisibility(View.GONE);
                    }
                } else {
                    commentCount.setText("暂时没有人评论");
                    commentBtn.setText("发表评论");
                    commentContent.setText("你的鼓励是对别人最大的帮助！");
                    commentTime.setVisibility(View.GONE);
                    commentName.setVisibility(View.GONE);
                    commentAvatar.setVisibility(View.GONE);
                }
            }

            // On failure the count text is left as it was, while the button, content and author
            // views are reset as they are when there are no comments.
            @Override
            public void onFailure(String msg) {
                commentBtn.setText("发表评论");
                commentContent.setText("你的鼓励是对别人最大的帮助！");
                commentTime.setVisibility(View.GONE);
                commentName.setVisibility(View.GONE);
                commentAvatar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing when commentBean is null; otherwise it shows the author views again, since an
     * earlier empty reply may have hidden them, and fills them from the comment.
     */
    private void updateComment() {
        if (commentBean != null) {
            commentTime.setVisibility(View.VISIBLE);
            commentName.setVisibility(View.VISIBLE);
            commentAvatar.setVisibility(View.VISIBLE);
            // The comment's avatar value is appended to a fixed base address before loading,
            // unlike the goal avatar, which is used as given.
            ImageLoader.getInstance().displayImage("https://www.wishboard.example/xyw/" + commentBean.getAvatar(), commentAvatar, getAvatarImageOptions(R.drawable.smiling_face));
            commentName.setText(commentBean.getNickname());
            // Multiplying by the long 1000L makes the product long, so a value like 1500000000
            // becomes 1500000000000 instead of overflowing int.
            commentTime.setText(Utils.getDay(commentBean.getCreate_time() * 1000L));
            commentContent.setText(commentBean.getContent());
            // The listener reads the commentBean field at click time, so after a refresh it opens
            // the newest comment's author.
            commentAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = new UserBean();
                    userBean.setUid(commentBean.getUid());
                    userBean.setNickName(commentBean.getNickname());
                    userBean.setAvatarUrl("https://www.wishboard.example/xyw/" + commentBean.getAvatar());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", userBean);
                    launchActivity(ActivityUserWishes.class, bundle);
                }
            });
        }
    }

    /**
     * Builds a dark dialog titled with the goal name and a close button, places an ImageView
     * loaded asynchronously from path inside it, and dismisses it on either button.
     */
    private void showImageDialog(String path, String content) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this, content, getResources().getString(R.string.string_close));
        builder.darkTheme(true);
        builder.titleAlignment(BaseDialog.Alignment.LEFT);
        builder.titleColorRes(R.color.black_26);
        builder.contentColorRes(R.color.black_54);
        builder.positiveColorRes(R.color.blue_600);
        builder.negativeColorRes(R.color.color_light_red);
        ImageView imageView = new ImageView(this);
        final CustomDialog customDialog = builder.build();
        ImageLoader.getInstance().displayImage(path, imageView, getDisplayImageOptions());
        customDialog.setCustomView(imageView);
        customDialog.show();
        customDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                customDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Posts the goal id with the session. A non-empty "error" status shows the server message, and
     * any other non-empty status adds one to the goal's favour count and marks the heart selected.
     * An empty status changes nothing, and a failed request shows a retry toast.
     */
    private void postLike(int gid, final ImageView imageView) {
        String url = "https://www.wishboard.example/xyw/index.php?a=goal&m=favour_it";
        Map<String, String> par = new HashMap<>();
        par.put("gid", String.valueOf(gid));
        dreamRestClient.post(UserAccountConfig.getSessionId(this), url, par, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                String status = ParserUtil.getStatus(data);
                LogUtil.e(data.toString());
                if (!TextUtils.isEmpty(status)) {
                    if (status.equals("error")) {
                        showToast(ParserUtil.getErroMessage(data));
                    } else {
                        goalBean.setFavour(goalBean.getFavour() + 1);
                        imageView.setImageResource(R.drawable.wishlist_heart_selected);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast("点赞失败，请重试");
            }
        });
    }

    /**
     * The helper's onPostCreate has to follow the onActivityCreate call made in onCreate, so it
     * runs here after the superclass call.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackActivityHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    /**
     * Turns the swipe gesture on or off on the helper's layout.
     */
    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows an alert with cancel and login buttons; cancel does nothing and confirm opens the
     * login screen.
     */
    private void showCommitDialog() {
        MsgDialog msgDialog = new MsgDialog(this, getResources().getString(R.string.string_alert), getResources().getString(R.string.string_cancel), getResources().getString(R.string.string_title_login), getResources().getString(R.string.string_login_first), new OnDialogButtonClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick() {
                launchActivity(ActivityLogin.class);
            }
        });
        msgDialog.show();
    }
}
