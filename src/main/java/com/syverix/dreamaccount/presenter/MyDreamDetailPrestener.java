/*
 * Loads the remote extras for one dream's detail screen: its latest stage, the users who favorited
 * it and its comments. Each is fetched separately and delivered to IDreamDeailView by its own
 * callback. Remote loading happens only when the dream has a server id (gid > 0) and a session is
 * stored. Otherwise the view gets null users and a null comment with count 0. The constructor and
 * refulsh apply the same rule, refulsh after swapping in a new bean.
 */
package com.syverix.dreamaccount.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syverix.dreamaccount.bean.AddInfo;
import com.syverix.dreamaccount.bean.CommentBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.model.DreamModel;
import com.syverix.dreamaccount.model.WishFlowerModel;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.view.iview.IDreamDeailView;

import java.util.List;

import org.json.JSONObject;

public class MyDreamDetailPrestener extends BasePresenter {

    private IDreamDeailView iDreamDeailView;
    private WishFlowerModel wishFlowerModel;
    private DreamBean dreamBean;
    private DreamModel dreamModel;

    public MyDreamDetailPrestener(Context context, IDreamDeailView
            iDreamDeailView, DreamBean dreamBean) {
        super(context);
        this.dreamBean = dreamBean;
        this.iDreamDeailView = iDreamDeailView;
        wishFlowerModel = new WishFlowerModel(context);
        dreamModel = new DreamModel(context);
        // A dream saved only locally has no gid, so there is nothing to ask the server for. The
        // goal stage is not set on this branch.
        if (dreamBean.getGid() > 0 && !TextUtils.isEmpty
                (UserAccountConfig.getSessionId(context))) {
            getWishFlower();
            getFavUsers();
            getComment();
        } else {
            iDreamDeailView.setFovUsers(null);
            iDreamDeailView.setComment(null,0);
        }

    }

    /**
     * The callbacks read the dreamBean field when they run, so a response that arrives after a
     * later refulsh uses the newer bean's gid and insert time.
     */
    public void refulsh(DreamBean dreamBean) {
        this.dreamBean = dreamBean;
        if (dreamBean.getGid() > 0 && !TextUtils.isEmpty
                (UserAccountConfig.getSessionId(context))) {
            getWishFlower();
            getFavUsers();
            getComment();
        } else {
            iDreamDeailView.setFovUsers(null);
            iDreamDeailView.setComment(null,0);
        }
    }

    public void getWishFlower() {
        wishFlowerModel.getDreamStage(dreamBean, new DreamRestClient
                .OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                List<AddInfo> addInfoList = ParserUtil.parseGoalStage(data);
                AddInfo addInfo;
                // Only the first stage returned is shown. With none, a placeholder stage is built
                // from the dream's gid and insert time, the same one shown on failure.
                if (addInfoList != null && addInfoList.size() > 0) {
                    addInfo = addInfoList.get(0);
                } else {
                    addInfo = new AddInfo();
                    addInfo.setGid(dreamBean.getGid());
                    addInfo.setSummary("许下了愿望");
                    addInfo.setCreate_time(dreamBean.getInsertTime());
                }
                iDreamDeailView.setGoalStage(addInfo);
            }

            @Override
            public void onFailure(String msg) {
                AddInfo addInfo = new AddInfo();
                addInfo.setGid(dreamBean.getGid());
                addInfo.setSummary("许下了愿望");
                addInfo.setCreate_time(dreamBean.getInsertTime());
                iDreamDeailView.setGoalStage(addInfo);
            }
        });
    }

    public void getComment() {
        dreamModel.getCommentList(dreamBean, new DreamRestClient
                .OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The view receives the first comment plus the size of the parsed list. It
                // receives null and 0 for a non-success status, an empty or missing list, or a
                // failed request.
                if (ParserUtil.getStatus(data).equals("success")) {
                    LogUtil.e(data.toString());
                    // Unchecked cast: the parsed map's "list" entry is assumed to hold CommentBean
                    // items.
                    List<CommentBean> commentBeanList = (List<CommentBean>)
                            ParserUtil.parserCommentListMap(data)
                                    .get("list");
                    if (commentBeanList != null && commentBeanList.size() > 0) {
                        CommentBean commentBean = commentBeanList.get(0);
                        iDreamDeailView.setComment(commentBean, commentBeanList
                                .size());
                    } else {
                        iDreamDeailView.setComment(null,0);
                    }
                } else {
                    iDreamDeailView.setComment(null,0);
                }
            }

            @Override
            public void onFailure(String msg) {
                iDreamDeailView.setComment(null,0);
            }
        });
    }

    public void getFavUsers() {
        dreamModel.getFavUsers(dreamBean, new DreamRestClient
                .OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                List<UserBean> userBeans = ParserUtil.parserFavUsers(data);
                // An empty list is reported as null, so the view gets one "no users" value for
                // empty, unparsed and failed responses.
                if (userBeans != null && userBeans.size() > 0) {
                    iDreamDeailView.setFovUsers(userBeans);
                } else {
                    iDreamDeailView.setFovUsers(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                iDreamDeailView.setFovUsers(null);
            }
        });
    }

}
