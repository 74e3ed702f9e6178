/*
 * Builds the registration and avatar-upload requests from user data and passes them to the
 * inherited DreamRestClient, with each reply going to the caller's callback.
 */
package com.syverix.dreamaccount.model;

import android.content.Context;

import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.util.DreamRestClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RegistModel extends BaseModel {
	public RegistModel(Context context) {
		super(context);
	}
	/***
	 * 注册
	 */
	public void regist(UserBean userBean,DreamRestClient.OnDreamRestClientCallBack callBack) {
		 String urlReg = "https://www.dream-server.example/xyw/index.php?a=user&m=reg";
		 Map<String,String>param = new HashMap<>();
		 param.put("nickname", userBean.getNickName());
		 param.put("username", userBean.getUserName());
		 param.put("password", userBean.getPwd());
		 param.put("email", userBean.getEmail());
		 // The gender value is sent as its decimal string.
		 param.put("gender", String.valueOf(userBean.getGender()));
		 // Posted without a session, unlike the avatar upload below.
		 dreamRestClient.post(urlReg, param, callBack);
	}
	/***
	 * 上传头像
	 */
	public void uploadAvatar(String imageUrl,DreamRestClient.OnDreamRestClientCallBack callBack) {
		String url="https://www.dream-server.example/xyw/index.php?a=user&m=upload_avatar";
		Map<String,String>par = new HashMap<>();
		// The uid is the stored user id, which reads as 0 when none has been saved. The upload
		// also sends the stored session, so both values come from an earlier login.
		par.put("uid",""+UserAccountConfig.getUserId(context));
		dreamRestClient.uploadFile(UserAccountConfig.getSessionId(context), url, par, "avatar", new File(imageUrl), callBack);
	}
}
