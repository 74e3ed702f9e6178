package com.syverix.dreamaccount.model;

import android.content.Context;

/**
 * A model with no members beyond the shared base setup.
 */
public class UserModel extends BaseModel{
	public UserModel(Context context) {
		super(context);
	}
}
