/*
 * Shows the paged comments for one dream taken from the intent, loading pages from the server into
 * a ListView and switching between loading, empty and footer states. onCreate sets up the views
 * and makes the first request. Scrolling to the bottom while idle asks for the next page, and a
 * status-4 DreamEvent from the EventBus reloads page one and replaces the list. getCommentList
 * tags each request with a rising number so only the newest reply changes state. Each reply it
 * acts on posts message 0 to handler no sooner than minWaitTime after the request began, and that
 * message hides the spinners and decides whether the empty text shows. Swipe-back behaviour is
 * delegated to SwipeBackActivityHelper.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.CommentBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.adapter.AdapterCommentList;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.widget.ldialogs.BaseDialog;
import com.syverix.dreamaccount.widget.ldialogs.CustomDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.json.JSONObject;

/**
 * 评论列表页
 */
public class ActivityCommentList extends AbsActivity implements SwipeBackActivityBase {
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @InjectView(R.id.activity_comment_listview)
    ListView activityCommentListview;
    @InjectView(R.id.view_empty_text)
    TextView viewEmptyText;
    @InjectView(R.id.view_empty_btn)
    TextView viewEmptyBtn;
    @InjectView(R.id.view_empty_text_lay)
    LinearLayout viewEmptyTextLay;
    @InjectView(R.id.view_loading)
    LinearLayout viewLoading;

    private SwipeBackActivityHelper swipeBackActivityHelper;
    private DreamRestClient dreamRestClient;
    private AdapterCommentList adapterCommentList;

    /**
     * Page number sent to the server, starting at 1; it is raised before a next-page request,
     * lowered again if that request fails, and set back to 1 on reload.
     */
    private int currentPage = 1;
    /**
     * Page size used only to work out totalPage from totalCount; it is not part of the request
     * parameters.
     */
    private int offset = 20;
    /**
     * Both are set from each successful reply; totalPage starts at 0, so the scroll listener asks
     * for no next page until a first reply has arrived.
     */
    private int totalPage, totalCount;
    /**
     * True while the latest request has not answered; scrolling asks for no further page then.
     */
    private boolean loading;
    /**
     * Number of the latest request. A reply to an earlier one, overtaken by a reload, is dropped.
     */
    private int lastRequest;
    private DreamBean dreamBean;

    private View footerView;
    private View footerLayout;//加载更多

    /**
     * startTime is stamped at every request, and the end-of-load message is held until minWaitTime
     * milliseconds have passed since then, so a quick reply does not make the spinner flash.
     */
    private long minWaitTime = 1000, startTime = 0;
    /**
     * Message 0 ends a load: it hides the footer and the full-screen spinner, then shows the empty
     * layout only when the adapter holds no comments; the adapter is asked directly, so the footer
     * row is not counted.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 0) {
                if (footerLayout != null) {
                    footerLayout.setVisibility(View.GONE);
                }
                viewLoading.setVisibility(View.GONE);
                if (adapterCommentList.getCount() == 0) {
                    viewEmptyTextLay.setVisibility(View.VISIBLE);
                } else {
                    viewEmptyTextLay.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);

        // Views must be injected before any line below touches them; the EventBus registration
        // here is paired with the unregister in onDestroy.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        dreamRestClient = new DreamRestClient();
        swipeBackActivityHelper = new SwipeBackActivityHelper(this);
        swipeBackActivityHelper.onActivityCreate();
        viewEmptyTextLay.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
        viewEmptyBtn.setText("发表评论");
        viewEmptyBtn.setVisibility(View.VISIBLE);
        viewEmptyText.setText("你的鼓励是对别人最大的帮助！");
        dreamBean = (DreamBean) getIntent().getSerializableExtra("dream");
        // The title falls back to a generic label when no dream was passed or its name is empty.
        if (null != dreamBean && !TextUtils.isEmpty(dreamBean.getName())) {
            toolbarActionbar.setTitle(dreamBean.getName() + "的评论");
        } else {
            toolbarActionbar.setTitle("评论列表");
        }
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarActionbar.inflateMenu(R.menu.menu_comment_list);
        toolbarActionbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The listener returns false for every item, including the write-comment item
                // after it has been handled.
                if (menuItem.getItemId() == R.id.menu_write_comment) {
                    goCommentWrite();
                }
                return false;
            }
        });
        // The footer is added to the list before setAdapter and starts hidden; it becomes visible
        // only while a next page is being fetched.
        footerView = LayoutInflater.from(this).inflate(R.layout.view_listview_footer, null);
        footerLayout = footerView.findViewById(R.id.view_footerview);
        activityCommentListview.addFooterView(footerView);
        footerLayout.setVisibility(View.GONE);
        adapterCommentList = new AdapterCommentList(this, getDisplayImageOptions(), getAvatarImageOptions(R.drawable.smiling_face));
        activityCommentListview.setAdapter(adapterCommentList);
        activityCommentListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断滚动到底部
                if (scrollState == SCROLL_STATE_IDLE) {
                    // getCount includes the footer row, so this matches when the footer is the
                    // last visible row; example: 20 comments plus the footer give a count of 21,
                    // and the last visible position must be 20.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // Only one request is made per idle event, and only while pages remain
                        // and no request is still out.
                        if (!loading && currentPage < totalPage) {
                            currentPage++;
                            getCommentList(false);
                            if (footerLayout != null) {
                                footerLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // First load of page 1 without reset; the spinner made visible above stays until handler
        // receives message 0.
        getCommentList(false);
    }

    /**
     * Without a session id the user is asked to log in first; otherwise the dream is passed to the
     * writer screen under the same "dream" key this activity reads from its intent.
     */
    @OnClick(R.id.view_empty_btn)
    void goCommentWrite() {
        if (TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
            showCommitDialog();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("dream", dreamBean);
            launchActivity(ActivityWriteComment.class, bundle);
        }
    }

