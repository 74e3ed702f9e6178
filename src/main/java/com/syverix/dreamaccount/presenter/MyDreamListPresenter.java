/*
 * Feeds a dream list view from two sources. getData and getDreamFromDb show whatever DreamModel
 * has stored locally. getGaolList fetches one page of the user's goals from the server, writes it
 * into the local store and shows it. The total page count is taken from the first non-empty server
 * response and kept in fields for later pages.
 */
package com.syverix.dreamaccount.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.model.DreamModel;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.iview.IListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyDreamListPresenter extends BasePresenter {
    private DreamModel dreamModel;
    private int totalCount;
    private int totalPage;
    /**
     * Page size, used only to derive totalPage from the server's total count.
     */
    private int offset = 20;
    private IListView<DreamBean> dreamBeanIListView;

    public MyDreamListPresenter(Context context, IListView<DreamBean>
            dreamBeanIListView) {
        super(context);
        dreamModel = new DreamModel(context);
        this.dreamBeanIListView = dreamBeanIListView;
    }

    /**
     * The page number is ignored; every call shows the full local list.
     */
    public void getData(int currentPage) {
        getDreamFromDb();
    }

    private boolean isLogin() {
        String sid = UserAccountConfig.getSessionId(context);
        return !TextUtils.isEmpty(sid);
    }

    public void getDreamFromDb() {
        List<DreamBean> dreamBeans = dreamModel.getDreamFormDb();
        dreamBeanIListView.setDataList(dreamBeans);
    }

    public void getGaolList(int currentPage) {
        int uid = UserAccountConfig.getUserId(context);
        Map<String, String> par = new HashMap<String, String>();
        par.put("page", String.valueOf(currentPage));
        par.put("uid", String.valueOf(uid));
        par.put("isme", "1");

        dreamModel.getGoalList(par, new DreamRestClient
                .OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if (ParserUtil.getStatus(data).equals("success")) {
                    Map<String, Object> objectMap = ParserUtil
                            .parserGoalListMap(data);
                    List<DreamBean> goalBeanList = (List<DreamBean>)
                            objectMap.get("list");
                    // An empty page changes nothing on the view, and a failed request is ignored
                    // the same way.
                    if (goalBeanList.size() > 0) {
                        // totalPage is computed only while it is still 0, so later pages do not
                        // reset it.
                        if (totalPage == 0) {
                            // Casting the Object to int needs the map to hold an Integer; any
                            // other type throws ClassCastException.
                            totalCount = (int) objectMap.get("total");
                            totalPage = Utils.getTotalPage(totalCount, offset);
                            dreamBeanIListView.setPage(totalPage);
                        }
                        dreamModel.updateDreamDb(goalBeanList);
                        dreamBeanIListView.setDataList(goalBeanList);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
