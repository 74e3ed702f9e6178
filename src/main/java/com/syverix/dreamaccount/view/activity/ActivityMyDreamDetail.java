/*
 * Shows one saved dream in detail: its image, deadline and status, budget and savings progress,
 * description, plus sections for users who favoured it, the latest comment and a wish-path
 * summary. onCreate reads the dream from the "dream" intent extra, binds the views, opens the
 * dream and account DAOs and, when a dream was passed, draws the fixed parts in initView before
 * creating MyDreamDetailPrestener with this activity as its view. The view callbacks setComment,
 * setFovUsers and setGoalStage fill in the rest. The toolbar menu shares, edits or deletes the
 * dream, and a DreamEvent with status 2 makes the screen reload the dream from the database and
 * redraw.
 */
package com.syverix.dreamaccount.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.service.UploadDreamService;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AddInfo;
import com.syverix.dreamaccount.bean.CommentBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.presenter.MyDreamDetailPrestener;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.view.iview.IDreamDeailView;
import com.syverix.dreamaccount.widget.RoundedLetterView;
import com.syverix.dreamaccount.widget.dialog.MsgDialog;
import com.syverix.dreamaccount.widget.dialog.OnDialogButtonClickListener;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.sql.SQLException;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.apmem.tools.layouts.FlowLayout;

public class ActivityMyDreamDetail extends AbsActivity implements SwipeBackActivityBase,IDreamDeailView {
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    @InjectView(R.id.item_online_goal_time)
    TextView timeText;
    @InjectView(R.id.item_online_goal_left_time)
    TextView leftTime;

    @InjectView(R.id.item_my_goal_time_lay)
    LinearLayout timeLay;
    @InjectView(R.id.item_online_goal_img)
    ImageView goalImg;
    @InjectView(R.id.item_online_goal_name)
    TextView goalName;
    @InjectView(R.id.item_online_goal_des)
    TextView desTxt;
    @InjectView(R.id.item_my_goal_budge)
    TextView budgetTxt;

    @InjectView(R.id.item_online_goal_lay)
    LinearLayout itemOnlineGoalLay;

    /**
     * Fixed image size computed once in onCreate and applied to goalImg on every initView call,
     * including redraws.
     */
    private LinearLayout.LayoutParams imgLayP;
    /**
     * itemWidth is the screen width and itemHeight is two thirds of it, so a 1080-pixel-wide
     * screen gives a 1080 by 720 image area.
     */
    private int itemWidth,itemHeight;

    @InjectView(R.id.activity_mygoal_detail_wish_txt)
    TextView activityMygoalDetailWishTxt;
    @InjectView(R.id.activity_mygoal_detail_wish_flower)
    LinearLayout activityMygoalDetailWishFlower;

    @InjectView(R.id.item_my_goal_progress_lay)
    LinearLayout progressLay;
    @InjectView(R.id.item_my_goal_progress)
    TextView progress;

    @InjectView(R.id.activity_goal_detail_wish_way_more)
    TextView activityGoalDetailWishWayMore;
    /*希望之路*/
    /*愿望树*/
    @InjectView(R.id.view_goal_detail_header_fav_users_flowlayout)
    FlowLayout viewGoalDetailHeaderFavUsersFlowlayout;

