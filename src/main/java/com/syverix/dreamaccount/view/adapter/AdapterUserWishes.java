/*
 * Builds a scrolling profile page: a header with the user's avatar and greeting, then one card per
 * DreamBean, then a footer that shows a loading layout. The header sits at position 0, dreams at
 * 1..n (list index is position minus 1), and the footer comes last; getItemCount, getItemViewType
 * and onBindViewHolder all depend on this layout. Pages of dreams arrive through setDreamBeanList,
 * which appends, and resetData drops them. Tapping a card opens the goal detail screen. Tapping
 * its heart posts a like through DreamRestClient with the stored session id and marks the bean on
 * success.
 */
package com.syverix.dreamaccount.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.activity.ActivityGoalDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户的梦想列表数据适配器
 */
public class AdapterUserWishes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;

    private Context mContext;

    private List<DreamBean> dreamBeanList;

    /**
     * Whether the footer's loading layout is visible; it is read only when the footer is bound.
     */
    private boolean loadMore = false;

    private DisplayImageOptions options;
    private DisplayImageOptions avatarOptions;
    private LinearLayout.LayoutParams itemLp;
    private int itemWidth;
    private int itemHeight;


    private DreamRestClient dreamRestClient;

    private UserBean userBean;

    /**
     * mContext must be an Activity, because it is cast to one to read the screen width.
     */
    public AdapterUserWishes(Context mContext, UserBean userBean, DisplayImageOptions options, DisplayImageOptions avatarOptions) {
        this.mContext = mContext;
        this.userBean = userBean;
        this.options = options;
        this.avatarOptions = avatarOptions;
        /**  图片显示比率 */
        itemWidth = Utils.getScreenWidth((Activity) mContext);
        // Integer arithmetic truncates: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607. itemLp
        // is built once and shared by every card image.
        itemHeight = itemWidth * 9 / 16;
        this.itemLp = new LinearLayout.LayoutParams(itemWidth, itemHeight);

        dreamRestClient = new DreamRestClient();
    }

    /**
     * The first call keeps the caller's list object itself. Later calls addAll into that same
     * object, so the caller's first list grows with every page. The whole list is redrawn rather
     * than only the inserted range.
     */
    public void setDreamBeanList(List<DreamBean> dreamBeanList) {
        if (this.dreamBeanList == null) {
            this.dreamBeanList = dreamBeanList;
        } else {
            this.dreamBeanList.addAll(dreamBeanList);
        }
        notifyDataSetChanged();
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        // Refreshes only the last position, which is the footer once a list is set; with no list,
        // the only position is the header.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Empties the stored list, which is the caller's first list object, then drops the reference
     * so the next setDreamBeanList starts from a new list. Does nothing when no list is stored.
     */
    public void resetData() {
        if (dreamBeanList != null) {
            dreamBeanList.clear();
            dreamBeanList = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View footView;
        View view;
        // Stays null for any viewType other than the three codes.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_FOOTER) {
            footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_listview_footer, parent, false);
            holder = new FooterHolder(footView);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_way_list, parent, false);
            holder = new WayHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_userinfo_header, parent, false);
            holder = new HeaderViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These are independent ifs, but every holder built here is one of the three classes, so
        // exactly one binder runs.
        if (holder instanceof HeaderViewHolder) {
            bindHeaderViewHolder((HeaderViewHolder) holder);
        }
        if (holder instanceof FooterHolder) {
            bindFooterViewHolder((FooterHolder) holder);
        }
        if (holder instanceof WayHolder) {
            // The index is shifted by one because position 0 is the header.
            DreamBean dreamBean = dreamBeanList.get(position - 1);
            bindItemViewHolder((WayHolder) holder, dreamBean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With no list (count 1), position 0 is the header and there
        // is no footer. With an empty list, position 1 is the footer.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts only the header; otherwise the count is header plus footer plus each
        // dream, so 3 dreams give 5 positions.
        return dreamBeanList == null ? 1 : dreamBeanList.size() + 2;
    }

    private void bindFooterViewHolder(FooterHolder footerHolder) {
        // Runs on every footer bind, so visibility follows loadMore after setLoadMore redraws this
        // position.
        if (loadMore) {
            footerHolder.footLayout.setVisibility(View.VISIBLE);
        } else {
            footerHolder.footLayout.setVisibility(View.GONE);
        }
    }

    private void bindHeaderViewHolder(HeaderViewHolder headerViewHolder) {
        // Both branches fill the same greeting format, using the default nickname when the user
        // has none.
        if (TextUtils.isEmpty(userBean.getNickName())) {
            headerViewHolder.nickName.setText(Utils.formatStringByFormat(mContext,
                    R.string.string_hi, mContext.getString(R.string.string_nickname_default)));
        } else {
            headerViewHolder.nickName.setText(Utils.formatStringByFormat(mContext,
                    R.string.string_hi, userBean.getNickName()));
        }

        // Only a non-empty avatar URL is loaded remotely; otherwise a bundled face drawable is
        // set.
        if (!TextUtils.isEmpty(userBean.getAvatarUrl())) {
            ImageLoader.getInstance().displayImage(userBean.getAvatarUrl(), headerViewHolder.avatarImg, avatarOptions);
        } else {
            headerViewHolder.avatarImg.setImageResource(R.drawable.smiling_face);
        }

    }

    private void bindItemViewHolder(final WayHolder wayHolder, final DreamBean dreamBean) {

        // Applies the shared 16:9 size. Every field below is written in both branches of its
        // check, because holders are recycled and a skipped field would keep the previous dream's
        // value.
        wayHolder.itemOnlineGoalImg.setLayoutParams(itemLp);

        // The per-dream default is set before any load, replacing whatever the recycled view
        // showed.
        wayHolder.itemOnlineGoalImg.setImageResource(Utils.getDefaultItemImg(dreamBean));

        /**梦想图片*/
        if (!TextUtils.isEmpty(dreamBean.getImgPath())) {
            wayHolder.itemOnlineGoalImg.setVisibility(View.VISIBLE);
            String path;
            if (dreamBean.getImgPath().contains("://")) {
                path = dreamBean.getImgPath();
            } else {
                path = "file://" + dreamBean.getImgPath();
            }
            ImageLoader.getInstance().displayImage(path, wayHolder.itemOnlineGoalImg, options);
        } else {
            wayHolder.itemOnlineGoalImg.setVisibility(View.GONE);
        }

        /**发起用户昵称*/
        if (TextUtils.isEmpty(dreamBean.getNickName())) {
            wayHolder.itemOnlineGoalUname.setText(R.string.string_nickname_default);
        } else {
            wayHolder.itemOnlineGoalUname.setText(dreamBean.getNickName());
        }

        /**梦想预算*/
        if (dreamBean.getBudget() > 0) {
            wayHolder.itemOnlineGoalCountDay.setVisibility(View.VISIBLE);
            wayHolder.itemOnlineGoalCountDay.setText(Utils.formateDouble(dreamBean.getBudget()));
        } else {
            wayHolder.itemOnlineGoalCountDay.setVisibility(View.GONE);
        }

        /**梦想名称*/
        if (TextUtils.isEmpty(dreamBean.getName())) {
            wayHolder.itemOnlineGoalName.setText("");
        } else {
            wayHolder.itemOnlineGoalName.setText(dreamBean.getName());
        }

        /**梦想描述*/
        if (TextUtils.isEmpty(dreamBean.getDes())) {
            wayHolder.itemOnlineGoalDes.setText(R.string.string_dream_notes_hint);
        } else {
            wayHolder.itemOnlineGoalDes.setText(dreamBean.getDes());
        }

        /**点赞图片*/
        if (dreamBean.isIs_favour()) {
            wayHolder.itemOnlineGoalLike.setImageResource(R.drawable.wishlist_heart_selected);
        } else {
            wayHolder.itemOnlineGoalLike.setImageResource(R.drawable.wishlist_heart_unselected);
        }

        wayHolder.itemOnlineGoalTime.setText(Utils.getDay(dreamBean.getInsertTime()));

        /**发起用户头像*/
        wayHolder.itemOnlineGoalAvatar.setImageResource(R.drawable.icon);
        if (!TextUtils.isEmpty(dreamBean.getAvatar())) {
            ImageLoader.getInstance().displayImage(dreamBean.getAvatar(), wayHolder.itemOnlineGoalAvatar, avatarOptions);
        } else {
            wayHolder.itemOnlineGoalAvatar.setImageResource(R.drawable.smiling_face);
        }

        // Listeners are reattached on each bind so they capture the current dream and heart view
        // rather than those of an earlier binding.
        wayHolder.itemOnlineGoalLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postLike(dreamBean.getGid(), wayHolder.itemOnlineGoalLike, dreamBean);
            }
        });

        wayHolder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ActivityGoalDetail.class);
                // The whole DreamBean travels to the detail screen as an extra under "goal".
                intent.putExtra("goal",dreamBean);

                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 在线数据
     * 往后台发送点赞数据
     */
    private void postLike(int gid, final ImageView imageView, final DreamBean dreamBean) {
        // An empty session id means the user is not logged in: a toast asks them to log in and no
        // request is sent.
        if (TextUtils.isEmpty(UserAccountConfig.getSessionId(mContext))) {
            Toast.makeText(mContext, R.string.string_login_first, Toast.LENGTH_SHORT).show();
        } else {
            String url = "https://www.dreamaccount.example/xyw/index.php?a=goal&m=favour_it";
            Map<String, String> par = new HashMap<>();
            // The only request parameter is the dream id, sent as a string.
            par.put("gid", String.valueOf(gid));

            // The session id is read again and passed along with the url and parameters.
            dreamRestClient.post(UserAccountConfig.getSessionId(mContext), url, par,
                    new DreamRestClient.OnDreamRestClientCallBack() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            String status = ParserUtil.getStatus(data);
                            LogUtil.e(data.toString());
                            // An empty status leaves the heart and bean unchanged, "error" shows
                            // the server's message, and any other status counts as success.
                            if (!TextUtils.isEmpty(status)) {
                                if (status.equals("error")) {
                                    String message = ParserUtil.getErroMessage(data);
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                } else {
                                    // 标记点赞的梦想本身(列表可能已重置)，并按数据重绘各行
                                    dreamBean.setIs_favour(true);
                                    notifyDataSetChanged();
                                    // Also sets the heart on the captured view directly. Nothing
                                    // in this code ever sets the flag back to false.
                                    imageView.setImageResource(R.drawable.wishlist_heart_selected);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed request only shows a toast and leaves the bean unchanged.
                            Toast.makeText(mContext, "点赞失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    /**
     * Holds the footer's loading layout; built only for the last position.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.view_footerview)
        LinearLayout footLayout;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * One dream card; ButterKnife fills its fields through the generated injector when the holder
     * is constructed.
     */
    class WayHolder extends RecyclerView.ViewHolder {

        /**
         * 圆形头像
         */
        @InjectView(R.id.item_online_goal_avatar)
        CircleImageView itemOnlineGoalAvatar;

        /**
         * 梦想名称
         */
        @InjectView(R.id.item_online_goal_name)
        TextView itemOnlineGoalName;

        /**
         * 梦想描述
         */
        @InjectView(R.id.item_online_goal_des)
        TextView itemOnlineGoalDes;

        /**
         * 发起梦想的时间
         */
        @InjectView(R.id.item_online_goal_time)
        TextView itemOnlineGoalTime;

        /**
         * 梦想图片
         */
        @InjectView(R.id.item_online_goal_img)
        ImageView itemOnlineGoalImg;

        /**
         * 用户点赞图片
         */
        @InjectView(R.id.item_online_goal_like)
        ImageView itemOnlineGoalLike;


        /**
         * 发起梦想的用户昵称
         */
        @InjectView(R.id.item_online_goal_uname)
        TextView itemOnlineGoalUname;


        /**
         * 梦想预算
         */
        @InjectView(R.id.item_online_goal_count_day)
        TextView itemOnlineGoalCountDay;

        @InjectView(R.id.item_online_goal_lay)
        LinearLayout lay;


        public WayHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holds the profile header's avatar, greeting text and container; built only for position 0.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.activity_userinfo_avatar)
        CircleImageView avatarImg;

        @InjectView(R.id.activity_userinfo_uname)
        TextView nickName;

        @InjectView(R.id.view_header_lay)
        LinearLayout headerLay;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
