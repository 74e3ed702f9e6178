/*
 * Screen for managing income and expense categories, stored as AccountTypeBean rows whose type is
 * 1 for income and 2 for expense. On creation it seeds either category from a string-array
 * resource when no rows of that type exist. It then queries each type and rebuilds a FlowLayout of
 * buttons from the results. The add buttons open a name dialog, capped at ten entries per type.
 * Tapping a category button opens a dialog that renames it on confirm or deletes it on the
 * negative button. Every write is followed by re-querying and redrawing the affected type, so
 * incomeTypeList and expenseTypeList mirror the last query.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountTypeBean;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.widget.SAutoBgButton;
import com.syverix.dreamaccount.widget.ldialogs.BaseDialog;
import com.syverix.dreamaccount.widget.ldialogs.CustomDialog;
import com.j256.ormlite.dao.Dao;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Feature: 类型管理界面
 */
public class ActivityTypeManage extends AbsActivity implements SwipeBackActivityBase {

    @InjectView(R.id.toolbar_actionbar)
    Toolbar mToolbarActionbar;
    @InjectView(R.id.activity_type_manage_income)
    FlowLayout incomeFlowLayout;
    @InjectView(R.id.activity_type_manage_expense)
    FlowLayout expenseFlowLayout;

    /**
     * 收入类型
     */
    private String[] incomeType;
    /**
     * 支出类型
     */
    private String[] expenseType;

    /**
     * 收入类型数据
     */
    private List<AccountTypeBean> incomeTypeList;
    /**
     * 支出类型
     */
    private List<AccountTypeBean> expenseTypeList;

