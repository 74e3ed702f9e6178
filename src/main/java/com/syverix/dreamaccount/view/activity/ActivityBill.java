/*
 * Screen for creating or editing one bill. onCreate reads an optional uuid; when it is set, a
 * delete menu is added. It then builds an AccountBillPresenter with that uuid and this activity as
 * its IAccountView. Row clicks hand off to the presenter to choose a time, category or type, enter
 * an amount or summary, or save. The presenter reports back through setData, resetData,
 * saveDataFail, close and deleteDataFail. Results from launched screens reach the presenter only
 * when they are RESULT_OK and carry data. SwipeBackActivityHelper supplies the swipe-to-close
 * gesture and needs both onCreate and onPostCreate calls.
 */
package com.syverix.dreamaccount.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.presenter.AccountBillPresenter;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.view.iview.IAccountView;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Describle: 创建/编辑账单
 */
public class ActivityBill extends AbsActivity implements SwipeBackActivityBase,IAccountView<AccountBean> {
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    @InjectView(R.id.activity_new_account_set_time)
    TextView activityNewAccountSetTime;
    @InjectView(R.id.activity_new_account_classify)
    TextView activityNewAccountClassify;
    @InjectView(R.id.activity_new_account_type_hint)
    TextView activityNewAccountTypeHint;
    @InjectView(R.id.activity_new_account_type)
    TextView activityNewAccountType;
    @InjectView(R.id.activity_new_account_amount_hint)
    TextView activityNewAccountAmountHint;
    @InjectView(R.id.activity_new_account_amount)
    TextView activityNewAccountAmount;
    @InjectView(R.id.activity_new_account_summery_hint)
    TextView activityNewAccountSummeryHint;
    @InjectView(R.id.activity_new_account_summery)
    TextView activityNewAccountSummery;
    @InjectView(R.id.activity_new_account_model)
    TextView activityNewAccountModel;
    @InjectView(R.id.activity_new_account_quick_check)
    CheckBox activityNewAccountQuickCheck;
    @InjectView(R.id.activity_new_account_amount_lay)
    LinearLayout activityNewAccountAmountLay;

    private String[] typeArray;
    private String incomeTypeHint;
    private String expenseTypeHint;
    /**
     * setAccount replaces this value with the loaded account's temp2.
     */
    private String quickMode = "";

    /**
     * An empty or missing uuid means a new bill, so no delete menu is added.
     */
    private String uuid;

    private SwipeBackActivityHelper swipeBackActivityHelper;

    private AccountBillPresenter accountBillPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_bill);
        ButterKnife.inject(this);
        // The helper is started in onCreate and completed in onPostCreate; getSwipeBackLayout
        // depends on both steps.
        swipeBackActivityHelper=new SwipeBackActivityHelper(this);
        swipeBackActivityHelper.onActivityCreate();
        uuid = getIntent().getStringExtra("uuid");
        incomeTypeHint = getResources().getString(R.string.string_account_type_income);
        expenseTypeHint = getResources().getString(R.string.string_account_type_expense);
        // Index 0 is income and index 1 is expense, which matches type - 1 for types 1 and 2 in
        // setAccount.
        typeArray = new String[]{incomeTypeHint,expenseTypeHint};
        if (!TextUtils.isEmpty(uuid)) {
            toolbarActionbar.inflateMenu(R.menu.menu_delete);
            toolbarActionbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // The listener reads accountBillPresenter at click time, which is after it is
                    // assigned below, so building the presenter later is fine.
                    if (menuItem.getItemId() == R.id.menu_delete)
                        accountBillPresenter.showDeleteDialog();
                    return false;
                }
            });
        }
        // The presenter feeds setData, which needs the injected views and typeArray; both are
        // ready by this point.
        accountBillPresenter=new AccountBillPresenter(this,uuid,this);
        init();
    }

    private void init() {
        // The title is the new-bill string even when a uuid opens an existing bill.
        toolbarActionbar.setTitle(R.string.string_new_bill);
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * A null account changes nothing. Each field is written only when the account has a value, so
     * an amount of 0 or less, or a setTime of 0 or less, keeps the current text. For example, type
     * 2 sets the expense hint on classify and expenseTypeHint (typeArray[1]) on the type hint.
     * Type and category are cleared when the account has none.
     */
    public void setAccount(AccountBean account) {
        if (account != null) {
            if (!TextUtils.isEmpty(account.getDes()))
                activityNewAccountSummery.setText(account.getDes());
            if (account.getType() == 2)
                activityNewAccountClassify.setText(R.string.hint_expense);
            if (account.getType() == 1)
                activityNewAccountClassify.setText(R.string.hint_income);
            if (account.getAmount() > 0)
                activityNewAccountAmount.setText(Utils.formateDouble(account.getAmount()));
            if (account.getSetTime() > 0) {
                activityNewAccountSetTime.setText(Utils.getDay(account.getSetTime()));
            }
            if (!TextUtils.isEmpty(account.getTemp1()))
                activityNewAccountType.setText(account.getTemp1());
            else
                activityNewAccountType.setText("");
            quickMode = account.getTemp2();
            if (account.getType() > 0)
                activityNewAccountTypeHint.setText(typeArray[account.getType() - 1]);
            else
                activityNewAccountTypeHint.setText("");
        }
    }

    @OnClick(R.id.activity_new_account_set_time_lay)
    void setTime() {
        accountBillPresenter.choseTime();
    }

    @OnClick(R.id.activity_new_account_classify_lay)
    void setActivityNewAccountClassify() {
        accountBillPresenter.choseAccountClass();
    }

    @OnClick(R.id.activity_new_account_type_lay)
    void setActivityNewAccountType() {
        // A type can be picked only after a category; an empty category text shows the "choose a
        // bill category" toast instead of the picker.
        if (TextUtils.isEmpty(activityNewAccountClassify.getText().toString()))
            showToast("请选择账单类别");
        else
            accountBillPresenter.choseAccountType();
    }

    @OnClick(R.id.activity_new_account_amount_lay)
    void setAccountAmount() {
        accountBillPresenter.writeAmount();
    }

    @OnClick(R.id.activity_new_account_summery_lay)
    void setAccountSummery() {
        accountBillPresenter.writeSummery();
    }

    @OnClick(R.id.activity_new_account_ok)
    void ok(){
        accountBillPresenter.saveAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are dropped here and never reach the
        // presenter.
        if (resultCode == RESULT_OK && data != null) {
            accountBillPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setData(AccountBean data) {
        setAccount(data);
    }

    @Override
    public void resetData() {
        reset();
    }

    @Override
    public void saveDataFail() {
        showToast(getResources().getString(R.string.string_empty_hint));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void deleteDataFail() {
        showToast(getResources().getString(R.string.string_delete_fail));
    }

    /**
     * reset clears the text fields and sets the time to today. quickMode and the quick checkbox
     * are left as they are.
     */
    private void reset() {
        activityNewAccountSummery.setText("");
        activityNewAccountAmount.setText("");
        activityNewAccountClassify.setText("");
        activityNewAccountType.setText("");
        activityNewAccountTypeHint.setText("");
        activityNewAccountSetTime.setText(Utils.getDay(System.currentTimeMillis()));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back helper needs this post-create call after the view tree is built.
        swipeBackActivityHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // This turns only the swipe gesture on or off; the other ways to close the screen still
        // work.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
