/*
 * RecyclerView adapter listing account entries for a day. Callers supply rows with
 * setAccountTotalBeans and the ORMLite DAO with setAccountBeanDao, which deleteItme needs. Each
 * bound row shows an optional description, the name, a badge and a signed amount, and tapping it
 * opens ActivityBill with the row's uuid. deleteItme drops a row from the list, deletes the stored
 * record and posts DreamEvent(2) when the delete succeeds.
 */
package com.syverix.dreamaccount.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.AccountTotalBean;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.activity.ActivityBill;
import com.syverix.dreamaccount.widget.RoundedLetterView;
import com.j256.ormlite.dao.Dao;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.List;

public class AdapterDayAccount extends RecyclerView.Adapter<AdapterDayAccount.DataViewHolder> {
    private Context mContext;
    private List<AccountTotalBean> accountTotalBeans;
    /**
     * Supplied from outside; only deleteItme uses it.
     */
    private Dao<AccountBean, Integer> accountBeanDao;

    public AdapterDayAccount(Context context) {
        mContext = context;
    }

    public void setAccountBeanDao(Dao<AccountBean, Integer> accountBeanDao) {
        this.accountBeanDao = accountBeanDao;
    }

    public void setAccountTotalBeans(List<AccountTotalBean> accountTotalBeans) {
        this.accountTotalBeans = accountTotalBeans;
        notifyDataSetChanged();
    }

    /**
     * The row leaves the in-memory list before the database call, so if delete throws a
     * SQLException the row is already gone from the screen and no event is posted.
     */
    public void deleteItme(int position) {
        AccountTotalBean accountTotalBean = accountTotalBeans.get(position);
        // A fresh bean carrying only the uuid is handed to the DAO in place of the full stored
        // record.
        AccountBean accountBean = new AccountBean();
        accountBean.setUuid(accountTotalBean.getUuid());
        accountTotalBeans.remove(position);
        try {
            accountBeanDao.delete(accountBean);
            EventBus.getDefault().post(new DreamEvent(2));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Redraws the whole list whether or not the delete succeeded.
        notifyDataSetChanged();
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row take the RecyclerView's
        // layout params while RecyclerView adds it itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_day_account, parent, false);
        return new DataViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(DataViewHolder viewHolder, int position) {
        final AccountTotalBean accountTotalBean = accountTotalBeans.get(position);

        // Both text and visibility are set on each branch because holders are recycled and may
        // carry a previous row's state.
        if (TextUtils.isEmpty(accountTotalBean.getDes())) {
            viewHolder.desText.setText("");
            viewHolder.desText.setVisibility(View.GONE);
        } else {
            viewHolder.desText.setText(accountTotalBean.getDes());
            viewHolder.desText.setVisibility(View.VISIBLE);
        }
        viewHolder.nameText.setText(accountTotalBean.getName());
        // An sType of 1 shows the income badge in the primary color with a plus sign; any other
        // value shows the expense badge in the accent color with a minus sign, and both branches
        // format getIncomeAmount.
        if (accountTotalBean.getsType() == 1) {
            viewHolder.typeTxt.setBackgroundColor(mContext.getResources().getColor(R.color.primary));
            viewHolder.typeTxt.setTitleText(mContext.getResources().getString(R.string.string_income_short));
            viewHolder.amountTxt.setText(Utils.formateDouble(accountTotalBean.getIncomeAmount(), "+"));
        } else {
            viewHolder.typeTxt.setBackgroundColor(mContext.getResources().getColor(R.color.accent));
            viewHolder.typeTxt.setTitleText(mContext.getResources().getString(R.string.string_expense_short));
            viewHolder.amountTxt.setText(Utils.formateDouble(accountTotalBean.getIncomeAmount(), "-"));
        }
        // A new listener is attached on each bind so it captures the bean now at this position; an
        // empty uuid makes the tap do nothing.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uuid = accountTotalBean.getUuid();
                if (!TextUtils.isEmpty(uuid)) {
                    Intent intent = new Intent(mContext, ActivityBill.class);
                    intent.putExtra("uuid", uuid);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return accountTotalBeans == null ? 0 : accountTotalBeans.size();
    }

    /**
     * Ids equal positions, so a row's id shifts when deleteItme removes an earlier row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's five views, filled by the generated injector when constructed.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_day_account_lay)
        LinearLayout layout;
        @InjectView(R.id.item_fragment_account_amount)
        TextView amountTxt;
        @InjectView(R.id.item_fragment_account_date)
        RoundedLetterView typeTxt;
        @InjectView(R.id.item_fragment_account_name)
        TextView nameText;
        @InjectView(R.id.item_fragment_account_des)
        TextView desText;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
