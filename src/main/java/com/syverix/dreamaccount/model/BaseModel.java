/*
 * Shared base for the models. It keeps the Context and builds a fresh DataBaseHelper and
 * DreamRestClient for every model instance, which subclasses use for local storage and server
 * requests.
 */
package com.syverix.dreamaccount.model;

import android.content.Context;

import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.dao.DataBaseHelper;

/**
 * Model基类
 */
public class BaseModel {
    protected Context context;
    protected DreamRestClient dreamRestClient;
    protected DataBaseHelper dataBaseHelper;

    public BaseModel(Context context) {
        this.context = context;
        this.dataBaseHelper = new DataBaseHelper(context);
        this.dreamRestClient = new DreamRestClient();
    }
}
