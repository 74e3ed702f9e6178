/*
 * Shows a paged list of one user's wishes, where the user arrives as the "user" extra. onCreate
 * injects the views, builds the adapter and calls init to wire the toolbar and RecyclerView, then
 * getGoalList fetches page 1. The scroll listener records the last visible position in onScrolled.
 * When scrolling stops on the last item it advances currentPage and requests the next page, with
 * isLoading and totalPage bounding how far paging goes. A success hands the parsed page to the
 * adapter, and a failure steps the page number back.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.adapter.AdapterUserWishes;
import com.syverix.dreamaccount.view.common.AbsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.json.JSONObject;

public class ActivityUserWishes extends AbsActivity implements SwipeBackActivityBase {
	@InjectView(R.id.toolbar_actionbar)
	Toolbar toolbarActionbar;
	@InjectView(R.id.activity_user_wishes_rv)
	RecyclerView activityUserWishesRv;

	/**
	 * Created in onCreate, because onPostCreate and every swipe-back method dereference it.
	 */
	private SwipeBackActivityHelper swipeBackActivityHelper;
	private AdapterUserWishes adapterUserWishes;
	private UserBean userBean;
	private DreamRestClient dreamRestClient;

	/**
	 * Starts at 1, so the first request asks for page 1.
	 */
	private int currentPage = 1;//当前页
	private int totalCount;//结果总数目
	private int totalPage;//结果总页数
	/**
	 * Page size used with totalCount to derive totalPage.
	 */
	private int offset = 20;//每页显示数量
    /**
     * Refreshed by onScrolled and compared against the adapter's last index to detect reaching the
     * bottom.
     */
    private int lastVisibleItem = 0;
	private long minWaitTime = 1000;
	/**
	 * Set at the start of each request.
	 */
	private long startTime = 0;
	/**
	 * When true, the next successful response resets the adapter before the new page is added,
	 * then the flag goes back to false.
	 */
	private boolean isReflush = false;
	/**
	 * Set just before each request and cleared in both callbacks.
	 */
	private boolean isLoading = false;//是否有一页正在加载
	LinearLayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_wishes);
		ButterKnife.inject(this);

		swipeBackActivityHelper = new SwipeBackActivityHelper(this);
		swipeBackActivityHelper.onActivityCreate();

		// Must be present: init and getGoalList both dereference it.
		userBean = (UserBean) getIntent().getSerializableExtra("user");
		adapterUserWishes = new AdapterUserWishes(this,
                userBean,
                getDisplayImageOptions(),
                getAvatarImageOptions(R.drawable.smiling_face));
		dreamRestClient = new DreamRestClient();


		// init attaches the adapter before getGoalList starts the request that fills it.
		init();
		getGoalList();
	}

	private void init() {
		// Falls back to the app name when the nickname is null or empty.
		if(TextUtils.isEmpty(userBean.getNickName())) {
			toolbarActionbar.setTitle(R.string.app_name);
		} else {
			toolbarActionbar.setTitle(userBean.getNickName());
		}
		toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		layoutManager = new LinearLayoutManager(this);
		// The listener reads layoutManager, which is assigned just above.
		activityUserWishesRv.addOnScrollListener(new OnRecyclerViewScrollListener());
		activityUserWishesRv.setHasFixedSize(true);
		activityUserWishesRv.setLayoutManager(layoutManager);
        activityUserWishesRv.setAdapter(adapterUserWishes);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackActivityHelper.onPostCreate();
	}

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackActivityHelper.getSwipeBackLayout();
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public void scrollToFinishActivity() {
		getSwipeBackLayout().scrollToFinishActivity();
	}

	/**
	 * Requests one page of the user's goals, sending page, uid and the session id.
	 */
	private void getGoalList() {
		String url = "https://www.wishapp.example/xyw/index.php?a=goal&m=get_list";
		String sid = UserAccountConfig.getSessionId(this);
		Map<String,String> par = new HashMap<>();
		par.put("page",String.valueOf(currentPage));
		par.put("uid",String.valueOf(userBean.getUid()));
		startTime = System.currentTimeMillis() ;
		// Set before the request starts so the scroll listener cannot start a second one
		// meanwhile.
		isLoading = true;
		dreamRestClient.get(sid,url, par, new DreamRestClient.OnDreamRestClientCallBack() {

			@Override
			public void onSuccess(JSONObject data) {
				isLoading = false;
				// Clears the load-more state the scroll listener turns on.
				adapterUserWishes.setLoadMore(false);

				// Only a "success" status updates the list and the totals; any other status leaves
				// them unchanged.
				if(ParserUtil.getStatus(data).equals("success")) {
					LogUtil.e(data.toString());

					Map<String, Object> objectMap = ParserUtil.parserGoalListMap(data);

					List<DreamBean> goalBeanList = (List<DreamBean>) objectMap.get("list");
					if(isReflush) {
						isReflush = false;
						adapterUserWishes.resetData();
					}

					// The total is re-read on every page, so totalPage follows the server's latest
					// count.
					totalCount = (Integer) objectMap.get("total");
					totalPage = Utils.getTotalPage(totalCount,offset);

					adapterUserWishes.setDreamBeanList(goalBeanList);
				}

			}

			@Override
			public void onFailure(String msg) {
				isLoading = false;
				adapterUserWishes.setLoadMore(false);
				// 加载更多失败：退回页码，下次滚到底部时重新请求这一页
				if (currentPage > 1) {
					currentPage--;
				}
				showToast("加载失败，请重试");
			}
		});
	}

	/**
	 * Pages the list: it tracks the last visible row and loads the next page when scrolling
	 * settles at the end.
	 */
	class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			//当屏幕停止滚动，加载更多
			if (newState == RecyclerView.SCROLL_STATE_IDLE
					&& (lastVisibleItem) == adapterUserWishes.getItemCount() -1 ) {
				// Stops once the last known page is reached; before the first response totalPage
				// is 0, so no extra page is requested; nor is one while a page is still loading.
				if(!isLoading && currentPage < totalPage) {
					// currentPage is advanced before the request; onFailure steps it back.
					currentPage++;
					getGoalList();
					adapterUserWishes.setLoadMore(true);
				}
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// Kept current on every scroll so onScrollStateChanged can compare it when scrolling
			// stops.
			lastVisibleItem = layoutManager.findLastVisibleItemPosition();
		}
	}
}
