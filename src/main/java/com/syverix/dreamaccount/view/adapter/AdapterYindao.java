/*
 * Serves a fixed pager of three guide pages whose fragments, at indices 0 to 2, are each built by
 * WelcomPageFragment.newInstance with their own index.
 */
package com.syverix.dreamaccount.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syverix.dreamaccount.view.fragment.WelcomPageFragment;

/**
 * 引导页适配器
 */
public class AdapterYindao extends FragmentPagerAdapter {
	
	public AdapterYindao(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Fragment getItem(int index) {
		// 此处调用Fragment的静态方法来构建实例，并将数据传递给Fragment
		return WelcomPageFragment.newInstance(index);
	}

	@Override
	public int getCount() {
		return 3;
	}

}
