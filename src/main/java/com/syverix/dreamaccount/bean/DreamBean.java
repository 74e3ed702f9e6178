/*
 * One dream, used both as a local ORMLite row and as a server goal object. The uuid identifies it
 * locally, and gid links it to the server copy. Status, sharing and sync state are small int
 * codes. imgPath points at a local picture file, and imgs holds image paths as JSON text. Author
 * fields (uid, avatar, nickName) and favour counts come with server data.
 */
package com.syverix.dreamaccount.bean;

import com.j256.ormlite.field.DatabaseField;
import com.syverix.dreamaccount.bean.common.AbsBean;

/**
 * 梦想，本地表与服务器目标共用；时间均为毫秒
 */
public class DreamBean extends AbsBean {
    private static final long serialVersionUID = 1L;

    /**
     * uuid is the ORMLite id column, so two beans with the same uuid map to one row.
     */
    @DatabaseField(id = true)
    private String uuid;
    /** 服务器目标id，大于0表示服务器已有 */
    @DatabaseField
    private int gid;
    @DatabaseField
    private int gsid;
    @DatabaseField
    private String name;
    @DatabaseField
    private String des;
    @DatabaseField
    private double budget;
    /** 期望实现时间 */
    @DatabaseField
    private long setTime;
    @DatabaseField
    private long insertTime;
    /** 1 已实现，2 进行中(新建梦想的初值) */
    @DatabaseField
    private int status = 2;
    /** 1 公开，2 私密 */
    @DatabaseField
    private int isShare;
    /** 1 已同步，0 待上传 */
    @DatabaseField
    private int isSync;
    /**
     * A local file path: Utils.initShareView decodes it only when the file exists, and otherwise
     * keeps the default image.
     */
    @DatabaseField
    private String imgPath;
    /** 图片路径的JSON数组文本 */
    @DatabaseField
    private String imgs;
    @DatabaseField
    private String summary;
    @DatabaseField
    private int favour;
    /**
     * The favour count and this caller-specific flag travel together, and isIs_favour is the
     * accessor form that follows from the field name is_favour.
     */
    @DatabaseField
    private boolean is_favour;
    /**
     * realTime and serverTime have setters only, so they are read back only through the stored
     * column or the JSON export.
     */
    @DatabaseField
    private long realTime;
    @DatabaseField
    private long serverTime;
    @DatabaseField
    private int uid;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String nickName;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setGsid(int gsid) {
        this.gsid = gsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public double getBudget() {
        return budget;
    }

    public void setBudget(double budget) {
        this.budget = budget;
    }

    public long getSetTime() {
        return setTime;
    }

    public void setSetTime(long setTime) {
        this.setTime = setTime;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getFavour() {
        return favour;
    }

    public void setFavour(int favour) {
        this.favour = favour;
    }

    public boolean isIs_favour() {
        return is_favour;
    }

    public void setIs_favour(boolean is_favour) {
        this.is_favour = is_favour;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
