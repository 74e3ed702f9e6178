/*
 * Turns server JSON responses into app beans: users, goals, comments, progress stages, accounts
 * and bank rates. The status and message readers supply defaults for missing keys. The list
 * parsers that check status parse only when getStatus returns "success". Every method catches any
 * exception and returns null, so callers must test for null rather than expect an exception.
 * Server times arrive in seconds and are multiplied by 1000, and relative image and avatar paths
 * are prefixed with the site's base path.
 */
package com.syverix.dreamaccount.util;

import android.text.TextUtils;

import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AddInfo;
import com.syverix.dreamaccount.bean.BankRate;
import com.syverix.dreamaccount.bean.CommentBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.Rate;
import com.syverix.dreamaccount.bean.UserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：数据解析专用类
 **/
public class ParserUtil {

    /**
     * 得到返回结果
     * @param jsonObject
     * @return
     */
    public static String getStatus(JSONObject jsonObject){
        // A missing or JSON-null status counts as success: {} gives "success", while
        // {"status":"error"} gives "error". Null comes back only when reading throws, as for a
        // null jsonObject. Callers that then call equals on that null throw inside their own try
        // and return null.
        String status=null;
        try {
            status=jsonObject.has("status")&&!jsonObject.isNull("status")?jsonObject.getString("status"): "success";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 当返回值为状态为erro时，返回相应的提示
     * @param jsonObject
     * @return
     */
    public static String getErroMessage(JSONObject jsonObject){
        String msg=null;
        try {
            // A missing or JSON-null message gives the fallback "erro"; null comes back only if
            // reading throws.
            msg=jsonObject.has("message")&&!jsonObject.isNull("message")?jsonObject.getString("message"):"erro";
        }catch (Exception e){
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 解析登录 与更新用户信息
     *
     * @param jsonObject
     * @return
     */
    public static UserBean getSingleUser(JSONObject jsonObject) {
        // Each field is copied only when present and not JSON null, so absent fields keep
        // UserBean's defaults. A value of the wrong type, such as a non-numeric uid, makes getInt
        // throw and the whole user becomes null.
        UserBean userBean=null;
        try {
            userBean = new UserBean();
            if (jsonObject.has("uid")&&!jsonObject.isNull("uid"))
                userBean.setUid(jsonObject.getInt("uid"));
            if (jsonObject.has("email")&&!jsonObject.isNull("email"))
                userBean.setEmail(jsonObject.getString("email"));
            if (jsonObject.has("nickname")&&!jsonObject.isNull("nickname"))
                userBean.setNickName(jsonObject.getString("nickname"));
            if (jsonObject.has("telphone")&&!jsonObject.isNull("telphone"))
                userBean.setTel(jsonObject.getString("telphone"));
            if (jsonObject.has("gender")&&!jsonObject.isNull("gender"))
                userBean.setGender(jsonObject.getInt("gender"));
            // The avatar value is relative and becomes a full address by prefixing the site base
            // path.
            if (jsonObject.has("avatar")&&!jsonObject.isNull("avatar"))
                userBean.setAvatarUrl("https://www.wishbook.example/xyw/" + jsonObject.getString("avatar"));
        } catch (Exception e) {
            userBean = null;
        }
        return userBean;
    }

    /**
     * 解析用户的目标列表
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserGoalListMap(JSONObject jsonObject) {
        // The map holds "total" as an Integer and "list" as a List<DreamBean>. A missing "total"
        // or "list" key throws, and the whole map becomes null.
        Map<String, Object> map = null;
        try {
            map = new HashMap<>();
            int total = jsonObject.getInt("total");
            map.put("total", total);
            JSONArray listArray = jsonObject.getJSONArray("list");
            if (listArray != null && listArray.length() > 0) {
                List<DreamBean> goalBeans = new ArrayList<>();
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = listArray.getJSONObject(i);
                    // parserItemGoal returns null for an item it cannot read, and that null is
                    // added to the list as it is.
                    DreamBean goalBean = parserItemGoal(item);
                    goalBeans.add(goalBean);
                }
                map.put("list", goalBeans);
            } else {
                // An empty array still yields an empty list under "list", so a successful map
                // always has both keys.
                map.put("list", new ArrayList<DreamBean>());
            }
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    /**
     * 点赞解析
     *
     * @param jsonObject
     * @return
     */
    public static Map<String, Object> parserCommentListMap(JSONObject jsonObject) {
        Map<String, Object> map = null;
        try {
            map = new HashMap<>();
            int total = jsonObject.getInt("total");
            map.put("total", total);
            // The "list" value is turned back into text and bound to CommentBean by fastjson, so
            // field mapping follows fastjson's rules rather than the hand-written parsing used
            // elsewhere. A missing "list" throws and gives a null map.
            List<CommentBean> commentBeans = com.alibaba.fastjson.JSONArray.parseArray(jsonObject.get("list").toString(), CommentBean.class);
            map.put("list", commentBeans);
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }


    /**
     * Uses the same per-item parsing as parserGoalListMap but without the total. An empty array
     * gives null rather than an empty list, so an empty page and a parse failure both return null.
     */
    public static List<DreamBean> parserGoalList(JSONObject jsonObject) {
        List<DreamBean> goalBeans = null;
        try {
            JSONArray listArray = jsonObject.getJSONArray("list");
            if (listArray != null && listArray.length() > 0) {
                goalBeans = new ArrayList<>();
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = listArray.getJSONObject(i);
                    DreamBean goalBean = parserItemGoal(item);
                    goalBeans.add(goalBean);
                }
            } else {
                goalBeans = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            goalBeans = null;
        }
        return goalBeans;
    }

    /**
     * 解析单个梦想数据
     *
     * @param jsonObject
     * @return
     */
    public static DreamBean parserItemGoal(JSONObject jsonObject) {


        DreamBean goalBean = null;
        try {
            goalBean = new DreamBean();
            // Optional fields are copied only when present and not JSON null; one unreadable value
            // makes the whole item null.
            if (jsonObject.has("gid") && !jsonObject.isNull("gid"))
                goalBean.setGid(jsonObject.getInt("gid"));

            // budget goes through Utils.getFormatDouble before it is stored.
            if (jsonObject.has("budget") && !jsonObject.isNull("budget"))
                goalBean.setBudget(Utils.getFormatDouble(jsonObject.getDouble("budget")));

            if (jsonObject.has("remark") && !jsonObject.isNull("remark"))
                goalBean.setDes(jsonObject.getString("remark"));

            // Server times are in seconds, and multiplying by 1000 gives milliseconds, e.g. 60
            // becomes 60000. getLong keeps the product in long arithmetic.
            if (jsonObject.has("hope_time") && !jsonObject.isNull("hope_time"))
                goalBean.setSetTime(jsonObject.getLong("hope_time") * 1000);


            if (jsonObject.has("favour") && !jsonObject.isNull("favour"))
                goalBean.setFavour(jsonObject.getInt("favour"));

            if (jsonObject.has("real_time") && !jsonObject.isNull("real_time"))
                goalBean.setRealTime(jsonObject.getLong("real_time") * 1000);

            if (jsonObject.has("app_time") && !jsonObject.isNull("app_time"))
                goalBean.setInsertTime(jsonObject.getLong("app_time") * 1000);

            if (jsonObject.has("goal_title") && !jsonObject.isNull("goal_title"))
                goalBean.setName(jsonObject.getString("goal_title"));

            if (jsonObject.has("set_time") && !jsonObject.isNull("set_time"))
                goalBean.setServerTime(jsonObject.getLong("set_time") * 1000);

            if (jsonObject.has("state") && !jsonObject.isNull("state"))
                goalBean.setStatus(jsonObject.getInt("state"));

            // uid and is_open are checked only for presence, so a JSON null there makes getInt
            // throw and the item becomes null.
            if (jsonObject.has("uid"))
                goalBean.setUid(jsonObject.getInt("uid"));

            // An absent, null or empty uuid is replaced by a fresh one from Utils.getUUID, so
            // every parsed goal carries a uuid.
            if (jsonObject.has("uuid") && !jsonObject.isNull("uuid") && !TextUtils.isEmpty(jsonObject.getString("uuid")))
                goalBean.setUuid(jsonObject.getString("uuid"));
            else
                goalBean.setUuid(Utils.getUUID());
            if (jsonObject.has("is_open"))
                goalBean.setIsShare(jsonObject.getInt("is_open"));

            if (jsonObject.has("img_path") && !jsonObject.isNull("img_path")) {
                String imagePath = jsonObject.getString("img_path");
                // The literal strings "null" and "false" and the empty string count as no image
                // and leave imgPath unset.
                if (!imagePath.equals("null") && !TextUtils.isEmpty(imagePath) && !imagePath.equals("false"))
                    goalBean.setImgPath("https://www.wishbook.example/xyw/" + imagePath);
            }

            if (jsonObject.has("avatar") && !jsonObject.isNull("avatar")) {
                goalBean.setAvatar("https://www.wishbook.example/xyw/" + jsonObject.getString("avatar"));
            }

            if (jsonObject.has("nickname") && !jsonObject.isNull("nickname")) {
                goalBean.setNickName(jsonObject.getString("nickname"));
            }

            if (!TextUtils.isEmpty(goalBean.getImgPath()))
                LogUtil.e(goalBean.getName() + "==" + goalBean.getImgPath());

            if (jsonObject.has("is_favour") && !jsonObject.isNull("is_favour"))
                goalBean.setIs_favour(jsonObject.getBoolean("is_favour"));

            // Every parsed goal gets sync flag 1, the same value getAccountList sets on accounts.
            goalBean.setIsSync(1);
        } catch (Exception e) {
            e.printStackTrace();
            goalBean = null;
        }
        return goalBean;
    }

    /**
     * 得到被点赞的用户列表
     *
     * @param jsonObject
     * @return
     */
    public static List<UserBean> parserFavUsers(JSONObject jsonObject) {
        List<UserBean> users = null;
        try {
            // Any status other than "success" returns null. A user entry that fails to parse is
            // added as null, because getSingleUser returns null instead of throwing.
            if (getStatus(jsonObject).equals("success")) {
                users = new ArrayList<>();
                JSONArray array = jsonObject.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    UserBean userBean = getSingleUser(item);
                    users.add(userBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            users = null;
        }
        return users;
    }

    /**
     * 解析梦想进度
     *
     * @param jsonObject
     * @return
     */
    public static List<AddInfo> parseGoalStage(JSONObject jsonObject) {
        List<AddInfo> addInfos = null;
        try {
            if (getStatus(jsonObject).equals("success")) {
                addInfos = new ArrayList<>();
                // Each stage needs create_time and summary, while imgs is optional. Each image
                // object supplies a "path" that is prefixed with the base path, e.g. two image
                // objects give a two-element array.
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject ob = array.getJSONObject(i);
                    AddInfo addInfo = new AddInfo();
                    addInfo.setCreate_time(ob.getLong("create_time") * 1000);
                    addInfo.setSummary(ob.getString("summary"));
                    if (ob.has("imgs")) {
                        JSONArray imgArray = ob.getJSONArray("imgs");
                        if (imgArray != null) {
                            String[] imgs = new String[imgArray.length()];
                            for (int j = 0; j < imgArray.length(); j++) {
                                imgs[j] = "https://www.wishbook.example/xyw/" + imgArray.getJSONObject(j).getString("path");

                            }
                            addInfo.setImgs(imgs);
                        }
                    }
                    addInfos.add(addInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            addInfos = null;
        }
        return addInfos;
    }

    /**
     * 得到账目列表
     *
     * @param jsonObject
     * @return
     */
    public static List<AccountBean> getAccountList(JSONObject jsonObject) {
        List<AccountBean> accountBeans = null;
        try {
            // Every account field is required. One missing or mistyped field discards the whole
            // list as null, and this catch prints nothing.
            if (getStatus(jsonObject).equals("success")) {

                JSONArray array = jsonObject.getJSONArray("list");
                accountBeans = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    AccountBean accountBean = new AccountBean();
                    accountBean.setIsSync(1);
                    accountBean.setAmount(object.getDouble("amount"));
                    accountBean.setSetTime(object.getLong("set_time") * 1000);
                    accountBean.setUuid(object.getString("uuid"));
                    // 这里要注意 服务器上的类型从0开始，本地都是加1
                    accountBean.setType(object.getInt("type") + 1);
                    accountBean.setTemp1(object.getString("temp1"));
                    accountBean.setName(object.getString("name"));
                    accountBeans.add(accountBean);
                }
            }
        } catch (Exception e) {
            accountBeans = null;
        }
        return accountBeans;
    }


    public static BankRate parserBankRate(JSONObject jsonObject) {
        BankRate bankRate = null;
        try {
            if (getStatus(jsonObject).equals("success")) {

                bankRate = new BankRate();
                JSONObject object = jsonObject.getJSONObject("bank_rate");
                JSONObject rateJson = object.getJSONObject("rate_sets");

                List<Rate> rates = new ArrayList<>();
                // JSONObject key order is not guaranteed, so the name/value pairs are collected
                // first and sorted afterwards.
                Iterator<String> keyIterator = rateJson.keys();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    double value = rateJson.getDouble(key);
                    Rate rate=new Rate();
                    rate.setName(key);
                    rate.setRate(value);
                    rates.add(rate);
                    LogUtil.e(key + "==" + value);
                }
                // pub_date and rate_id are required. If one is missing, it throws after the rates
                // were read and the whole result becomes null.
                bankRate.setPub_date(object.getString("pub_date"));
                bankRate.setRate_id(object.getInt("rate_id"));
                //按Rate自身的比较规则排序
                Collections.sort(rates);
                for (Rate rate:rates){
                    LogUtil.e(rate.getName()+"***"+rate.getRate());
                }
                bankRate.setRate_sets(rates);

            } else {
                bankRate = null;
            }
        } catch (Exception e) {
           e.printStackTrace();
            bankRate = null;
        }
        return bankRate;
    }


}
