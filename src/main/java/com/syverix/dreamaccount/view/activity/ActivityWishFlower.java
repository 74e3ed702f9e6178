/*
 * Shows a timeline for one wish, which arrives as the "dream" extra. When the wish is the user's
 * own ("me" extra) and the stored balance is positive, the timeline opens with a current-assets
 * entry. getDreamStage then posts the wish's gid, appends the returned stages and finally a "wish
 * made" entry stamped with the wish's insert time. addInfoList is the single list behind the
 * adapter; a DreamEvent with status 5 clears it and rebuilds it the same way. Both the toolbar add
 * item (own wish only) and handler message 0 open ActivityAddInfo with the wish.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AddInfo;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.adapter.AdapterWishFlower;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.j256.ormlite.dao.Dao;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.json.JSONObject;

public class ActivityWishFlower extends AbsActivity implements SwipeBackActivityBase {
	@InjectView(R.id.activity_wishflower_listview)
	ListView activityWishflowerListview;
	@InjectView(R.id.toolbar_actionbar)
	Toolbar toolbarActionbar;

	private AdapterWishFlower adapterWishFlower;
	private DreamRestClient dreamRestClient;
	private SwipeBackActivityHelper swipeBackActivityHelper;
	/**
	 * Replaced in onCreate by the "me" extra, which also defaults to true when absent.
	 */
	private boolean isMe = true;
	/**
	 * Read through getBalance both at creation and on each rebuild.
	 */
	private Dao<AccountBean, Integer> accountBeanDao;
	private DreamBean dreamBean;
	/**
	 * Order of entries: the optional balance entry, then the server stages, then the "wish made"
	 * entry last.
	 */
	private List<AddInfo> addInfoList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wish_flower);
		ButterKnife.inject(this);

		dreamRestClient = new DreamRestClient();
		adapterWishFlower = new AdapterWishFlower(this,getDisplayImageOptions());
		accountBeanDao = getDataBaseHelper().getAccountBeanDao();
		// Read before the extras, but it only matters when isMe is true.
		double balance = getBalance(accountBeanDao);
		swipeBackActivityHelper = new SwipeBackActivityHelper(this);
		swipeBackActivityHelper.onActivityCreate();

		toolbarActionbar.setTitle("愿望之路");
		toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		isMe = getIntent().getBooleanExtra("me",true);
		// Must be present: getDreamStage and both callbacks dereference it.
		dreamBean = (DreamBean) getIntent().getSerializableExtra("dream");
		if(isMe) {
			// Only the owner of the wish gets the add item.
			toolbarActionbar.inflateMenu(R.menu.menu_add);
			toolbarActionbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					if(menuItem.getItemId() == R.id.menu_add) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("dream",dreamBean);
						launchActivity(ActivityAddInfo.class,bundle);
					}
					// Returns false even after handling, so the click is not reported as consumed.
					return false;
				}
			});
		}

		// A balance of zero or below adds no entry.
		if(balance > 0 && isMe) {
			AddInfo addInfo = new AddInfo();
			addInfo.setCreate_time(System.currentTimeMillis());
			addInfo.setSummary("当前拥有资产：" + balance);
			addInfoList.add(addInfo);
		}

		activityWishflowerListview.setAdapter(adapterWishFlower);
		// Given to the adapter before the request so the balance entry can show before the stages
		// arrive.
		adapterWishFlower.setAddInfoList(addInfoList);
        getDreamStage();
		// Registered after the first load; unregistered in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Subscribe
	public void onEvent(DreamEvent dreamEvent) {
		// status 5: the wish timeline needs to be rebuilt
		if(dreamEvent.getStatus() == 5) {
			// Without this clear, each event would append the stages and the "wish made" entry a
			// second time.
			addInfoList.clear();
			double balance = getBalance(accountBeanDao);
			if(balance > 0 && isMe) {
				AddInfo addInfo = new AddInfo();
				addInfo.setCreate_time(System.currentTimeMillis());
				addInfo.setSummary("当前拥有资产：" + balance);
				addInfoList.add(addInfo);
			}
			getDreamStage();
		}
	}
    /**
     * super runs first, then message 0 opens the add screen exactly as the add menu item does.
     */
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
			if(msg.what == 0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("dream",dreamBean);
				launchActivity(ActivityAddInfo.class,bundle);
			}
        }
    };

	private void getDreamStage() {
		Map<String ,String> par = new HashMap<>();
		par.put("gid",String.valueOf(dreamBean.getGid()));
		dreamRestClient.post("https://www.wishapp.example/xyw/index.php?a=goal_stage&m=get_record",par, new DreamRestClient.OnDreamRestClientCallBack() {

			@Override
			public void onSuccess(JSONObject data) {
				if(data != null) {
					LogUtil.e(data.toString());
				}
				// A null result is skipped, so the "wish made" entry is still added below.
				List<AddInfo> stageInfoList = ParserUtil.parseGoalStage(data);
				if(stageInfoList != null) {
					addInfoList.addAll(stageInfoList);
				}

				// Appended after the stages, and the failure path adds the same entry, so the list
				// ends with it in both cases.
				AddInfo addInfo = new AddInfo();
				addInfo.setGid(dreamBean.getGid());
				addInfo.setSummary("许下了愿望");
				addInfo.setCreate_time(dreamBean.getInsertTime());
				addInfoList.add(addInfo);
				adapterWishFlower.setAddInfoList(addInfoList);
			}

			@Override
			public void onFailure(String msg) {
				// On failure only the optional balance entry and the "wish made" entry are shown.
				AddInfo addInfo = new AddInfo();
				addInfo.setGid(dreamBean.getGid());
				addInfo.setSummary("许下了愿望");
				addInfo.setCreate_time(dreamBean.getInsertTime());
				addInfoList.add(addInfo);
				adapterWishFlower.setAddInfoList(addInfoList);
			}
		});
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus stops delivering events to this
		// activity.
		EventBus.getDefault().unregister(this);
	}
}
