/*
 * Feeds a RecyclerView with goal cards built from DreamBean objects, plus one trailing footer row.
 * Data arrives through setDreamBeanList, which keeps the first list and appends later pages into
 * it. getItemCount adds one slot for the footer and getItemViewType marks that last slot, so
 * onCreateViewHolder and onBindViewHolder build and fill either a WayHolder or a FooterHolder.
 * setLoadMore toggles the footer's visibility and resetData drops the data entirely. A tap on a
 * card's heart calls postLike, which sends the like to the server and redraws rows once the bean
 * is marked as favoured.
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

public class AdapterWay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DreamBean> dreamBeanList;
    private Context mContext;
    private DisplayImageOptions options;
    private DisplayImageOptions avatarOptions;
    /**
     * Card image size, computed once in the constructor and shared by every row through itemLp.
     */
    private int itemWidth;
    private int itemHeight;
    private LinearLayout.LayoutParams itemLp;
    /**
     * One client reused for every like request.
     */
    private DreamRestClient dreamRestClient;

    /**
     * View types returned by getItemViewType; onCreateViewHolder treats any value other than
     * TYPE_ITEM as a footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    // 是否拥有脚布局
    private boolean loadMore = false;

    public AdapterWay(Context mContext, DisplayImageOptions options, DisplayImageOptions avatarOptions) {
        this.mContext = mContext;
        this.options = options;
        this.avatarOptions = avatarOptions;

        // Casts the context to Activity, so the adapter must be built with an Activity context or
        // construction throws ClassCastException.
        itemWidth = Utils.getScreenWidth((Activity) mContext);
        // Keeps a 16:9 ratio with integer arithmetic: a 1080 px wide screen gives 1080 * 9 / 16 =
        // 607 px high, with the fraction dropped.
        itemHeight = (itemWidth * 9 / 16);
        itemLp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        dreamRestClient = new DreamRestClient();
    }

    /**
     * The first call stores the caller's list object itself, and every later call appends into
     * that same list. Loading 10 beans and then 10 more leaves 20 rows plus the footer, and the
     * list first passed in now holds all 20.
     */
    public void setDreamBeanList(List<DreamBean> dreamBeanList){
        if (this.dreamBeanList == null) {
            this.dreamBeanList = dreamBeanList;
        }else{
            this.dreamBeanList.addAll(dreamBeanList);
        }
        // Redraws everything, including the footer, because getItemCount changes with the list.
        notifyDataSetChanged();
    }


    /**
     * 设置是否有脚布局
     *
     * @param loadMore
     */
    public void setLoadMore(boolean loadMore) {
        // The footer is always the last slot, so only that position is refreshed; onBindViewHolder
        // then reads loadMore to show or hide it.
        this.loadMore = loadMore;
        // 刷新脚布局
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof WayHolder) {

            // Positions bound here come before the footer slot, so they index dreamBeanList
            // directly: with 3 beans, positions 0 to 2 are cards and 3 is the footer.
            final DreamBean dreamBean = dreamBeanList.get(position);
            // 设置布局参数
            ((WayHolder) viewHolder).itemOnlineGoalImg.setLayoutParams(itemLp);
            ((WayHolder) viewHolder).itemOnlineGoalImg.setImageResource(Utils.getDefaultItemImg(dreamBean));

            // Both branches set visibility because holders are reused; without the GONE branch, a
            // row with no image could show a view left visible by an earlier row.
            if (!TextUtils.isEmpty(dreamBean.getImgPath())) {

                ((WayHolder) viewHolder).itemOnlineGoalImg.setVisibility(View.VISIBLE);
                String uri = "";
                if (dreamBean.getImgPath().contains("://")) {
                    uri = dreamBean.getImgPath();
                } else {
                    uri = "file://" + dreamBean.getImgPath();
                }
                ImageLoader.getInstance().displayImage(uri, ((WayHolder) viewHolder).itemOnlineGoalImg, options);
            } else {
                ((WayHolder) viewHolder).itemOnlineGoalImg.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(dreamBean.getNickName())) {
                ((WayHolder) viewHolder).itemOnlineGoalUname.setText(R.string.string_nickname_default);
            } else {
                ((WayHolder) viewHolder).itemOnlineGoalUname.setText(dreamBean.getNickName());
            }

            // Only a positive budget is shown, formatted by Utils.formateDouble; zero or a
            // negative value hides the field.
            if (dreamBean.getBudget() > 0) {
                ((WayHolder) viewHolder).itemOnlineGoalCountDay.setVisibility(View.VISIBLE);
                ((WayHolder) viewHolder).itemOnlineGoalCountDay.setText(Utils.formateDouble(dreamBean.getBudget()));
            } else {
                ((WayHolder) viewHolder).itemOnlineGoalCountDay.setVisibility(View.GONE);
            }


            if (TextUtils.isEmpty(dreamBean.getName())) {
                ((WayHolder) viewHolder).itemOnlineGoalName.setText("");
            } else {
                ((WayHolder) viewHolder).itemOnlineGoalName.setText(dreamBean.getName());
            }

            if (TextUtils.isEmpty(dreamBean.getDes())) {
                ((WayHolder) viewHolder).itemOnlineGoalDes.setText(R.string.string_dream_notes_hint);
            } else {
                ((WayHolder) viewHolder).itemOnlineGoalDes.setText(dreamBean.getDes());
            }

            if (dreamBean.isIs_favour()) {
                ((WayHolder) viewHolder).itemOnlineGoalLike.setImageResource(R.drawable.wishlist_heart_selected);
            } else {
                ((WayHolder) viewHolder).itemOnlineGoalLike.setImageResource(R.drawable.wishlist_heart_unselected);
            }

            ((WayHolder) viewHolder).itemOnlineGoalTime.setText(Utils.getDay(dreamBean.getInsertTime()));

            // 先显示默认图像, 如果有设置头像, 则显示
            ((WayHolder) viewHolder).itemOnlineGoalAvatar.setImageResource(R.drawable.icon);
            // In this branch the icon set just above stays until the loader draws the avatar; with
            // no avatar, the icon is replaced by the smiling face at once.
            if (!TextUtils.isEmpty(dreamBean.getAvatar())) {
                ImageLoader.getInstance().displayImage(dreamBean.getAvatar(), ((WayHolder) viewHolder).itemOnlineGoalAvatar, avatarOptions);
            }else {
                ((WayHolder) viewHolder).itemOnlineGoalAvatar.setImageResource(R.drawable.smiling_face);
            }

            ((WayHolder) viewHolder).itemOnlineGoalLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are set on every bind and replace the previous one, so the closure
                    // always holds the bean of the row currently shown.
                    postLike(dreamBean.getGid(), ((WayHolder) viewHolder).itemOnlineGoalLike, dreamBean);
                }
            });

            ((WayHolder) viewHolder).lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen and passes the whole bean under the extra key goal.
                    Intent intent = new Intent(mContext, ActivityGoalDetail.class);
                    intent.putExtra("goal", dreamBean);
                    mContext.startActivity(intent);
                }
            });
        }

        // Footer visibility follows loadMore each time the last slot is bound.
        if (viewHolder instanceof FooterHolder) {
            // 判断是显示还是隐藏
            if (loadMore) {
                ((FooterHolder) viewHolder).footLayout.setVisibility(View.VISIBLE);
            } else {
                ((FooterHolder) viewHolder).footLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empties and then drops the list, so getItemCount returns 0 and the footer disappears too;
     * the next setDreamBeanList stores a fresh list instead of appending. clear() acts on the list
     * object first passed in, so a caller still holding it sees it emptied. With no list set this
     * does nothing.
     */
    public void resetData() {

        if (dreamBeanList != null) {
            dreamBeanList.clear();
            dreamBeanList = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is the footer: with 3 beans getItemCount is 4, so position 3 gives
        // TYPE_FOOTER and positions 0 to 2 give TYPE_ITEM.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == TYPE_ITEM) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches the view itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_way_list, viewGroup, false);
            viewHolder = new WayHolder(view);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_listview_footer, viewGroup, false);
            viewHolder = new FooterHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Whenever a list is set there is one extra slot for the footer, so even an empty list
        // gives a footer-only count of 1; with no list there is no footer either.
        return dreamBeanList == null ? 0 : dreamBeanList.size() + 1;
    }

    /**
     * Holds the card views; ButterKnife.inject in the constructor fills the annotated fields from
     * the item layout, so onBindViewHolder can use them directly.
     */
    class WayHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_online_goal_lay)
        LinearLayout lay;

        @InjectView(R.id.item_online_goal_img)
        ImageView itemOnlineGoalImg;

        @InjectView(R.id.item_online_goal_avatar)
        CircleImageView itemOnlineGoalAvatar;

        @InjectView(R.id.item_online_goal_uname)
        TextView itemOnlineGoalUname;

        @InjectView(R.id.item_online_goal_count_day)
        TextView itemOnlineGoalCountDay;

        @InjectView(R.id.item_online_goal_name)
        TextView itemOnlineGoalName;

        @InjectView(R.id.item_online_goal_des)
        TextView itemOnlineGoalDes;

        @InjectView(R.id.item_online_goal_like)
        ImageView itemOnlineGoalLike;

        @InjectView(R.id.item_online_goal_time)
        TextView itemOnlineGoalTime;


        public WayHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holds only the footer container whose visibility onBindViewHolder switches.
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
     * Without a session id the user is only told to log in, and nothing is sent. Otherwise gid is
     * posted as a string parameter along with the session id, and the reply's status decides the
     * outcome: an empty status does nothing, error shows the server's message, and any other value
     * marks the bean as favoured.
     */
    private void postLike(int gid, final ImageView imageView, final DreamBean dreamBean) {

        if (TextUtils.isEmpty(UserAccountConfig.getSessionId(mContext))) {
            Toast.makeText(mContext, R.string.string_login_first, Toast.LENGTH_SHORT).show();
        } else {
            String url = "https://www.wishserver.example/xyw/index.php?a=goal&m=favour_it";
            Map<String, String> par = new HashMap<>();
            par.put("gid", String.valueOf(gid));
            dreamRestClient.post(UserAccountConfig.getSessionId(mContext), url, par, new DreamRestClient.OnDreamRestClientCallBack() {
                @Override
                public void onSuccess(JSONObject data) {
                    String status = ParserUtil.getStatus(data);
                    LogUtil.e(data.toString());
                    if (!TextUtils.isEmpty(status)){
                        if (status.equals("error")){
                            String message = ParserUtil.getErroMessage(data);
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }else {
                            // 修改点赞的梦想的is_favour值(列表可能已重置)，并按数据重绘各行
                            dreamBean.setIs_favour(true);
                            // notifyDataSetChanged rebinds the visible rows from their beans, and
                            // the heart on the tapped view is also set directly.
                            notifyDataSetChanged();
                            imageView.setImageResource(R.drawable.wishlist_heart_selected);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failed request only shows a retry toast, which reads that the like failed
                    // and asks the user to try again; the heart stays as it was.
                    Toast.makeText(mContext, "点赞失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }
}
