/*
 * ListView adapter that draws each category of an account breakdown as a row with a progress bar,
 * a category label with its percentage, and a signed amount. Callers supply the overall total
 * through setTotalAmount and the rows through setAccountPieBeans; only the latter calls
 * notifyDataSetChanged, so the total should be set first. getView reuses recycled rows through a
 * ViewHolder stored in the view's tag, then derives each row's share as the row's amount divided
 * by the total.
 */
package com.syverix.dreamaccount.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountPieBean;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.common.AbsAdapter;

import java.util.List;

public class AdapterActivityChart extends AbsAdapter {
    private List<AccountPieBean> accountPieBeans;
    /**
     * Divisor for every row's share; setting it does not redraw the list on its own.
     */
    private double totalAmount;

    public AdapterActivityChart(Context context) {
        super(context);
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setAccountPieBeans(List<AccountPieBean> accountPieBeans) {
        this.accountPieBeans = accountPieBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows, so getView is not asked for any.
        return accountPieBeans == null ? 0 : accountPieBeans.size();
    }

    @Override
    public AccountPieBean getItem(int position) {
        return accountPieBeans == null ? null : accountPieBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, and the new holder is kept in the tag so recycled rows skip
            // the lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_chart, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AccountPieBean accountPieBean = getItem(position);
        if (accountPieBean != null) {
            viewHolder.iconRoundCornerProgressBar.setMax(100);
            // Share of the total as a fraction, passed through Utils.getFormatDouble; an amount of
            // 25 out of 200 gives 0.125 before formatting.
            double precent = Utils.getFormatDouble((accountPieBean.getAmount() / totalAmount));
            String amount;
            String categoryName;
            // Type 2 gets a minus sign and an orange bar, and any other type gets a plus sign and
            // a blue bar; both branches fall back to the same string resource when the category is
            // empty.
            if (accountPieBean.getType() == 2) {
                amount = Utils.formateDouble(accountPieBean.getAmount(), "-");
                if (TextUtils.isEmpty(accountPieBean.getCategory())) {
                    categoryName = mContext.getResources().getString(R.string.string_other_expense);
                } else {
                    categoryName = accountPieBean.getCategory();
                }
                viewHolder.iconRoundCornerProgressBar.setProgressColor(mContext.getResources().getColor(R.color.color_light_orange));
            } else {
                amount = Utils.formateDouble(accountPieBean.getAmount(), "+");
                if (TextUtils.isEmpty(accountPieBean.getCategory())) {
                    categoryName = mContext.getResources().getString(R.string.string_other_expense);
                } else {
                    categoryName = accountPieBean.getCategory();
                }
                viewHolder.iconRoundCornerProgressBar.setProgressColor(mContext.getResources().getColor(R.color.blue_300));
            }
            // Shares under 3 percent are drawn at 3 out of the max of 100 so small categories stay
            // visible; 0.125 gives 12 after the int cast truncates 12.5.
            if (100 * precent < 3) {
                viewHolder.iconRoundCornerProgressBar.setProgress(3);
            } else {
                viewHolder.iconRoundCornerProgressBar.setProgress((int) (100 * precent));
            }

            viewHolder.nameText.setText(categoryName + "：" + Utils.formatPrecent(precent));
            viewHolder.amountText.setText(amount);
        }
        return convertView;
    }

    /**
     * Holds one row's views, filled by the generated injector when constructed.
     */
    class ViewHolder {
        @InjectView(R.id.item_chart_progress)
        RoundCornerProgressBar iconRoundCornerProgressBar;
        @InjectView(R.id.item_chart_text)
        TextView nameText;
        @InjectView(R.id.item_chart_amount_text)
        TextView amountText;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
