/*
 * Keeps paging state for one user's wishes (current page starting at 1, page size 20, total count
 * and pages), a minimum wait of 1000, a start time and a refresh flag, next to the UserBean given
 * at construction.
 */
package com.syverix.dreamaccount.presenter;

import android.content.Context;

import com.syverix.dreamaccount.bean.UserBean;

/**
 * <p>Title:UserWishesPresenter</p>
 * <p>Description: 用户的相关愿望管理</p>
 */
public class UserWishesPresenter extends BasePresenter {


    private int currentPage = 1;
    private int offset = 20;

    private int totalCount;
    private int totalPage;

    private long minWaitTime = 1000;
    private long startTime = 0l;
    private UserBean userBean;
    private boolean isReflush = false;


    public UserWishesPresenter(Context context, UserBean userBean) {
        super(context);
        this.userBean = userBean;
    }

    public void getList() {

    }


}