    @Subscribe
    public void onEvent(final DreamEvent dreamEvent) {
        // Status 4 reloads from page 1. reset true makes the success callback clear the adapter
        // before handing over the new list, so the list is replaced rather than added to. This
        // works even while a page request is still out, because the new request number overtakes
        // it.
        if (dreamEvent.getStatus() == 4) {
            currentPage = 1;
            getCommentList(true);
        }
    }

    private void getCommentList(final boolean reset) {
        startTime = System.currentTimeMillis();
        loading = true;
        // Pre-increment gives each request a number higher than any before it; the callbacks
        // compare it with lastRequest, so a reply to an overtaken request returns early and cannot
        // clear loading or change the list.
        final int request = ++lastRequest;
        Map<String, String> par = new HashMap<String, String>();
        par.put("gid", String.valueOf(dreamBean.getGid()));
        par.put("page", String.valueOf(currentPage));
        dreamRestClient.get(UserAccountConfig.getSessionId(ActivityCommentList.this), "https://www.dreamaccount.example/api/index.php?a=comment&m=get_list", par, new DreamRestClient.OnDreamRestClientCallBack() {

            @Override
            public void onSuccess(JSONObject data) {
                if (request != lastRequest) {
                    return;
                }
                loading = false;
                // On any other status the list and totals stay as they were, but loading has
                // already ended and the delayed end-of-load message is still sent.
                if (ParserUtil.getStatus(data).equals("success")) {
                    LogUtil.e(data.toString());
                    Map<String, Object> objectMap = ParserUtil.parserCommentListMap(data);
                    List<CommentBean> commentBeanList = (List<CommentBean>) objectMap.get("list");
                    totalCount = (Integer) objectMap.get("total");
                    totalPage = Utils.getTotalPage(totalCount, offset);
                    // Only a reload clears the adapter first; a next-page reply passes its list to
                    // the adapter without clearing.
                    if (reset) {
                        adapterCommentList.resetCommentBeanList();
                    }
                    adapterCommentList.setCommentBeanList(commentBeanList);
                }
                // Remaining wait before the end-of-load message; example: a reply after 300 ms
                // gives a delay of 700 ms, and a reply after 1500 ms gives -500, which Handler
                // treats as no delay.
                long delay = minWaitTime - (System.currentTimeMillis() - startTime);
                handler.sendEmptyMessageDelayed(0, delay);
            }

            @Override
            public void onFailure(String msg) {
                // Failure ends the loading state the same way, so the spinner or footer never
                // stays shown. A failed next page is stepped back so that it is asked for again.
                if (request != lastRequest) {
                    return;
                }
                loading = false;
                // Example: a failed fetch of page 3 puts currentPage back to 2, so the next idle
                // scroll to the bottom asks for page 3 again; page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                long delay = minWaitTime - (System.currentTimeMillis() - startTime);
                handler.sendEmptyMessageDelayed(0, delay);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back helper needs both calls, onActivityCreate in onCreate and onPostCreate
        // here, before its layout is used.
        swipeBackActivityHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Turns the swipe gesture on or off on the layout that the helper manages.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, posted DreamEvents no longer reach the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a login prompt dialog: confirm opens the login screen and then dismisses, while
     * cancel only dismisses. The click listener is attached to the built instance after show.
     */
    private void showCommitDialog() {//提示先登录
        final CustomDialog.Builder builder = new CustomDialog.Builder(this, getResources().getString(R.string.string_alert), getResources().getString(R.string.string_title_login));
        builder.content(getResources().getString(R.string.string_login_first));
        builder.negativeText(getResources().getString(R.string.string_cancel));
        builder.darkTheme(true);
        builder.contentColorRes(R.color.black_54);
        builder.titleAlignment(BaseDialog.Alignment.LEFT);
        builder.titleColorRes(R.color.black_26);
        builder.positiveColorRes(R.color.blue_600);
        builder.negativeColorRes(R.color.color_light_red);
        final CustomDialog customDialog = builder.build();
        customDialog.show();
        customDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {//登录
                launchActivity(ActivityLogin.class);
                customDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                customDialog.dismiss();
            }
        });
    }
}
