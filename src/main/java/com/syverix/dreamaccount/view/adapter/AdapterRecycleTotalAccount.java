/*
 * Shows one row per total entry: its date label, the balance, the income and the expense. Tapping
 * a row opens the year list for that label. setAccountSums replaces the whole list and triggers a
 * rebind. onBindViewHolder then computes the balance and picks a sign marker for each amount. The
 * item ids are just the row positions.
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
import com.syverix.dreamaccount.view.activity.ActivityAccountYearList;

import java.util.List;

public class AdapterRecycleTotalAccount extends RecyclerView.Adapter<AdapterRecycleTotalAccount.DataViewHolder> {
    private Context mContext;
    private List<AccountSum> accountSums;
    public AdapterRecycleTotalAccount(Context context) {
        mContext = context;
    }

    /**
     * The passed list replaces any earlier one outright; nothing is appended. A null list leaves
     * the adapter empty.
     */
    public void setAccountSums(List<AccountSum> accountSums) {
        this.accountSums = accountSums;
        notifyDataSetChanged();
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_total, parent ,false);
        return new DataViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // Binding only happens for positions below getItemCount, which reports 0 while no list has
        // been set.
        final AccountSum accountSum = accountSums.get(position);
        // For example, an income of 300 and an expense of 120 give 180, which is formatted with
        // "+". A negative balance has its absolute value formatted with "-", and zero gets no
        // marker.
        double balance = accountSum.getIncome() - accountSum.getExpense();
        if (balance < 0.00) {
            holder.balanceText.setText(Utils.formateDouble(Math.abs(balance),"-"));
        } else if (balance == 0.00) {
            holder.balanceText.setText(Utils.formateDouble(balance));
        } else {
            holder.balanceText.setText(Utils.formateDouble(balance,"+"));
        }
        holder.dateText.setText(accountSum.getDate());
        // An amount of zero is shown with no marker. A nonzero income is marked "+" and a nonzero
        // expense "-".
        if (accountSum.getIncome() == 0.00) {
            holder.incomeText.setText(Utils.formateDouble(accountSum.getIncome()));
        } else {
            holder.incomeText.setText(Utils.formateDouble(accountSum.getIncome(),"+"));
        }

        if (accountSum.getExpense()==0.00) {
            holder.expenseText.setText(Utils.formateDouble(accountSum.getExpense()));
        }else{
            holder.expenseText.setText(Utils.formateDouble(accountSum.getExpense(),"-"));
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityAccountYearList.class);
                // The row's own date string is passed unchanged as the year extra that the year
                // list screen reads.
                intent.putExtra("year",accountSum.getDate());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return accountSums == null ? 0 : accountSums.size();
    }

    /**
     * The id is the position, so the id of an entry changes whenever the list is replaced or
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    class DataViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_total_date)
        TextView dateText;
        @InjectView(R.id.item_total_balance)
        TextView balanceText;
        @InjectView(R.id.item_total_income)
        TextView incomeText;
        @InjectView(R.id.item_total_expense)
        TextView expenseText;
        @InjectView(R.id.item_total_lay)
        LinearLayout layout;

        public DataViewHolder(View view){
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
