/*
 * Drives a screen that creates or edits one income or expense record held in accountBean. The
 * constructor loads the record by uuid or starts a fresh one dated now. Each date picker, class or
 * category dialog, or text-entry result updates the bean and pushes it back to the view through
 * setData. saveAccount checks the date, a positive amount, a type and a category before writing
 * through AccountModel. After a save or delete a DreamEvent is posted on the EventBus, and the
 * commit dialog either resets the form for another entry or closes the view.
 */
package com.syverix.dreamaccount.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.Constant;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AccountTypeBean;
import com.syverix.dreamaccount.model.AccountModel;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.activity.ActivityWrite;
import com.syverix.dreamaccount.view.iview.IAccountView;
import com.syverix.dreamaccount.widget.dialog.ListDialog;
import com.syverix.dreamaccount.widget.dialog.MsgDialog;
import com.syverix.dreamaccount.widget.dialog.OnDialogButtonClickListener;
import com.syverix.dreamaccount.widget.dialog.OnDialogItemClickListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

public class AccountBillPresenter extends BasePresenter {
    /**
     * Holds the last parsed amount input; -1 marks a parse failure, and only values above zero are
     * copied into the bean.
     */
    private double amount = -1;

    private AccountModel accountModel;
    /**
     * Last picked date as a timestamp; the bean keeps its own copy, and that copy is what saving
     * checks.
     */
    private long setTime;
    private AccountBean accountBean;
    private IAccountView<AccountBean> iAccountView;
    /**
     * Categories for the current class, loaded when a class is picked.
     */
    private List<AccountTypeBean> accountTypeBeanList;
    /**
     * Category names indexed by dialog position, so a click position maps straight back to a name.
     */
    private String[] typeArray;
    /**
     * Dialog titles read once from string resources: one for the class list and one each for the
     * income and expense category lists.
     */
    private String accountTypeHint;
    private String incomeTypeHint;
    private String expenseTypeHint;

    /**
     * Fixed category names from array resources, used by choseAccountType instead of the stored
     * category list.
     */
    private String[] incomeType;
    private String[] expenseType;
    /**
     * Request codes passed to ActivityWrite and matched in onActivityResult; they must differ so
     * amount and description results can be told apart.
     */
    public static int request_account_amount=0;
    public static int request_account_summery=1;

    /**
     * An empty or null uuid starts a blank record dated now. Otherwise getAccountBean loads the
     * record, falling back to a new one if nothing is stored. The view receives the bean before
     * any user action.
     */
    public AccountBillPresenter(Context context, String uuid, IAccountView<AccountBean> iAccountView) {
        super(context);
        this.iAccountView = iAccountView;
        accountModel = new AccountModel(context);
        accountTypeHint = context.getResources().getString(R.string.string_account_type);
        incomeTypeHint = context.getResources().getString(R.string.string_account_type_income);
        expenseTypeHint = context.getResources().getString(R.string.string_account_type_expense);

        incomeType = context.getResources().getStringArray(R.array.income_type);
        expenseType = context.getResources().getStringArray(R.array.expense_type);

        if (TextUtils.isEmpty(uuid)) {
            accountBean = new AccountBean();
            accountBean.setSetTime(System.currentTimeMillis());
        } else {
            // getAccountBean also writes the field, and sets it to null when nothing is found, so
            // its return value has to be assigned here.
            accountBean = getAccountBean(uuid);
        }
        iAccountView.setData(accountBean);
    }