    @InjectView(R.id.activity_goal_detail_header_fav_users_more)
    TextView activityGoalDetailHeaderFavUsersMore;
    @InjectView(R.id.view_goal_detail_header_fav_users_lay)
    LinearLayout viewGoalDetailHeaderFavUsersLay;
    /*愿望树*/
    /*互动区*/
    @InjectView(R.id.activity_goal_detail_comment_count)
    TextView activityGoalDetailCommentCount;
    @InjectView(R.id.activity_goal_detail_comment_avatar)
    CircleImageView activityGoalDetailCommentAvatar;
    @InjectView(R.id.activity_goal_detail_comment_uname)
    TextView activityGoalDetailCommentUname;
    @InjectView(R.id.activity_goal_detail_comment_time)
    TextView activityGoalDetailCommentTime;
    @InjectView(R.id.activity_goal_detail_comment_content)
    TextView activityGoalDetailCommentContent;
    @InjectView(R.id.activity_goal_detail_comment_more)
    TextView activityGoalDetailCommentMore;
    @InjectView(R.id.view_goal_detail_header_comment_lay)
    LinearLayout viewGoalDetailHeaderCommentLay;
    /*互动区*/
    private DreamBean dreamBean;
    private Dao<DreamBean, Integer> dreamBeanDao;
    private Dao<AccountBean, Integer> accountBeanDao;
    /**
     * Filled once in onCreate; initView reads its own fresh balance instead of this field.
     */
    private double balance;
    @InjectView(R.id.view_goal_detail_header_fav_users_divider)
    ImageView favDivider;
    @InjectView(R.id.view_goal_detail_header_comment_divider)
    ImageView commentDivider;
    /*视图逻辑控制层*/
    private MyDreamDetailPrestener myDreamDetailPrestener;
    @InjectView(R.id.item_my_goal_record)
    RoundedLetterView statusTxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygoal_detail);
        ButterKnife.inject(this);
        // Registration here is paired with unregister in onDestroy, which still runs when onCreate
        // calls finish for a missing dream.
        EventBus.getDefault().register(this);
        // The helper must exist before onPostCreate, which calls it.
        swipeBackActivityHelper = new SwipeBackActivityHelper(this);
        swipeBackActivityHelper.onActivityCreate();

        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getSerializableExtra returns null when the extra is absent, and that case leads to
        // finish below.
        dreamBean=(DreamBean)getIntent().getSerializableExtra("dream");

        itemWidth = Utils.getScreenWidth(this);
        // Integer arithmetic: 1080 * 2 / 3 gives 720; for a width such as 1000, 2000 / 3 truncates
        // to 666.
        itemHeight = itemWidth * 2 / 3;
        imgLayP = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        dreamBeanDao= getDataBaseHelper().getDreamBeanDao();
        accountBeanDao=getDataBaseHelper().getAccountBeanDao();
        balance=getBalance(accountBeanDao);
        if (dreamBean!=null) {
            // The menu and its handler are installed only for a real dream, because each action
            // uses dreamBean.
            toolbarActionbar.inflateMenu(R.menu.menu_goal_edit);
            toolbarActionbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    if (item.getItemId() == R.id.menu_share){
                        Utils.share(ActivityMyDreamDetail.this,dreamBean);
                    }

                    if (item.getItemId() == R.id.menu_delete){
                        showDeleteDialog();
                    }

                    if (item.getItemId() == R.id.menu_edit){
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("dream",dreamBean);
                        launchActivity(ActivityDreamModify.class,bundle);
                    }
                    return false;
                }
            });
            // The fixed fields are drawn first and the presenter is created last; initView does
            // not depend on the presenter.
            initView();
            myDreamDetailPrestener=new MyDreamDetailPrestener(this,this,dreamBean);
        }
        else{
            // Without a dream nothing else is set up, so the presenter remains null.
            finish();
        }



    }



    /**
     * Redraws every field that comes from dreamBean itself; it is called from onCreate and again
     * after a reload in onEvent.
     */
    private void initView(){
        toolbarActionbar.setTitle(dreamBean.getName());
        // Reading the balance again here means a redraw triggered by an event uses the current
        // account total, not the value from onCreate.
        double balance=getBalance(accountBeanDao);


        goalImg.setLayoutParams(imgLayP);
        // The default picture is set first, then either replaced by the loaded image or hidden
        // together with the view.
        goalImg.setImageResource(Utils.getDefaultItemImg(dreamBean));
        if (!TextUtils.isEmpty(dreamBean.getImgPath())){
            goalImg.setVisibility(View.VISIBLE);
            String imgPath;
            if (dreamBean.getImgPath().contains("://")){
                imgPath = dreamBean.getImgPath();
            } else {
                imgPath = "file://" + dreamBean.getImgPath();
            }
            ImageLoader.getInstance().displayImage(imgPath,goalImg,getDisplayImageOptions());
        }
        else{
            goalImg.setVisibility(View.GONE);
        }




        // Status 1 always gets the fulfilled label and blue colour, while the remaining-time text
        // still depends on the deadline; any other status is labelled failed (grey) once the
        // deadline has passed and in progress (red) before it.
        if (dreamBean.getStatus()==1){
            statusTxt.setBackgroundColor(getResources().getColor(R.color.color_light_blue));
            statusTxt.setTitleText(getResources().getString(R.string.string_dream_fulfilled));
            // getSetTime is compared with currentTimeMillis, so it is a deadline in milliseconds.
            if (System.currentTimeMillis()>dreamBean.getSetTime()){
                leftTime.setText(R.string.string_time_out);

            }
            else {

                leftTime.setText(Utils.getDayCount(this,dreamBean.getSetTime()));

            }
        }
        else {
            if (System.currentTimeMillis()>dreamBean.getSetTime()){
                statusTxt.setTitleText(getResources().getString(R.string.string_dream_fail));
                leftTime.setText(R.string.string_time_out);
                statusTxt.setBackgroundColor(getResources().getColor(R.color.color_worm_gray));

            }
            else{
                statusTxt.setTitleText(getResources().getString(R.string.string_efforts));
                statusTxt.setBackgroundColor(getResources().getColor(R.color.color_light_red));
                leftTime.setText(Utils.getDayCount(this,dreamBean.getSetTime()));
            }
        }

        timeText.setText(Utils.getDay(dreamBean.getSetTime()));
        // Progress is written only when a budget above zero is set; with no budget it is hidden.
        if (dreamBean.getBudget()>0.00){
            budgetTxt.setVisibility(View.VISIBLE);
            progressLay.setVisibility(View.VISIBLE);
            budgetTxt.setText(Utils.formateDouble(dreamBean.getBudget()));
            // Savings above the budget show "100%"; for example, a balance of 1500 against a
            // budget of 1200 shows "100%".
            if (balance>dreamBean.getBudget()){
                progress.setText("100%");
            }
            else{
                // A balance of exactly zero is written as "0%" directly, without the division.
                if (balance==0.00){
                    progress.setText("0%");
                }
                else{
                    // The cast truncates: a balance of 250 against a budget of 1200 gives 20.83,
                    // shown as "20%". A balance equal to the budget reaches exactly 100 here.
                    int percent=(int)((balance/dreamBean.getBudget())*100);
                    LogUtil.e(percent+"%");
                    progress.setText(percent+"%");
                }
            }
        }
        else{
            budgetTxt.setVisibility(View.GONE);
            progressLay.setVisibility(View.GONE);
        }



        // An empty name clears the text explicitly, so a name left over from an earlier redraw is
        // not kept.
        if (TextUtils.isEmpty(dreamBean.getName())){
            goalName.setText("");
        }
        else{
            goalName.setText(dreamBean.getName());
        }
        if (TextUtils.isEmpty(dreamBean.getDes())){
            desTxt.setText(R.string.string_dream_notes_hint);
        }
        else{
            desTxt.setText(dreamBean.getDes());
        }


        // Login state is judged only by whether a session id is stored; setGoalStage can later
        // replace this text with a summary.
        if (TextUtils.isEmpty(UserAccountConfig.getSessionId(this))){
            activityMygoalDetailWishTxt.setText("愿望之路（登录之后开启，点击登录）");
        }
        else{
            activityMygoalDetailWishTxt.setText("愿望之路");
        }

    }

    /**
     * A signed-in user is sent to the wish screen with the current dream; anyone else is sent to
     * login.
     */
    @OnClick(R.id.activity_mygoal_detail_wish_flower)
    void goWishFlower(){
        if (!TextUtils.isEmpty(UserAccountConfig.getSessionId(this))){
            Bundle bundle=new Bundle();
            bundle.putSerializable("dream",dreamBean);
            launchActivity(ActivityWishFlower.class,bundle);
        }
        else{
            launchActivity(ActivityLogin.class);

        }
    }
    /**
     * Passes the current dreamBean, so after a reload the comment list opens for the refreshed
     * object.
     */
    @OnClick({R.id.view_goal_detail_header_comment_lay,R.id.activity_goal_detail_comment_more})
    void goComment(){
        Bundle bundle=new Bundle();
        bundle.putSerializable("dream",dreamBean);
        launchActivity(ActivityCommentList.class,bundle);
    }

    /**
     * Only status 2 is handled. queryForSameId looks up the row by the id of the current bean, and
     * the presenter is given the new object before the screen is redrawn. A SQLException leaves
     * the old display in place.
     */
    @Subscribe
    public void onEvent(DreamEvent dreamEvent) {
        // This activity also posts status 2 after a local delete, so it receives its own event;
        // a row that is gone is not reloaded.
        if (dreamEvent.getStatus()==2){

            try {
                DreamBean stored=dreamBeanDao.queryForSameId(dreamBean);
                if (stored==null){
                    return;
                }
                dreamBean=stored;
                myDreamDetailPrestener.refulsh(dreamBean);
                initView();
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Invoked only from the delete dialog's confirm button.
     */
    private void deleteDream(){
        LogUtil.e("删除");
        if (!TextUtils.isEmpty(UserAccountConfig.getSessionId(this))){
            // For a signed-in user with a gid above zero, the delete is handed to
            // UploadDreamService with the delete action and the screen closes; this branch neither
            // touches the local table nor posts an event.
            if (dreamBean.getGid()>0){
                Intent intent = new Intent(this, UploadDreamService.class);
                intent.setAction("com.syverix.dream.action.delete");
                intent.putExtra("dream",dreamBean);
                startService(intent);
                finish();
            }
            else{
                try {
                    // A local delete shows a toast, posts status 2 so listening screens reload,
                    // then closes; if the delete throws, the screen stays open and shows no toast.
                    dreamBeanDao.delete(dreamBean);
                    showToast(getResources().getString(R.string.string_delete_ok));
                    EventBus.getDefault().post(new DreamEvent(2));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        else{
            // Without a session the dream is always deleted locally, whatever its gid.
            try {
                dreamBeanDao.delete(dreamBean);
                showToast(getResources().getString(R.string.string_delete_ok));
                EventBus.getDefault().post(new DreamEvent(2));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }




    }


    /**
     * A null comment hides the comment block and its divider; otherwise it shows the latest
     * comment with the total count, for example 3 becomes "3条评论".
     */
    @Override
    public void setComment(final CommentBean commentBean,int count) {
        if (commentBean==null){
            commentDivider.setVisibility(View.GONE);
            viewGoalDetailHeaderCommentLay.setVisibility(View.GONE);
        }
        else{
            commentDivider.setVisibility(View.VISIBLE);
            viewGoalDetailHeaderCommentLay.setVisibility(View.VISIBLE);
            activityGoalDetailCommentCount.setText(count+"条评论");
            // The avatar URL is formed by putting a fixed server prefix in front of the stored
            // avatar name; the same prefix is used for the profile link below.
            ImageLoader.getInstance().displayImage("https://www.wishapp.example/files/"+commentBean.getAvatar(),activityGoalDetailCommentAvatar, getAvatarImageOptions(R.drawable.smiling_face));
            activityGoalDetailCommentUname.setText(commentBean.getNickname());
            // create_time is multiplied by 1000L, turning seconds into the milliseconds getDay
            // expects; the long literal keeps the product in long arithmetic.
            activityGoalDetailCommentTime.setText(Utils.getDay(commentBean.getCreate_time()*1000L));
            activityGoalDetailCommentContent.setText(commentBean.getContent());
            // The listener is rebuilt on each call, so it always captures the comment that is
            // currently shown.
            activityGoalDetailCommentAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean=new UserBean();
                    userBean.setUid(commentBean.getUid());
                    userBean.setNickName(commentBean.getNickname());
                    userBean.setAvatarUrl("https://www.wishapp.example/files/"+commentBean.getAvatar());
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("user", userBean);
                    launchActivity(ActivityUserWishes.class,bundle);
                }
            });
        }
    }

    @Override
    public void setDream(DreamBean dream) {

    }

    /**
     * Only null hides the section; an empty list still shows it, with no avatars.
     */
    @Override
    public void setFovUsers( List<UserBean> userBeans) {
        if (userBeans==null){
            favDivider.setVisibility(View.GONE);
            viewGoalDetailHeaderFavUsersLay.setVisibility(View.GONE);
        }
        else{
            favDivider.setVisibility(View.VISIBLE);
            viewGoalDetailHeaderFavUsersLay.setVisibility(View.VISIBLE);
            addFavUserAvatarImg(userBeans);
        }

    }

    /**
     * Replaces the login-dependent text set in initView; addInfo must not be null.
     */
    @Override
    public void setGoalStage(AddInfo addInfo) {
        activityMygoalDetailWishTxt.setText(addInfo.getSummary());
    }

    /**
     * The layout is emptied first, so repeated calls replace the avatars instead of appending
     * duplicates.
     */
    private void addFavUserAvatarImg(List<UserBean> userBeans){
        viewGoalDetailHeaderFavUsersFlowlayout.removeAllViews();
        for (final UserBean userBean:userBeans
                ) {
            // Each avatar view is inflated without a parent and takes its size once addView places
            // it in the flow layout.
            View view= LayoutInflater.from(this).inflate(R.layout.view_single_circleview,null);
            CircleImageView circleImageView=(CircleImageView)view.findViewById(R.id.view_single_cirimg);
            ImageLoader.getInstance().displayImage(userBean.getAvatarUrl(),circleImageView, getAvatarImageOptions(R.drawable.smiling_face));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("user",userBean);
                    launchActivity(ActivityUserWishes.class,bundle);
                }
            });
            viewGoalDetailHeaderFavUsersFlowlayout.addView(view);
        }
    }

    /**
     * Cancel does nothing; only confirm reaches deleteDream.
     */
    private void showDeleteDialog(){
        MsgDialog msgDialog=new MsgDialog(this,getResources().getString(R.string.string_alert),getResources().getString(R.string.string_cancel),getResources().getString(R.string.string_ok),getResources().getString(R.string.string_dream_delete), new OnDialogButtonClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick() {
                deleteDream();
            }
        });
        msgDialog.show();
    }



    /***
     * 以下是滑动返回功能
     */

    private SwipeBackActivityHelper swipeBackActivityHelper;


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on the helper created in onCreate.
        swipeBackActivityHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // The swipe layout is owned by the helper, and the two methods below act on it.
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void scrollToFinishActivity() {
        // Closes the screen by running the swipe layout's exit animation.
        getSwipeBackLayout().scrollToFinishActivity();
    }

}
