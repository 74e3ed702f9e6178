/*
 * Supplies the rows of a list of online wishlist goals. Each row shows the goal picture at full
 * screen width in a 3:2 shape, plus the owner's nickname and avatar, the budget, the name, the
 * description and a like heart. Pages of data come in through setDreamBeans, which appends to the
 * held list, and resetData drops the list. getView reads that list through getItem and fills a
 * recycled row through its ViewHolder. Tapping a row opens the goal detail screen with the bean in
 * a Bundle. Tapping the heart runs postLike, which needs a stored session id, posts the goal id,
 * and on success marks the bean liked and refreshes the list.
 */
package com.syverix.dreamaccount.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.syverix.dreamaccount.view.activity.ActivityLogin;
import com.syverix.dreamaccount.view.common.AbsAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络梦想清单
 */
public class AdapterOnLineGoalList extends AbsAdapter {
    /**
     * This is null until the first setDreamBeans call and again after resetData. getCount and
     * getItem treat null as an empty list.
     */
    private List<DreamBean> dreamBeans;
    private DisplayImageOptions options;
    private DisplayImageOptions avatarOptions;
    private int itemWidth;
    private int itemHeight;
    /**
     * One LayoutParams instance is shared by the goal image of every row, so every picture gets
     * the same computed size.
     */
    private RelativeLayout.LayoutParams itemLp;
    private DreamRestClient dreamRestClient;
    public AdapterOnLineGoalList(Context mContext, DisplayImageOptions options, DisplayImageOptions avatarOptions) {
        super(mContext);
        this.options = options;
        this.avatarOptions = avatarOptions;
        // The context is cast to Activity to read the screen width, so a non-Activity context
        // throws ClassCastException here.
        itemWidth = Utils.getScreenWidth((Activity) mContext);
        // Integer math keeps a 3:2 shape. For example, a width of 1080 pixels gives a height of
        // 1080*2/3 = 720 pixels.
        itemHeight = itemWidth*2/3;
        itemLp = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
        dreamRestClient = new DreamRestClient();
    }
    /**
     * The first call keeps the passed list object itself. Later calls add into that same object,
     * so the caller's first list grows with each later page and must be modifiable. A null
     * argument on a later call throws in addAll.
     */
    public void setDreamBeans(List<DreamBean> dreamBeans) {
        if(this.dreamBeans==null){
            this.dreamBeans = dreamBeans;
        }else{
            this.dreamBeans.addAll(dreamBeans);
        }

        notifyDataSetChanged();
    }
    /**
     * Clears the held list in place before dropping it, so the list the caller first passed in
     * becomes empty too. The next setDreamBeans call then starts over with its own argument. When
     * nothing is held, no refresh is fired.
     */
    public void resetData(){
        if(dreamBeans!=null){
            dreamBeans.clear();
            dreamBeans = null;
            notifyDataSetChanged();
        }

    }
    @Override
    public int getCount() {
        return dreamBeans == null ? 0 : dreamBeans.size();
    }

