/*
 * Lists the user's dreams in a RecyclerView, with the current account balance passed to the
 * adapter alongside each list. onActivityCreated registers on the EventBus, then initValue reads
 * the balance through the account DAO, creates the presenter and adapter and attaches them to the
 * bound RecyclerView, and initView asks the presenter for page one. The presenter answers through
 * the IListView callbacks setPage, setDataList and showMsg. A DreamEvent with status 0 or 2
 * restarts from page one with a freshly read balance.
 */
package com.syverix.dreamaccount.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.presenter.MyDreamListPresenter;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.adapter.AdapterMe;
import com.syverix.dreamaccount.view.common.AbsFragment;
import com.syverix.dreamaccount.view.iview.IListView;
import com.j256.ormlite.dao.Dao;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class MeFragment extends AbsFragment implements IListView<DreamBean> {


    @InjectView(R.id.fragment_me_rev)
    RecyclerView fragmentMeRev;

    LinearLayoutManager layoutManager;

    private AdapterMe adapterMe;
    /**
     * Pages are counted from 1; the event handler sets it back to 1 before reloading.
     */
    private int currentPage = 1;//当前页数
    private MyDreamListPresenter myDreamListPresenter;
    private int lastVisibleItem = 0;
    private Dao<AccountBean, Integer> accountBeanDao;
    /**
     * Read once in initValue and again on each qualifying event; every list handed to the adapter
     * carries the value read last.
     */
    private double balance;
    private int totalPage;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initValue();
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    private void initValue() {

        // initValue must follow onCreateView, because it configures fragmentMeRev, which is only
        // bound after injection.
        accountBeanDao = getDataBaseHelper(getActivity()).getAccountBeanDao();
        balance = getBalance(accountBeanDao);
        myDreamListPresenter = new MyDreamListPresenter(getActivity(), this);
        layoutManager = new LinearLayoutManager(getActivity());
        adapterMe = new AdapterMe(getActivity(), getDisplayImageOptions(),
                getAvatarDisplayImageOptions(R.drawable.smiling_face));
        fragmentMeRev.setHasFixedSize(true);
        fragmentMeRev.setLayoutManager(layoutManager);
        fragmentMeRev.setAdapter(adapterMe);
    }

    private void initView() {
        myDreamListPresenter.getData(currentPage);
    }


    @Subscribe
    public void onEvent(DreamEvent event) {
        if (event.getStatus() == 2 || event.getStatus() == 0) {
            // Page and balance are reset and the adapter emptied before the request, so the reply
            // for page one fills an emptied list and is paired with the new balance.
            currentPage = 1;
            balance = getBalance(accountBeanDao);
            adapterMe.resetData();
            myDreamListPresenter.getData(currentPage);
        }
    }

    @Override
    public void setPage(int totalPage) {
        this.totalPage=totalPage;
    }

    @Override
    public void setDataList(List<DreamBean> dreamBeanList) {
        // Each page arrives with the stored balance, and the loading indicator is turned off once
        // data is in.
        adapterMe.setDreamBeanList(dreamBeanList, balance);
        adapterMe.setLoadMore(false);
    }

    @Override
    public void showMsg(String msg) {
        // Presenter messages surface as toasts on the hosting activity.
        showToast(getActivity(), msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            /**
             * 用于判定上拉刷新
             */
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == adapterMe.getItemCount() - 1) {
                if (currentPage < totalPage) {
                    currentPage++;
                    myDreamListPresenter.getGaolList(currentPage);
                    adapterMe.setLoadMore(true);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
    }
}
