/*
 * Sends requests about a dream's stages: reading its stage record, uploading a stage image, and
 * posting a stage summary that can reference uploaded attachments by id. Each request goes through
 * the inherited DreamRestClient, and the reply goes to the caller's callback.
 */
package com.syverix.dreamaccount.model;

import android.content.Context;
import android.text.TextUtils;

import com.syverix.dreamaccount.bean.AddInfo;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WishFlowerModel extends BaseModel {
    public WishFlowerModel(Context context) {
        super(context);
    }

    /**
     * 获取梦想闯关记录
     **/
    public void getDreamStage(DreamBean dreamBean, DreamRestClient.OnDreamRestClientCallBack callBack) {
        Map<String, String> par = new HashMap<>();
        par.put("gid", String.valueOf(dreamBean.getGid()));
        // Posted without a session, unlike the two requests below.
        dreamRestClient.post("https://www.dream-server.example/xyw/index.php?a=goal_stage&m=get_record",par,callBack);
    }

    public void postDreamStageImage(String remark, String path,
                                    DreamRestClient.OnDreamRestClientCallBack callBack) {
        Map<String, String> par = new HashMap<>();
        par.put("remark", remark);
        // The file goes under the multipart field image, with remark as a plain text field.
        dreamRestClient.uploadFile(UserAccountConfig.getSessionId(context),
                "https://www.dream-server.example/xyw/index.php?a=upload&m=image",par,"image",new File(path),callBack);
    }

    public void postDreamStage(AddInfo addInfo, DreamRestClient.OnDreamRestClientCallBack callBack) {
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the attachment ids into a comma list, then drops the trailing comma; for example,
        // ids 3 and 7 become 3,7. An empty list leaves the buffer empty and skips the deletion.
        if (addInfo.getAttIds().size() > 0) {
            for (int aid : addInfo.getAttIds()) {
                stringBuffer.append(aid + ",");
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            LogUtil.e(stringBuffer.toString());
        }
        Map<String, String> par = new HashMap<>();
        par.put("gid", String.valueOf(addInfo.getGid()));
        par.put("summary", addInfo.getSummary());
        // The attids field is left out entirely when there are no attachments.
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            par.put("attids", stringBuffer.toString());
        }
        dreamRestClient.post(UserAccountConfig.getSessionId(context),"https://www.dream-server.example/xyw/index.php?a=goal_stage&m=record",
               par, callBack);
    }
}
