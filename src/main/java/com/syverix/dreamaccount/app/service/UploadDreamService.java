/*
 * Keeps dreams in the local database and on the server in step, driven by the action of each start
 * intent. An upload sends the locally listed dreams one at a time: postDreamData handles the head
 * of dreamBeans, and its callback removes that item and calls uploadDream for the next, so a batch
 * has one request in flight. A sync fetches pages of the user's goal list through getGoalList and
 * updateDreamDb, which call each other until the last page. Completion is signalled with
 * DreamEvent(2) on the EventBus.
 */
package com.syverix.dreamaccount.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.model.DreamModel;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles four actions. Upload and sync need a stored session id; delete without one deletes
 * only locally, and update or create is checked separately.
 */
public class UploadDreamService extends Service {

    public static final String ACTION_UPLOAD = "com.syverix.dream.action.upload";
    public static final String ACTION_SYNC_LIST = "com.syverix.dream.action.sync.list";
    public static final String ACTION_DELETE_DREAM = "com.syverix.dream.action.delete";
    public static final String ACTION_UPDATE_OR_CREATE_DREAM = "com.syverix.dream.action.update";

    /**
     * Replaced on every start command, and the callbacks use the latest one.
     */
    private DreamModel dreamModel;

    /**
     * Queue for the upload batch, where index 0 is the item being sent. A new upload start
     * replaces the queue even if a batch is still running.
     */
    private List<DreamBean> dreamBeans;

    /**
     * Paging state lives in the instance; each sync request starts again at the first page.
     */
    private int currentPage = 1;
    private int totalCount = 0;
    /**
     * Page size passed with totalCount to Utils.getTotalPage; the request itself sends only the
     * page number.
     */
    private int offset = 20;
    private int totalPage = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        dreamModel = new DreamModel(getApplicationContext());
        String sid = UserAccountConfig.getSessionId(getApplicationContext());
        // Upload and sync can run only with a stored session id; the inner checks read the same
        // stored value again.
        if (!TextUtils.isEmpty(sid)) {
            if (intent != null && intent.getAction().equals(ACTION_UPLOAD)) {
                if (!TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
                    dreamBeans = dreamModel.getDreamFormDb();
                    if (dreamBeans != null && dreamBeans.size() > 0) {
                        postDreamData(dreamBeans.get(0), true);
                    }
                }
            }

            if (intent != null && intent.getAction().equals(ACTION_SYNC_LIST)) {
                if (!TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
                    currentPage = 1;
                    getGoalList();
                }
            }
        }

        // Delete and update-or-create are tested outside the session check, and each decides on
        // the session id itself.
        if (intent != null && intent.getAction().equals(ACTION_DELETE_DREAM)) {
            DreamBean dreamBean = (DreamBean) intent.getSerializableExtra("dream");
            if (dreamBean != null) {
                if (!TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
                    deleteDream(dreamBean);
                } else {
                    // Without a session the dream is removed only locally, and the main view is
                    // told to refresh at once.
                    dreamModel.deleteDreamFromDb(dreamBean);
                    EventBus.getDefault().post(new DreamEvent(2));//update main view
                }
            }
        }
        if (intent != null && intent.getAction().equals(ACTION_UPDATE_OR_CREATE_DREAM)) {
            DreamBean dreamBean = (DreamBean) intent.getSerializableExtra("dream");
            if (dreamBean != null) {
                if (!TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
                    // Without a session, update-or-create does nothing, and the dream is neither
                    // sent nor saved here.
                    postDreamData(dreamBean, false);
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Continues a batch by posting the new head. Once the list is empty it posts DreamEvent(2) so
     * the main view reloads.
     */
    private void uploadDream() {
        if (dreamBeans != null && dreamBeans.size() > 0) {
            postDreamData(dreamBeans.get(0), true);
        } else {
            EventBus.getDefault().post(new DreamEvent(2));
        }
    }

    private void postDreamData(final DreamBean dreamBean, final boolean isList) {
        dreamModel.postDreamData(dreamBean, new DreamRestClient.OnDreamRestClientCallBack() {

            @Override
            public void onSuccess(JSONObject data) {
                // For "success", the server's gid and image path are copied onto the local bean
                // and it is marked synced (1). Any other status marks it unsynced (0). The bean is
                // saved in both cases.
                if (ParserUtil.getStatus(data).equals("success")) {
                    DreamBean goalBean = ParserUtil.parserItemGoal(data);
                    // An empty image path from the server leaves the local path unchanged.
                    if (!TextUtils.isEmpty(goalBean.getImgPath())) {
                        dreamBean.setImgPath(goalBean.getImgPath());
                    }
                    dreamBean.setGid(goalBean.getGid());
                    dreamBean.setIsSync(1);
                } else {
                    dreamBean.setIsSync(0);
                }
                try {
                    dreamModel.saveDream(dreamBean);
                    // Only batch uploads advance the queue; a single update-or-create stops after
                    // saving. If saveDream throws, the removal and the next post are skipped.
                    if (isList) {
                        if (dreamBeans != null && dreamBeans.size() > 0) {
                            dreamBeans.remove(0);
                            uploadDream();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                dreamBean.setIsSync(0);
                try {
                    dreamModel.saveDream(dreamBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The failed head stays unsynced for a later upload, and the batch moves on to the
                // next item.
                if (isList && dreamBeans != null && dreamBeans.size() > 0) {
                    dreamBeans.remove(0);
                }
                uploadDream();
            }
        });
    }

    private void deleteDream(final DreamBean dreamBean) {
        dreamModel.deleteDream(dreamBean, new DreamRestClient.OnDreamRestClientCallBack() {

            @Override
            public void onSuccess(JSONObject data) {
                // The local row is removed only after the server reports success. Any other status
                // leaves both copies in place and shows no message.
                if (ParserUtil.getStatus(data).equals("success")) {
                    dreamModel.deleteDreamFromDb(dreamBean);
                    EventBus.getDefault().post(new DreamEvent(2));
                    Toast.makeText(getApplicationContext(), R.string.string_delete_ok, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(getApplicationContext(), R.string.string_delete_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getGoalList() {

        int uid = UserAccountConfig.getUserId(getApplicationContext());
        // Requests the signed-in user's own goals ("isme" fixed to 1) for the page held in
        // currentPage.
        Map<String, String> par = new HashMap<String, String>();
        par.put("page", String.valueOf(currentPage));
        par.put("uid", String.valueOf(uid));
        par.put("isme", "1");

        dreamModel.getGoalList(par, new DreamRestClient.OnDreamRestClientCallBack() {

            @Override
            public void onSuccess(JSONObject data) {
                if (ParserUtil.getStatus(data).equals("success")) {
                    Map<String, Object> objectMap = ParserUtil.parserGoalListMap(data);

                    List<DreamBean> goalBeanList = (List<DreamBean>) objectMap.get("list");

                    // An empty page ends the sync without updating the totals, storing anything or
                    // posting an event.
                    if (goalBeanList.size() > 0) {
                        totalCount = (Integer) objectMap.get("total");
                        totalPage = Utils.getTotalPage(totalCount, offset);
                        updateDreamDb(goalBeanList);
                    }

                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void updateDreamDb(List<DreamBean> dreamBeanList) {
        dreamModel.updateDreamDb(dreamBeanList);
        // Example: with totalPage 3, pages 1 and 2 each request the next page, and page 3 posts
        // DreamEvent(2). With a single page, the event is posted right after storing.
        if (totalPage > 1 && currentPage < totalPage) {
            currentPage++;
            getGoalList();
        } else {
            EventBus.getDefault().post(new DreamEvent(2));
        }
    }
}
