package com.syverix.dreamaccount.view.iview;

import com.syverix.dreamaccount.bean.AddInfo;
import com.syverix.dreamaccount.bean.CommentBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserBean;

import java.util.List;

/**
 * setComment passes the first CommentBean together with the number of comments.
 */
public interface IDreamDeailView {
    public void setDream(DreamBean bean);
    public void setGoalStage(AddInfo addInfo);
    public void setComment(CommentBean commentBean,int count);
    public void setFovUsers(List<UserBean> userBeans);
}
