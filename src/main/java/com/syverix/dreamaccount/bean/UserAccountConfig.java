/*
 * Static accessors that keep the logged-in user's account details in a single named preference
 * store through PreferencesUtils. Each put/get pair shares one key constant, so a value is read
 * back only under the key it was written with, and renaming a key string leaves values already
 * stored out of reach. Getters fall back to defaults when nothing is stored: empty strings for
 * text, 0 for the user id and login time, and true for the showYindao flag. Every call opens the
 * store again by name rather than holding it.
 */
package com.syverix.dreamaccount.bean;

import android.content.Context;
import android.text.TextUtils;

import com.syverix.dreamaccount.util.PreferencesUtils;

public class UserAccountConfig {

/**
 * Name of the preference store that every method in this class opens; all keys below live inside
 * it.
 */
private static String ACCOUNT_INFO = "accountinfo";
	
	private static String sessionIdKey = "session";
	private static String userNameKey = "user_name";
	private static String userPwdKey = "user_pwd";
	private static String userIdKey = "user_id";
	private static String userNickNameKey = "user_nickname";
	private static String userEmailKey = "user_email";
	private static String userTokenKey = "user_token";
	private static String userLoginTimeKey = "user_login_time";
	private static String userAvatar = "user_avatar";
	private static String showYindao = "show_yindao";

	/**
	 * Stores the bare session value; the prefix is added only when it is read back.
	 */
	public static void putSessionId(Context context,String sessionId) {		
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putString(sessionIdKey, sessionId);
	}
	
	/**
	 * Returns the stored session as xyw_session=value, the form the models pass as the session
	 * argument to DreamRestClient. For example, stored abc gives xyw_session=abc. When nothing is
	 * stored, it returns an empty string rather than a bare prefix.
	 */
	public static String getSessionId(Context context) {
		String sessionId =  PreferencesUtils.getInstance(context, ACCOUNT_INFO).getString(sessionIdKey, "");
		if (TextUtils.isEmpty(sessionId)) {
			return "";
		} else {
			return "xyw_session=" + PreferencesUtils.getInstance(context, ACCOUNT_INFO).getString(sessionIdKey, "");
		}
	}
	
	public static void putUserName(Context context,String userName) {
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putString(userNameKey, userName);
	}
	
	public static String getUserName(Context context) {
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getString(userNameKey, "");
	}
	
	public static void putUserPwd(Context context,String pwd) {
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putString(userPwdKey, pwd);
	}
	
	public static String getUserPwd(Context context) {
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getString(userPwdKey, "");
	}
	
	public static void putUserId(Context context,int uid) {
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putInt(userIdKey, uid);
	}
	
	/**
	 * Returns 0 when no id has been stored.
	 */
	public static int getUserId(Context context) {
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getInt(userIdKey, 0);
	}
	
	public static void putUserNickName(Context context,String nickName) {
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putString(userNickNameKey, nickName);
	}
	
	public static String getUserNickName(Context context) {
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getString(userNickNameKey, "");
	}
	
	
	public static void putUserEmail(Context context,String email) {
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putString(userEmailKey, email);
	}
	
	public static String getUserEmail(Context context) {
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getString(userEmailKey, "");
	}
	
	
	public static void putUserAvatar(Context context,String avatar) {
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putString(userAvatar, avatar);
	}
	
	public static String getUserAvatar(Context context) {
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getString(userAvatar, "");
	}
	
	public static void putUserToken(Context context,String token) {		
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putString(userTokenKey, token);
	}
	
	public static String getUserToken(Context context) {
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getString(userTokenKey, "");
	}
	
	public static void putUserLogintime(Context context,long time) {
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putLong(userLoginTimeKey, time);
	}
	
	/**
	 * Returns 0L when no login time has been stored.
	 */
	public static long getUserLoginTime(Context context) {
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getLong(userLoginTimeKey, 0L);
	}
	
	public static void putShowYinDao(Context context,boolean show){
		PreferencesUtils.getInstance(context, ACCOUNT_INFO).putBoolean(showYindao, show);
	}
	/**
	 * Defaults to true, so the flag reads as set until putShowYinDao(false) has been called.
	 */
	public static boolean getShowYindao(Context context){
		return PreferencesUtils.getInstance(context, ACCOUNT_INFO).getBoolean(showYindao, true);
	}
}
