/*
 * Feeds a RecyclerView with a user header row, one card per DreamBean, and a footer row.
 * getItemCount and getItemViewType fix the layout: position 0 is the header, the last position is
 * the footer, and each position between maps to list index position - 1. onCreateViewHolder
 * inflates a holder for each type, and onBindViewHolder routes each holder to its bind method.
 * Callers add pages through setDreamBeanList, switch footer visibility with setLoadMore, and empty
 * the list with resetData. The sumAccount passed with each page drives the progress percentage on
 * every card.
 */
package com.syverix.dreamaccount.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.activity.ActivityAddInfo;
import com.syverix.dreamaccount.view.activity.ActivityLogin;
import com.syverix.dreamaccount.view.activity.ActivityModifyUserInfo;
import com.syverix.dreamaccount.view.activity.ActivityMyDreamDetail;
import com.syverix.dreamaccount.widget.RoundedLetterView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterMe extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only when the footer is bound: true shows the footer layout and false hides it.
     */
    private boolean loadMore = false;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 2;

    /**
     * Null until the first setDreamBeanList call; while it is null the adapter shows only the
     * header.
     */
    private List<DreamBean> dreamBeanList;
    private Context mContext;
    private DisplayImageOptions options;
    private DisplayImageOptions avatarOptions;

    /**
     * Derived once from the screen width in the constructor; itemLp is a single LayoutParams
     * object shared by every card image.
     */
    private int itemWidth, itemHeight;
    private LinearLayout.LayoutParams itemLp;

    /**
     * Compared against each dream's budget for the progress text; it is replaced, not summed, on
     * every setDreamBeanList call.
     */
    private double sumAccount;

    public AdapterMe(Context context, DisplayImageOptions options, DisplayImageOptions avatarOptions) {
        mContext = context;
        this.options = options;
        this.avatarOptions = avatarOptions;
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        this.itemWidth = Utils.getScreenWidth((Activity) mContext);
        // Keeps a 16:9 image box using integer division: a width of 1080 pixels gives 1080 * 9 /
        // 16 = 607 pixels of height.
        this.itemHeight = this.itemWidth * 9 / 16;
        itemLp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    }

    /**
     * The first call keeps the caller's list object itself, so later appends and resetData's clear
     * act on that same list. Later calls append a page to it, and notifyDataSetChanged rebinds
     * every row, header and footer included.
     */
    public void setDreamBeanList(List<DreamBean> dreamBeanList, double sumAccount) {
        if (this.dreamBeanList == null) {
            this.dreamBeanList = dreamBeanList;
        } else {
            this.dreamBeanList.addAll(dreamBeanList);
        }
        this.sumAccount = sumAccount;
        notifyDataSetChanged();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        // getItemCount() - 1 is the footer position, so only that row rebinds and picks up the new
        // flag; while the list is still null, that position is 0, the header.
        notifyItemChanged(getItemCount() - 1);//刷新footView
    }

    /**
     * Clears the list in place rather than nulling it, so afterwards the count is 2 (header plus
     * footer) and the next setDreamBeanList appends to this emptied list.
     */
    public void resetData() {
        if(dreamBeanList != null){
            dreamBeanList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WayHolder) {
            // position 0 is the header, so list items are shifted by one
            final DreamBean dreamBean = dreamBeanList.get(position - 1);
            bindWayHolder((WayHolder) holder, dreamBean);
        }
        if (holder instanceof HeaderHolder) {
            bindHeaderHolder((HeaderHolder) holder);
        }

        // Footer visibility follows loadMore at bind time, so a change made by setLoadMore shows
        // only once this row is rebound.
        if (holder instanceof FooterHolder) {
            if (loadMore) {
                ((FooterHolder) holder).footLayout.setVisibility(View.VISIBLE);
            } else {
                ((FooterHolder) holder).footLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 beans getItemCount is 5: position 0 is the header, position 4 is the footer (4 +
        // 1 == 5), and positions 1 to 3 are items. With a null list the count is 1, and position 0
        // stays the header because that test runs first.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_list, parent, false);
            holder = new WayHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_userinfo_header, parent, false);
            holder = new HeaderHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_listview_footer, parent, false);
            holder = new FooterHolder(footView);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Adds two rows for the header and footer once a list exists; before that there is only
        // the header row.
        return dreamBeanList == null ? 1 : dreamBeanList.size() + 2;
    }

    /**
     * Card holder whose fields ButterKnife.inject fills through the matching view injector; that
     * lookup fails if any listed id is absent from item_me_list.
     */
    class WayHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_online_goal_img)
        ImageView itemOnlineGoalImg;
        @InjectView(R.id.item_my_goal_budge)
        TextView itemMyGoalBudge;
        @InjectView(R.id.item_online_goal_name)
        TextView itemOnlineGoalName;
        @InjectView(R.id.item_online_goal_des)
        TextView itemOnlineGoalDes;
        @InjectView(R.id.item_online_goal_time)
        TextView itemOnlineGoalTime;

        @InjectView(R.id.item_my_goal_record)
        RoundedLetterView recordTxt;

        @InjectView(R.id.item_online_goal_left_time)
        TextView leftTime;
        @InjectView(R.id.item_my_goal_time_lay)
        LinearLayout timeLay;
        @InjectView(R.id.item_my_goal_progress_lay)
        LinearLayout progressLay;
        @InjectView(R.id.item_my_goal_progress)
        TextView progress;
        @InjectView(R.id.item_online_goal_lay)
        LinearLayout lay;

        public WayHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Each branch sets both the shown and the hidden state, so a recycled holder keeps nothing
     * from the bean it showed before.
     */
    private void bindWayHolder(WayHolder wayHolder, final DreamBean dreamBean) {

        wayHolder.itemOnlineGoalImg.setLayoutParams(itemLp);
        // Sets the bean's default picture first, so the view has an image until ImageLoader
        // delivers the real one.
        wayHolder.itemOnlineGoalImg.setImageResource(Utils.getDefaultItemImg(dreamBean));
        if (!TextUtils.isEmpty(dreamBean.getImgPath())) {
            wayHolder.itemOnlineGoalImg.setVisibility(View.VISIBLE);
            String imgPath = "";
            if (dreamBean.getImgPath().contains("://")) {
                imgPath = dreamBean.getImgPath();
            } else {
                imgPath = "file://" + dreamBean.getImgPath();
            }
            ImageLoader.getInstance().displayImage(imgPath, wayHolder.itemOnlineGoalImg, options);
        } else {
            wayHolder.itemOnlineGoalImg.setVisibility(View.GONE);
        }

        // A budget of zero or less hides the badge and the progress, which also keeps the division
        // below from running with a zero divisor.
        if (dreamBean.getBudget() > 0) {
            wayHolder.itemMyGoalBudge.setVisibility(View.VISIBLE);
            wayHolder.itemMyGoalBudge.setText(Utils.formateDouble(dreamBean.getBudget()));
            // Progress is the balance against the budget, truncated and capped at 100%.
            wayHolder.progressLay.setVisibility(View.VISIBLE);
            // For example, a sumAccount of 250 against a budget of 1000 gives 25%, while 1500
            // against 1000 gives 150, which is shown as 100%.
            wayHolder.progress.setText(Math.min(100, (int) (sumAccount / dreamBean.getBudget() * 100)) + "%");
        } else {
            wayHolder.itemMyGoalBudge.setVisibility(View.GONE);
            wayHolder.progressLay.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(dreamBean.getName())) {
            wayHolder.itemOnlineGoalName.setText("");
        } else {
            wayHolder.itemOnlineGoalName.setText(dreamBean.getName());
        }

        if (TextUtils.isEmpty(dreamBean.getDes())) {
            wayHolder.itemOnlineGoalDes.setText(R.string.string_dream_notes_hint);
        } else {
            wayHolder.itemOnlineGoalDes.setText(dreamBean.getDes());
        }

        // Status 1 marks a fulfilled dream; any other status is judged by whether setTime, in
        // epoch milliseconds, has passed.
        if (dreamBean.getStatus() == 1) {
            wayHolder.recordTxt.setTitleText(mContext.getString(R.string.strint_share));
            wayHolder.recordTxt.setBackgroundColor(mContext.getResources().getColor(R.color.color_light_blue));
            wayHolder.leftTime.setText(R.string.string_dream_fulfilled);
        } else {
            if (System.currentTimeMillis() > dreamBean.getSetTime()) {
                wayHolder.recordTxt.setBackgroundColor(mContext.getResources().getColor(R.color.color_worm_gray));
                wayHolder.recordTxt.setTitleText(mContext.getString(R.string.string_dream_fail));
                wayHolder.leftTime.setText(R.string.string_time_out);
            } else {
                wayHolder.recordTxt.setBackgroundColor(mContext.getResources().getColor(R.color.color_light_red));
                wayHolder.recordTxt.setTitleText(mContext.getString(R.string.string_record));
                wayHolder.leftTime.setText(Utils.getDayCount(mContext, dreamBean.getSetTime()));
            }
        }
        // The date text is set from setTime whatever the status.
        wayHolder.itemOnlineGoalTime.setText(Utils.getDay(dreamBean.getSetTime()));

        // A new listener on each bind replaces the previous one, so a recycled row opens the
        // detail page for the bean it now shows.
        wayHolder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityMyDreamDetail.class);
                intent.putExtra("dream", dreamBean);
                mContext.startActivity(intent);
            }
        });

        wayHolder.recordTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fulfilled dream by rendering a share view to a bitmap, saving it, and
                // passing the saved path on.
                if (dreamBean.getStatus() == 1) {
                    View view = Utils.initShareView(mContext, dreamBean);
                    Bitmap bitmap = Utils.convertViewToBitmap(view);
                    String imgPath = Utils.saveBmp(mContext, bitmap);
                    Utils.ShareDream(mContext, dreamBean, imgPath);
                } else {
                    // The deadline is checked again at click time, so a card bound before setTime
                    // passed does nothing once setTime has passed.
                    if (System.currentTimeMillis() < dreamBean.getSetTime()) {
                        Intent intent = new Intent(mContext, ActivityAddInfo.class);
                        intent.putExtra("dream", dreamBean);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Header holder, injected the same way as WayHolder from view_userinfo_header.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.activity_userinfo_avatar)
        CircleImageView avatarImg;
        @InjectView(R.id.activity_userinfo_uname)
        TextView nickName;
        @InjectView(R.id.view_header_lay)
        LinearLayout headerLay;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Reads the stored avatar and nickname on every bind, so a notifyDataSetChanged after login or
     * a profile edit refreshes the header.
     */
    private void bindHeaderHolder(HeaderHolder headerHolder) {
        String avatarUrl = UserAccountConfig.getUserAvatar(mContext);
        String nickName = UserAccountConfig.getUserNickName(mContext);

        // An empty nickname shows a fixed login prompt in the highlight color in place of a name.
        if (TextUtils.isEmpty(nickName)) {
            headerHolder.nickName.setText("点击登录");
            headerHolder.nickName.setTextColor(mContext.getResources().getColor(R.color.color_light_red));
        } else {
            headerHolder.nickName.setText(nickName);
            headerHolder.nickName.setTextColor(mContext.getResources().getColor(R.color.secondary_text));
        }
        // An empty avatar URL falls back to a bundled drawable.
        if (TextUtils.isEmpty(avatarUrl)) {
            headerHolder.avatarImg.setImageResource(R.drawable.smiling_face);
        } else {
            ImageLoader.getInstance().displayImage(avatarUrl, headerHolder.avatarImg, avatarOptions);
        }

        headerHolder.headerLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target page is chosen by the session id at click time, not by the nickname
                // shown.
                if (TextUtils.isEmpty(UserAccountConfig.getSessionId(mContext))) {
                    mContext.startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    mContext.startActivity(new Intent(mContext, ActivityModifyUserInfo.class));
                }
            }
        });
    }

    /**
     * Footer holder for view_listview_footer; footLayout's visibility is the only thing bound to
     * it.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view_footerview)
        LinearLayout footLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