    /**
     * Created in onCreate and used again in onPostCreate; the SwipeBackActivityBase methods below
     * all go through its layout.
     */
    private SwipeBackActivityHelper swipeBackActivityHelper;
    /**
     * Obtained once in onCreate before any query; all category reads, writes and deletes use it.
     */
    private Dao<AccountTypeBean, Integer> accountTypeDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_manage);
        ButterKnife.inject(this);

        // The default names are used only for seeding, so they must be loaded before addIncomeType
        // or addExpenseType run below.
        incomeType = getResources().getStringArray(R.array.income_type);
        expenseType = getResources().getStringArray(R.array.expense_type);

        // Must be assigned before the isTypeEmpty checks, which query through it.
        accountTypeDao = getDataBaseHelper().getAccountTypeBeanDao();

        //toolbar
        mToolbarActionbar.setTitle(R.string.setting_category);
        mToolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //滑动退出
        swipeBackActivityHelper = new SwipeBackActivityHelper(this);
        // The helper is set up in two steps, here and in onPostCreate.
        swipeBackActivityHelper.onActivityCreate();

        //如果第一次默认添加类型
        if (isTypeEmpty(1)) {
            // isTypeEmpty returns false when its query throws, so a failing query skips seeding
            // for that type.
            addIncomeType();
        }
        if (isTypeEmpty(2)) {
            addExpenseType();
        }

        //填充收入类型
        getIncomeTypeList();

        //填充支出类型
        getExpenseTypeList();

    }

    @OnClick(R.id.activity_type_manage_add_income)
    void addTypeIncome() {
        // Adding is allowed while fewer than ten rows exist: with nine income types the dialog
        // opens, and with ten the full toast shows. A null list also counts as full.
        if (incomeTypeList != null && incomeTypeList.size() < 10) {
            showAddTypeDialog(1);
        } else {
            showToast(R.string.string_category_full);
        }
    }

    @OnClick(R.id.activity_type_manage_add_expense)
    void addTypeExpense() {
        // Same ten-entry cap, applied to expense rows of type 2.
        if (expenseTypeList != null && expenseTypeList.size() < 10) {
            showAddTypeDialog(2);
        } else {
            showToast(R.string.string_category_full);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Second half of the helper's setup, run after onCreate has finished.
        swipeBackActivityHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * 显示添加dialog
     *
     * @param type 类型
     */
    private void showAddTypeDialog(final int type) {

        final MaterialEditText nameInput;
        final CustomDialog.Builder builder = new CustomDialog.Builder(this, R.string.string_add_category, R.string.string_ok);
        builder.negativeText(R.string.string_cancel);
        builder.darkTheme(true);
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.contentColorRes(R.color.black);
        builder.positiveColorRes(R.color.blue_600);
        builder.buttonAlignment(BaseDialog.Alignment.RIGHT);
        final CustomDialog customDialog = builder.build();
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_type_input, null);
        nameInput = (MaterialEditText) view.findViewById(R.id.view_dialog_type_input);
        nameInput.setHint(R.string.string_enter_category_name);
        customDialog.setCustomView(view);

        // The dialog is shown before the listener is attached; the listener reads nameInput only
        // when a button is pressed.
        customDialog.show();

        customDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                // An empty name only shows a hint toast; in both branches the dialog is dismissed
                // afterwards.
                String name = nameInput.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    AccountTypeBean accountTypeBean = new AccountTypeBean();
                    accountTypeBean.setName(name);
                    // type comes from the pressed add button: 1 for income, 2 for expense.
                    accountTypeBean.setType(type);
                    try {
                        accountTypeDao.createOrUpdate(accountTypeBean);
                        // Only the list of the affected type is re-queried and redrawn.
                        if (type == 2) {
                            getExpenseTypeList();
                        } else {
                            getIncomeTypeList();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        showToast(R.string.string_create_dream_fail);
                    }

                } else {
                    Toast.makeText(ActivityTypeManage.this, R.string.string_null_hint, Toast.LENGTH_SHORT).show();
                }
                customDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                customDialog.dismiss();
            }
        });
    }

    /**
     * 判断类型是否为空
     */
    private boolean isTypeEmpty(int type) {
        // Starts false, so any exception reports the type as not empty.
        boolean isEmpty = false;
        try {
            // Matches rows whose type column equals the argument, for example 1 for income.
            List<AccountTypeBean> accountTypeBeans = accountTypeDao.queryForEq("type", type);
            if (accountTypeBeans == null || accountTypeBeans.size() == 0) {
                isEmpty = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEmpty;
    }

    /**
     * 添加收入类型
     */
    private void addIncomeType() {
        try {
            // Writes one row per resource entry; an exception stops the loop and leaves the rows
            // already written in place.
            for (String type : incomeType) {
                AccountTypeBean accountTypeBean = new AccountTypeBean();
                accountTypeBean.setName(type);
                accountTypeBean.setType(1);
                accountTypeDao.createOrUpdate(accountTypeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加支出类型
     */
    private void addExpenseType() {
        try {
            // Same as addIncomeType, but writes type 2 rows from the expense array.
            for (String type : expenseType) {
                AccountTypeBean accountTypeBean = new AccountTypeBean();
                accountTypeBean.setName(type);
                accountTypeBean.setType(2);
                accountTypeDao.createOrUpdate(accountTypeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取收入类型
     */
    private void getIncomeTypeList() {
        try {
            // Refreshes the cached list that addTypeIncome checks against the ten-entry cap.
            incomeTypeList = accountTypeDao.queryForEq("type", 1);
            // Cleared before the loop, so a redraw after an add, rename or delete does not append
            // to the old buttons.
            incomeFlowLayout.removeAllViews();
            if (incomeTypeList != null && incomeTypeList.size() > 0) {
                for (final AccountTypeBean accountTypeBean : incomeTypeList) {
                    // Each button captures its own bean, so the edit dialog works on the row that
                    // button was drawn from.
                    View view = LayoutInflater.from(this).inflate(R.layout.view_button, null);

                    SAutoBgButton sAutoBgButton = (SAutoBgButton) view.findViewById(R.id.view_button);
                    sAutoBgButton.setBackgroundResource(R.drawable.blue_white_rectangle);
                    sAutoBgButton.setTextColor(getResources().getColor(R.color.blue_300));
                    sAutoBgButton.setText(accountTypeBean.getName());
                    sAutoBgButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //修改类型的dialog
                            modifyTypeDialog(accountTypeBean);
                        }
                    });

                    incomeFlowLayout.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure the list is empty rather than null, so the add button still opens
            // the dialog.
            incomeTypeList = new ArrayList<>();
        }
    }

    /**
     * 获取支出类型
     */
    private void getExpenseTypeList() {
        try {
            // Same flow as getIncomeTypeList, for type 2 and with orange styling.
            expenseTypeList = accountTypeDao.queryForEq("type", 2);
            expenseFlowLayout.removeAllViews();
            if (expenseTypeList != null && expenseTypeList.size() > 0) {
                for (final AccountTypeBean accountTypeBean : expenseTypeList) {
                    View view = LayoutInflater.from(this).inflate(R.layout.view_button, null);

                    SAutoBgButton sAutoBgButton = (SAutoBgButton) view.findViewById(R.id.view_button);
                    sAutoBgButton.setBackgroundResource(R.drawable.orange_white_rectangle);
                    sAutoBgButton.setTextColor(getResources().getColor(R.color.color_light_orange));
                    sAutoBgButton.setText(accountTypeBean.getName());
                    sAutoBgButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //修改类型的dialog
                            modifyTypeDialog(accountTypeBean);
                        }
                    });

                    expenseFlowLayout.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Empty rather than null, which keeps the cap check in addTypeExpense usable after a
            // failed query.
            expenseTypeList = new ArrayList<>();
        }
    }

    /**
     * 修改类型dialog
     *
     * @param accountTypeBean 数据
     */
    private void modifyTypeDialog(final AccountTypeBean accountTypeBean) {
        final MaterialEditText nameInput;
        final CustomDialog.Builder builder = new CustomDialog.Builder(this, R.string.string_modify_category, R.string.string_ok);
        // The negative button is labelled Delete here, so onCancelClick below deletes the row
        // rather than just closing the dialog.
        builder.negativeText(R.string.string_delete);
        builder.darkTheme(true);
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.contentColorRes(R.color.black);
        builder.positiveColorRes(R.color.blue_600);
        builder.buttonAlignment(BaseDialog.Alignment.RIGHT);
        final CustomDialog customDialog = builder.build();
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_type_input, null);
        nameInput = (MaterialEditText) view.findViewById(R.id.view_dialog_type_input);
        // The current name is set only as a hint, so the field starts empty and confirming without
        // typing changes nothing.
        nameInput.setHint(accountTypeBean.getName());
        customDialog.setCustomView(view);

        customDialog.show();

        customDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                String name = nameInput.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    // The bean captured by the button is changed in place and then written back.
                    accountTypeBean.setName(name);
                    try {
                        accountTypeDao.createOrUpdate(accountTypeBean);
                        // The bean's stored type decides which list is redrawn; any value other
                        // than 2 redraws income.
                        if (accountTypeBean.getType() == 2) {
                            getExpenseTypeList();
                        } else {
                            getIncomeTypeList();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        showToast(R.string.string_create_dream_fail);
                    }

                } else {
                    showToast(R.string.string_null_hint);
                }
                customDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                try {
                    // Deletes this bean's row, then redraws its type's list so that its button
                    // disappears.
                    accountTypeDao.delete(accountTypeBean);
                    if (accountTypeBean.getType() == 2) {
                        getExpenseTypeList();
                    } else {
                        getIncomeTypeList();
                    }
                    showToast(R.string.string_delete_ok);
                } catch (SQLException e) {
                    e.printStackTrace();
                    showToast(R.string.string_delete_fail);
                }

                // The dialog is dismissed whether the delete succeeded or failed.
                customDialog.dismiss();
            }
        });

    }
}
