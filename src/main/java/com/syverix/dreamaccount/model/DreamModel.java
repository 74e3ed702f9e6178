/*
 * Keeps dream records in step between the local ORMLite table and the server goal endpoints. Local
 * methods work through one DreamBean DAO taken from the inherited DataBaseHelper; they print and
 * swallow exceptions and signal failure only through a false or null result. Remote methods build
 * form parameters, attach the session read from UserAccountConfig, and hand the caller's callback
 * to DreamRestClient, which receives the server's reply.
 */
package com.syverix.dreamaccount.model;

import android.content.Context;
import android.text.TextUtils;

import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.Utils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DreamModel extends BaseModel{
	private Dao<DreamBean, Integer> dreamBeanDao;
	public DreamModel(Context context) {
		super(context);
		// Fetched once per model; every database method below shares this DAO.
		dreamBeanDao = dataBaseHelper.getDreamBeanDao();
	}
	/**
	 * 保存梦想
	 * */
	public boolean saveDream(DreamBean dreamBean){
		boolean saved = false;
		try {
			// createOrUpdate inserts a row when the id is new and updates it otherwise. Checking
			// the changed-line count turns that into a boolean, so a call that changes no row, or
			// that throws, reports false.
			if(dreamBeanDao.createOrUpdate(dreamBean).getNumLinesChanged()>0){
				saved=true;
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return saved;
	}
	/**
	 * 获取所有梦想
	 * */
	public List<DreamBean> getDreamFormDb(){
		// Stays null if the query throws, so callers must handle null as well as an empty list.
		List<DreamBean> dreamLists=null;
		try {
			QueryBuilder<DreamBean, Integer> queryBuilder = dreamBeanDao.queryBuilder();
			// Sorts by status descending, then by setTime descending among equal statuses. These
			// names must match DreamBean's persisted columns, or the query throws and null is
			// returned.
			queryBuilder.orderBy("status", false);
			queryBuilder.orderBy("setTime", false);
			dreamLists = queryBuilder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dreamLists;
	}
	/**
	 * 保存梦想到广播
	 * */
	public void postDreamData(DreamBean dreamBean,DreamRestClient.OnDreamRestClientCallBack callBack){
		String sid = UserAccountConfig.getSessionId(context);
		Map<String,String>par = new HashMap<>();
		String url;
		// A positive gid sends the dream to the update endpoint with gid included. Otherwise it
		// goes to create with no gid; for example, gid 0 always creates.
		if(dreamBean.getGid()>0){
			par.put("gid",String.valueOf(dreamBean.getGid()));
			url = "https://www.dream-server.example/xyw/index.php?a=goal&m=update";
		}else {
			url="https://www.dream-server.example/xyw/index.php?a=goal&m=create";
		}
		par.put("goal_title", dreamBean.getName());
		par.put("budget", Utils.formateDoubleT(dreamBean.getBudget()));
		// realized is always sent as 0 and real_time as empty, whatever the bean holds.
		par.put("realized","0");
		par.put("hope_time",Utils.getDay(dreamBean.getSetTime()));
		par.put("real_time","");
		par.put("remark", dreamBean.getDes());
		par.put("state", String.valueOf(dreamBean.getStatus()));//梦想状态
		par.put("app_time",Utils.getDay(dreamBean.getInsertTime()));
		par.put("uuid",dreamBean.getUuid());
		par.put("isopen",String.valueOf(dreamBean.getIsShare()));
		LogUtil.e("是否公开"+dreamBean.getIsShare() +"=="+dreamBean.getImgPath() +"=="+dreamBean.getUuid());
		// A local file path triggers a multipart upload with the image under goal_img. An empty
		// path, or one containing http, is posted as a plain form, so an image that is already
		// remote is not uploaded again.
		if(TextUtils.isEmpty(dreamBean.getImgPath())||dreamBean.getImgPath().contains("http")){
			dreamRestClient.post(sid, url, par, callBack);
		}else{
			dreamRestClient.uploadFile(sid, url, par,"goal_img",new File(dreamBean.getImgPath()),callBack);
		}							
	}
	//删除梦想到广播
	public void deleteDream(DreamBean dreamBean,DreamRestClient.OnDreamRestClientCallBack callBack){
		String url = "https://www.dream-server.example/xyw/index.php?a=goal&m=del";
		String sid = UserAccountConfig.getSessionId(context);
		Map<String,String>par = new HashMap<>();
		// The delete request is keyed by the server gid, sent as id over GET. The local row is
		// removed separately through deleteDreamFromDb.
		par.put("id",String.valueOf(dreamBean.getGid()));
		dreamRestClient.get(sid, url, par, callBack);
	}
	//删除梦想保存数据库
	public void deleteDreamFromDb(DreamBean dreamBean){
		try {
			dreamBeanDao.delete(dreamBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 同步服务器到本地数据
	 * */
	public void getGoalList(Map<String,String> par,DreamRestClient.OnDreamRestClientCallBack callBack){
		 // The caller's parameters are sent unchanged; only the session is added.
		 String url = "https://www.dream-server.example/xyw/index.php?a=goal&m=get_list";
		 String sid =  UserAccountConfig.getSessionId(context);
		 dreamRestClient.get(sid, url, par, callBack);
	}
	/**
	 * 更新梦想
	 * */
	public void updateDreamDb(final List<DreamBean> dreamBeanList){
		try {
			// callBatchTasks runs all createOrUpdate calls as one batch. An exception from any
			// bean skips the beans after it and is only printed, with no result returned.
			dreamBeanDao.callBatchTasks(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					for(DreamBean dreamBean : dreamBeanList){
						dreamBeanDao.createOrUpdate(dreamBean);
						LogUtil.e("保存");
					}		
					return null;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	public void getCommentList(DreamBean goalBean,DreamRestClient.OnDreamRestClientCallBack callBack) {
		Map<String,String>par = new HashMap<>();
		par.put("gid",String.valueOf(goalBean.getGid()));
		// Always asks for the first page only.
		par.put("page","1");
		dreamRestClient.get(UserAccountConfig.getSessionId(context), "https://www.dream-server.example/xyw/index.php?a=comment&m=get_list", par, callBack);
	}
	public void getFavUsers(DreamBean dreamBean,DreamRestClient.OnDreamRestClientCallBack callBack) {
		 // Looks up the list by the dream's gid, the same key the other remote calls use.
		 String url = "https://www.dream-server.example/xyw/index.php?a=goal&m=get_fav_list";
		 String sid =  UserAccountConfig.getSessionId(context);
		 Map<String,String>par = new HashMap<>();
		 par.put("gid",String.valueOf(dreamBean.getGid()));
		 dreamRestClient.get(sid, url, par, callBack);
	}
	
}