    /**
     * Opens a date picker that starts on today and is limited to twenty years either side of the
     * current year; the chosen day becomes the record's time and its display string.
     */
    public void choseTime() {
        int currentYear = Utils.getCurrentYear();
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // DatePickerDialog months are zero-based, so a month index of 2 is written as 3 in
                // the year-month-day text that Utils.getTimeTemp parses.
                String time = year + "-" + (month + 1) + "-" + day;
                setTime = Utils.getTimeTemp(time, null);
                accountBean.setSetTime(setTime);
                accountBean.setTimeStr(Utils.getDay(setTime));
                iAccountView.setData(accountBean);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        datePickerDialog.setVibrate(false);
        datePickerDialog.setYearRange(currentYear - 20, currentYear + 20);
        datePickerDialog.setCloseOnSingleTapDay(false);
        // The cast requires the presenter's context to be a FragmentActivity, because the picker
        // is shown as a fragment.
        datePickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "datepicker");
    }

    /**
     * Lets the user pick the record's class from Constant.ACCOUNT_TYPE, then opens the category
     * list for that class straight away.
     */
    public void choseAccountClass() {
        showTypeListDialog(accountTypeHint, Constant.ACCOUNT_TYPE, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Dialog positions start at 0 while types start at 1, so position 0 becomes type 1
                // and position 1 becomes type 2, the expense type used elsewhere. A new class
                // drops the old class's category.
                if (accountBean.getType() != i + 1)
                    accountBean.setTemp1(null);
                accountBean.setType(i + 1);
                // Loading the categories here chains directly into the second dialog through
                // setTypeArray.
                accountTypeBeanList = accountModel.getCategoryList(accountBean.getType());
                setTypeArray(accountTypeBeanList);
                iAccountView.setData(accountBean);
            }
        });
    }

    /**
     * Copies the category names into typeArray and shows them in a list. A null or empty list
     * shows nothing and leaves typeArray as it was. A pick stores the chosen name as the record's
     * category in temp1.
     */
    private void setTypeArray(final List<AccountTypeBean> accountTypeBeanList) {
        if (accountTypeBeanList == null || accountTypeBeanList.size() == 0)
            return;
        typeArray = new String[accountTypeBeanList.size()];
        for (int i = 0; i < accountTypeBeanList.size(); i++) {
            AccountTypeBean accountTypeBean = accountTypeBeanList.get(i);
            typeArray[i] = accountTypeBean.getName();
        }
        // Type 2 gets the expense title; any other type gets the income title.
        showTypeListDialog(accountBean.getType() == 2 ? expenseTypeHint : incomeTypeHint, typeArray, new OnDialogItemClickListener() {
            @Override
            public void onItemClick(int i) {
                accountBean.setTemp1(typeArray[i]);
                iAccountView.setData(accountBean);
            }
        });
    }

    /**
     * Shows the fixed resource category list for the current class; any type other than 2 gets the
     * income list.
     */
    public void choseAccountType() {
        String title = accountBean.getType()==2?expenseTypeHint:incomeTypeHint;
        // The array is final so the click listener reads the same array that the dialog lists.
        final String[] typeArray = accountBean.getType()==2?expenseType:incomeType;
        ListDialog listDialog = new ListDialog(context, title, typeArray, null,
                context.getString(R.string.string_close),
                null, null,
                new OnDialogItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        accountBean.setTemp1(typeArray[i]);
                        iAccountView.setData(accountBean);
                    }
                }
        );
        listDialog.show();
    }

    /**
     * Opens the text-entry screen in numeric mode; its result comes back to onActivityResult under
     * request_account_amount.
     */
    public void writeAmount() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("num", true);
        bundle.putString("title", context.getResources().getString(R.string.hint_amount));
        launchActivityForResult(ActivityWrite.class, bundle, request_account_amount);
    }

    /**
     * Opens the same screen in free-text mode for the description.
     */
    public void writeSummery() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("num", false);
        bundle.putString("title", context.getResources().getString(R.string.hint_description));
        launchActivityForResult(ActivityWrite.class, bundle, request_account_summery);
    }

    /**
     * Must be forwarded from the hosting activity. Both results are read from the "input" extra,
     * and a cancelled result or a null intent changes nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if(requestCode==request_account_amount) {
                    try {
                        // Null or non-numeric input throws and is turned into -1, so input such as
                        // "abc" leaves the stored amount untouched.
                        amount = Double.parseDouble(data.getStringExtra("input"));
                    } catch (Exception e) {
                        amount = -1;
                        e.printStackTrace();
                    }
                    // Only positive amounts pass through Utils.getFormatDouble and are stored;
                    // input of "0" parses but is dropped here, like a failed parse.
                    if (amount > 0) {
                        amount = Utils.getFormatDouble(amount);
                        accountBean.setAmount(amount);
                    }
                }
                if(requestCode==request_account_summery){
                    String summery = data.getStringExtra("input");
                    // Empty text keeps the previous description.
                    if (!TextUtils.isEmpty(summery))
                        accountBean.setDes(summery);
                }
                // The view is refreshed even when neither branch changed anything.
                iAccountView.setData(accountBean);
            }
        }
    }

    /**
     * Looks up a stored record by uuid. The field is overwritten with the lookup result, null
     * included. A missing record yields a new, unstored bean dated now.
     */
    public AccountBean getAccountBean(String uuid) {
        accountBean = accountModel.selectData(uuid);
        if (accountBean != null)
            return accountBean;
        AccountBean newBean = new AccountBean();
        newBean.setSetTime(System.currentTimeMillis());
        return newBean;
    }

    /**
     * A record can be saved only with a nonzero time, an amount above zero, a type above zero and
     * a non-empty category.
     */
    private boolean checkData() {
        return !(accountBean.getSetTime() == 0
                || accountBean.getAmount() <= 0
                || accountBean.getType() <= 0
                || TextUtils.isEmpty(accountBean.getTemp1()));
    }

    public void saveAccount() {

        if (!checkData()) {
            iAccountView.saveDataFail();
        } else {
            // A new record gets its uuid only at save time, so an existing record keeps its id
            // when it is saved again.
            if (TextUtils.isEmpty(accountBean.getUuid()))
                accountBean.setUuid(Utils.getUUID());
            boolean success = accountModel.createOrUpdateAccount(accountBean);
            // On success the dialog text depends on the class: type 2 gets the expense message,
            // and anything else gets the income one.
            if (success)
                showCommitDialog( accountBean.getType() == 2 ?
                        context.getResources().getString(R.string.string_new_expence_hint):
                        context.getResources().getString(R.string.string_new_income_hint));
            else
                iAccountView.saveDataFail();
        }
    }

    /**
     * Closes the view and posts DreamEvent(2) only when the model reports success; otherwise the
     * view shows a delete failure.
     */
    public void deleteAccount(AccountBean accountBean) {
        boolean success = accountModel.deleteData(accountBean);
        if (success) {
            iAccountView.close();
            EventBus.getDefault().post(new DreamEvent(2));
        } else {
            iAccountView.deleteDataFail();
        }
    }

    /**
     * Shared list-dialog builder with only a close button; the listener receives the zero-based
     * position of the tapped item.
     */
    private void showTypeListDialog(String title, String[] items, OnDialogItemClickListener onDialogItemClickListener) {
        ListDialog listDialog = new ListDialog(context, title, items, null,
                context.getString(R.string.string_close),
                null, null, onDialogItemClickListener
        );
        listDialog.show();
    }

    /**
     * Shown after a successful save. The dialog is not cancelable, so the user must choose a
     * button. Cancel continues with a blank record and confirm closes the screen; both post
     * DreamEvent(2).
     */
    public void showCommitDialog(String content) {
        MsgDialog msgDialog = new MsgDialog(context,
                context.getResources().getString(R.string.string_alert),
                context.getResources().getString(R.string.string_continue),
                context.getResources().getString(R.string.string_ok),
                content,
                new OnDialogButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                        // The fresh bean has no uuid, so the next save generates a new id rather
                        // than reusing the one just saved.
                        accountBean = new AccountBean();
                        accountBean.setSetTime(System.currentTimeMillis());
                        iAccountView.resetData();
                        iAccountView.setData(accountBean);
                        EventBus.getDefault().post(new DreamEvent(2));
                    }

                    @Override
                    public void onConfirmClick() {
                        EventBus.getDefault().post(new DreamEvent(2));
                        iAccountView.close();
                    }
                });
        msgDialog.setCancelable(false);
        msgDialog.show();
    }

    /**
     * Asks for confirmation. Only the confirm button deletes the current record through
     * deleteAccount; cancel does nothing.
     */
    public void showDeleteDialog() {
        MsgDialog msgDialog = new MsgDialog(context,
                context.getResources().getString(R.string.string_alert),
                context.getResources().getString(R.string.string_cancel),
                context.getResources().getString(R.string.string_ok),
                context.getResources().getString(R.string.string_dream_delete),
                new OnDialogButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        deleteAccount(accountBean);
                    }
                });
        msgDialog.show();
    }
}
