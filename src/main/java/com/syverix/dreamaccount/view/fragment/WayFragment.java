/*
 * Shows a paged list of goals fetched from a remote server, with pull-to-refresh and load-more on
 * scroll. getGoalList sends currentPage and the session id; on success the parsed goals go to the
 * adapter and totalPage is updated, and on failure a load-more page is rolled back. Either way the
 * handler hides the spinners no sooner than minWaitTime after the request began. isLoading keeps
 * scrolling from starting a second page while one is in flight.
 */
package com.syverix.dreamaccount.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.adapter.AdapterWay;
import com.syverix.dreamaccount.view.common.AbsFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WayFragment extends AbsFragment {


    @InjectView(R.id.fragment_way_rev)
    RecyclerView fragmentWayRev;
    LinearLayoutManager layoutManager;
    @InjectView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    private AdapterWay adapterWay;
    private DreamRestClient dreamRestClient;
    private int currentPage = 1;//当前页数
    private int totalCount;//总的个数
    private int totalPage;//总页数
    /**
     * Page size passed to Utils.getTotalPage together with the total item count to work out
     * totalPage.
     */
    private int offset = 20;
    private long minWaitTime = 1000;//最小等待时间
    private long startTime = 0;//页面开始试加载的时间
    /**
     * Set by pull-to-refresh so the next successful reply clears the adapter before adding page
     * one.
     */
    private boolean isReflush = false;
    private boolean isLoading = false;//是否有一页正在加载

    private int lastVisibleItem = 0;

    public static WayFragment newInstance() {
        return new WayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        adapterWay=new AdapterWay(getActivity(), getDisplayImageOptions(), getAvatarDisplayImageOptions(R.drawable.smiling_face));
        dreamRestClient = new DreamRestClient();
        // initValue calls getGoalList, which uses dreamRestClient and adapterWay, so both are
        // created first.
        initValue();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_way, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Subscribe
    public void onEvent(DreamEvent event) {
        if (event.getStatus() == 2 || event.getStatus() == 0) {
            // Unlike pull-to-refresh, the adapter is emptied before the request goes out, so the
            // list is blank until page one returns.
            currentPage=1;
            adapterWay.resetData();
            getGoalList();
        }
    }

    private void initValue() {
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is not cleared here; clearing waits for the reply, so a failed
                // refresh keeps the old rows on screen.
                isReflush = true;
                currentPage = 1;
                getGoalList();
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        fragmentWayRev.addOnScrollListener(new OnRecyclerViewScrollListener());
        fragmentWayRev.setHasFixedSize(true);
        fragmentWayRev.setLayoutManager(layoutManager);
        fragmentWayRev.setAdapter(adapterWay);
        // Moves the refresh spinner's end position to margin_16 pixels and shows it at once for
        // the first load.
        swipeRefreshWidget.setProgressViewOffset(false, 0, getResources().getDimensionPixelOffset(R.dimen.margin_16));
        swipeRefreshWidget.setRefreshing(true);
        getGoalList();
    }


    /**
     * 下载目标列表
     */
    private void getGoalList() {
        String url = "https://www.goal-server.example/xyw/index.php?a=goal&m=get_list";
        String sid = UserAccountConfig.getSessionId(getActivity());
        Map<String, String> par = new HashMap<String, String>();
        par.put("page", String.valueOf(currentPage));
        startTime = System.currentTimeMillis();
        isLoading = true;
        dreamRestClient.get(sid, url, par, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                isLoading = false;
                String status = ParserUtil.getStatus(data);
                // Only a success status updates the list and page count; any other status still
                // falls through to hide the spinners below.
                if (status.equals("success")) {
                    LogUtil.e(data.toString());
                    Map<String, Object> objectMap = ParserUtil.parserGoalListMap(data);
                    List<DreamBean> goalBeanList = (List<DreamBean>) objectMap.get("list");
                    if (isReflush) {
                        isReflush = false;
                        adapterWay.resetData();
                    }
                    // totalCount comes from the reply's total entry and is cast to Integer, so it
                    // must be present as an integer; totalPage then limits how far the scroll
                    // listener loads.
                    totalCount = (Integer) objectMap.get("total");
                    totalPage = Utils.getTotalPage(totalCount, offset);
                    adapterWay.setDreamBeanList(goalBeanList);
                }
                // Remaining wait: with minWaitTime 1000, a reply after 300 ms gives 700 and the
                // spinners hide 700 ms later; a reply after 1500 ms gives -500, which Handler
                // treats as no delay.
                long betweenTime = minWaitTime - (System.currentTimeMillis() - startTime);//距离最少加载时间的值
                handler.sendEmptyMessageDelayed(0, betweenTime);
            }

            @Override
            public void onFailure(String msg) {
                isLoading = false;
                // 加载更多失败时退回页码，下次滚到底部重新请求这一页
                if (currentPage > 1) {
                    currentPage--;
                }
                long betweenTime = minWaitTime - (System.currentTimeMillis() - startTime);//距离最少加载时间的值
                handler.sendEmptyMessageDelayed(0, betweenTime);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Bound to the looper of the thread that creates the fragment; message 0 ends both the
     * load-more footer and the pull spinner.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    adapterWay.setLoadMore(false);
                    // The view may already be destroyed when a delayed message arrives, because
                    // reset clears this field in onDestroyView.
                    if(swipeRefreshWidget!=null){
                        swipeRefreshWidget.setRefreshing(false);
                    }
                    break;
            }
        }
    };


    class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            /**
             * 用于判定上拉刷新
             */
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == adapterWay.getItemCount() - 1) {
                // isLoading blocks a second request while one is pending; with totalPage 3 and
                // currentPage 3, reaching the end sends nothing.
                if (!isLoading && currentPage < totalPage) {
                    currentPage++;
                    getGoalList();
                    adapterWay.setLoadMore(true);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
    }

}