    @Override
    public DreamBean getItem(int position) {
        // Returns null only when no list is held. Otherwise a position out of range throws.
        return dreamBeans == null ? null : dreamBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {

            // The row is inflated with no parent, so the root's layout parameters from the XML are
            // not applied. The holder is kept as the tag so a reused row skips the lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_online_goal_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DreamBean dreamBean = getItem(position);
        if (dreamBean != null) {
            // The size and the bean's default picture are set before any load starts. This way a
            // recycled row never keeps the previous goal's image while the new one loads.
            viewHolder.goalImg.setLayoutParams(itemLp);
            viewHolder.goalImg.setImageResource(Utils.getDefaultItemImg(dreamBean));
            if (!TextUtils.isEmpty(dreamBean.getImgPath())){
                String path;
                if(dreamBean.getImgPath().contains("://")){
                    path=dreamBean.getImgPath();
                }else {
                    path= "file://" + dreamBean.getImgPath();
                }

                ImageLoader.getInstance().displayImage(path, viewHolder.goalImg, options);
            }
            if(TextUtils.isEmpty(dreamBean.getNickName())){
                viewHolder.nameTxt.setText(R.string.string_nickname_default);
            }else{
                viewHolder.nameTxt.setText(dreamBean.getNickName());
            }

            viewHolder.budgetText.setText(Utils.formateDouble(dreamBean.getBudget()));
            if(TextUtils.isEmpty(dreamBean.getName())){
                viewHolder.goalName.setText("");
            }else{
                viewHolder.goalName.setText(dreamBean.getName());
            }

            if(TextUtils.isEmpty(dreamBean.getDes())){
                viewHolder.desTxt.setText(R.string.string_dream_notes_hint);
            }else{
                viewHolder.desTxt.setText(dreamBean.getDes());
            }
            // Both branches set the heart explicitly, because a reused row may still show the last
            // goal's state.
            if(dreamBean.isIs_favour()){
                viewHolder.likeBtn.setImageResource(R.drawable.wishlist_heart_selected);
            }else{
                viewHolder.likeBtn.setImageResource(R.drawable.wishlist_heart_unselected);
            }

            // The icon covers the wait while an avatar URL loads. With no avatar, the smiling face
            // replaces it at once.
            viewHolder.avatarImg.setImageResource(R.drawable.icon);
            if(!TextUtils.isEmpty(dreamBean.getAvatar())){
                ImageLoader.getInstance().displayImage(dreamBean.getAvatar(), viewHolder.avatarImg, avatarOptions);
            }else {
                viewHolder.avatarImg.setImageResource(R.drawable.smiling_face);
            }
            // Both listeners are set again on every bind, so each one acts on the bean now shown
            // in this row and not on an earlier one.
            final ViewHolder holder = viewHolder;
            viewHolder.likeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postLike(dreamBean.getGid(), holder.likeBtn, dreamBean);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goal", dreamBean);
                    launchActivity(ActivityGoalDetail.class, bundle);
                }
            });

        }
        return convertView;
    }

    private void postLike(int gid, final ImageView imageView, final DreamBean dreamBean) {
        // Without a session id, no request is made: the user sees a prompt and is sent to the
        // login screen.
        if(TextUtils.isEmpty(UserAccountConfig.getSessionId(mContext))){
            Toast.makeText(mContext,R.string.string_login_first, Toast.LENGTH_SHORT).show();
            launchActivity(ActivityLogin.class);
        }else{
            String url = "https://www.wishlist-server.example/xyw/index.php?a=goal&m=favour_it";
            Map<String,String> par = new HashMap<String, String>();
            par.put("gid",String.valueOf(gid));
            // The session id goes with the request, and the only parameter is the goal id as a
            // string.
            dreamRestClient.post(UserAccountConfig.getSessionId(mContext), url, par, new DreamRestClient.OnDreamRestClientCallBack() {
                @Override
                public void onSuccess(JSONObject data) {
                    String status = ParserUtil.getStatus(data);
                    LogUtil.e(data.toString());
                    // An empty status does nothing at all: there is no toast and the heart does
                    // not change.
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("error")) {
                            String message = ParserUtil.getErroMessage(data);
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        } else {
                            // 改点赞的梦想本身(列表可能已重置)；行若已复用给别的梦想，重绘时按数据改回
                            dreamBean.setFavour(dreamBean.getFavour()+1);
                            dreamBean.setIs_favour(true);
                            imageView.setImageResource(R.drawable.wishlist_heart_selected);
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A transport failure only shows a retry message, and the bean and the heart
                    // stay as they were.
                    Toast.makeText(mContext, "点赞失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Its fields are filled in the constructor by ButterKnife.inject, which goes through the
     * matching injector. The holder lives as the row's tag.
     */
    class ViewHolder {
        @InjectView(R.id.item_online_goal_img)
        ImageView goalImg;
        @InjectView(R.id.item_online_goal_count_day)
        TextView budgetText;
        @InjectView(R.id.item_online_goal_name)
        TextView goalName;
        @InjectView(R.id.item_online_goal_des)
        TextView desTxt;
        @InjectView(R.id.item_online_goal_uname)
        TextView nameTxt;
        @InjectView(R.id.item_online_goal_avatar)
        ImageView avatarImg;
        @InjectView(R.id.item_online_goal_like)
        ImageView likeBtn;
        public ViewHolder(View view){
            ButterKnife.inject(this, view);

        }

    }
}
