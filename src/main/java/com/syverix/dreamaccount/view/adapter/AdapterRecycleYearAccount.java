/*
 * Shows one row per AccountSum as a year summary of balance, income and expense, and opens the
 * month list for a tapped row. The caller supplies rows through setAccountSums, which swaps the
 * list and redraws everything; until then the adapter reports no rows. Each bound row keeps its
 * own AccountSum in its click listener, so the date sent to the month screen belongs to that row.
 */
package com.syverix.dreamaccount.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountSum;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.activity.ActivityAccountMonthList;

import java.util.List;

public class AdapterRecycleYearAccount extends RecyclerView.Adapter<AdapterRecycleYearAccount.DataViewHolder> {
    private List<AccountSum> accountSums;
    private Context mContext;
    /**
     * Prefix joined with each row's date to form the date extra passed to the month list.
     */
    private String yearStr;

    public AdapterRecycleYearAccount(Context context,String yearStr) {
        this.yearStr=yearStr;
        mContext = context;
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_year_date)
        TextView dateText;

        @InjectView(R.id.item_year_balance)
        TextView balanceText;

        @InjectView(R.id.item_year_income)
        TextView incomeText;

        @InjectView(R.id.item_year_expense)
        TextView expenseText;

        @InjectView(R.id.item_year_lay)
        LinearLayout layout;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_year, parent, false);
        return new DataViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DataViewHolder viewHolder, int position) {
        // Row positions map one-to-one onto list indexes; this adapter has no header or footer.
        final AccountSum accountSum = accountSums.get(position);

        // The sign of the balance picks the formatting. Income 100 and expense 150 give -50, which
        // is formatted from magnitude 50 with "-". A zero balance gets no sign string.
        double balance = accountSum.getIncome() - accountSum.getExpense();
        if (balance < 0) {
            viewHolder.balanceText.setText(Utils.formateDouble(Math.abs(balance),"-"));
        } else if (balance == 0) {
            viewHolder.balanceText.setText(Utils.formateDouble(balance));
        } else {
            viewHolder.balanceText.setText(Utils.formateDouble(balance,"+"));
        }

        // Income and expense likewise get a sign string only when they are non-zero.
        if (accountSum.getIncome() == 0) {
            viewHolder.incomeText.setText(Utils.formateDouble(accountSum.getIncome()));
        } else {
            viewHolder.incomeText.setText(Utils.formateDouble(accountSum.getIncome(),"+"));
        }

        if (accountSum.getExpense() == 0) {
            viewHolder.expenseText.setText(Utils.formateDouble(accountSum.getExpense()));
        } else {
            viewHolder.expenseText.setText(Utils.formateDouble(accountSum.getExpense(),"-"));
        }

        viewHolder.dateText.setText(accountSum.getDate());

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityAccountMonthList.class);
                // The extra is yearStr, then a dash, then the row's date string.
                intent.putExtra("date",yearStr+"-"+accountSum.getDate());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before any setAccountSums call, counts as zero rows.
        return accountSums == null ? 0 : accountSums.size();
    }

    public void setAccountSums(List<AccountSum> accountSums) {
        this.accountSums = accountSums;
        notifyDataSetChanged();
    }
}
