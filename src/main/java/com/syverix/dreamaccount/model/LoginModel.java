/*
 * Sends the login, profile and avatar requests to the server's user endpoints through the
 * inherited DreamRestClient, and the replies go to the caller's callback.
 */
package com.syverix.dreamaccount.model;

import android.content.Context;

import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.DreamRestClient;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel{

	public LoginModel(Context context) {
		super(context);
	}
	/***
	 * 登录
	 */
	public void login(String name,String pwd,DreamRestClient.OnDreamRestClientCallBack callBack) {
		 String url = "https://www.dream-server.example/xyw/index.php?a=user&m=login";
		 Map<String,String>par = new HashMap<>();
		 par.put("username", name);
		 par.put("password", pwd);
		 // Posts through the overload that takes no session, since none exists before login. The
		 // two requests below send the stored session.
		 dreamRestClient.post(url, par, callBack);
	}
	/**
	 * 获取个人信息
	 * */
	public void getMe(DreamRestClient.OnDreamRestClientCallBack callBack) {
		String session = UserAccountConfig.getSessionId(context); 
		 String url = "https://www.dream-server.example/xyw/index.php?a=user&m=info";
		 dreamRestClient.get(session, url, null,callBack);
	}
	/**
	 * 获取头像
	 * */
	public void getAvatar(int uid,DreamRestClient.OnDreamRestClientCallBack callBack) {
		 String session = UserAccountConfig.getSessionId(context); 
		 // The uid is appended straight into the query string, so no parameter map is passed.
		 String url = "https://www.dream-server.example/xyw/index.php?a=user&m=get_avatar_src&type=b&uid="+uid;
		 dreamRestClient.get(session, url, null,callBack);
	}
}
