/*
 * Holds one progress record for a dream: the server goal id, a summary text, the creation time,
 * local image paths and the ids of images already uploaded.
 */
package com.syverix.dreamaccount.bean;

import com.syverix.dreamaccount.bean.common.AbsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 梦想的一个进度记录
 */
public class AddInfo extends AbsBean {
    private static final long serialVersionUID = 1L;

    private int gid;
    private String summary;
    /** 毫秒 */
    private long create_time;
    private String[] imgs;
    /** 已上传图片的id */
    private List<Integer> attIds = new ArrayList<>();

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public List<Integer> getAttIds() {
        return attIds;
    }
}
