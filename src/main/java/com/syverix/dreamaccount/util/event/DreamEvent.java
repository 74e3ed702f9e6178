/*
 * Carries one status code over EventBus, and subscribers branch on getStatus().
 */
package com.syverix.dreamaccount.util.event;

/**
 * EventBus事件：0 用户信息变化，2 数据变化或同步完成，4 发表评论，5 添加进度
 */
public class DreamEvent {
    private int status;

    public DreamEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
