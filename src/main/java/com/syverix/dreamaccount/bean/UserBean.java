/*
 * Holds a user's profile and login fields. The instance stored in DreamAccountApplication.userBean
 * acts as the current user for the whole app.
 */
package com.syverix.dreamaccount.bean;

import com.syverix.dreamaccount.bean.common.AbsBean;

/**
 * 用户信息
 */
public class UserBean extends AbsBean {
    private static final long serialVersionUID = 1L;

    /**
     * uid is the server's user id, and it is the value that CommentBean and DreamBean carry as
     * uid.
     */
    private int uid;
    private String email;
    private String nickName;
    private String tel;
    private int gender;
    private String avatarUrl;
    private String userName;
    /**
     * pwd is stored exactly as it is passed to setPwd; this class does not transform it.
     */
    private String pwd;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * tel has a setter but no getter here.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
