/*
 * Holds one comment from the server: the author's id, nickname and avatar path, the text, and the
 * creation time. Its setters are the binding points that fastjson uses.
 */
package com.syverix.dreamaccount.bean;

import com.syverix.dreamaccount.bean.common.AbsBean;

/**
 * 评论，由fastjson按服务器字段名填充
 */
public class CommentBean extends AbsBean {
    private static final long serialVersionUID = 1L;

    private int uid;
    private String nickname;
    /** 相对路径 */
    private String avatar;
    private String content;
    /** 秒 */
    private long create_time;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
