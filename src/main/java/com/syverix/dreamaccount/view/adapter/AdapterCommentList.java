/*
 * Feeds a ListView with comments that arrive page by page: setCommentBeanList appends a page,
 * resetCommentBeanList empties the list, and getView binds one comment per row. Tapping an avatar
 * opens that commenter's wishes, using a UserBean built from the comment.
 */
package com.syverix.dreamaccount.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.CommentBean;
import com.syverix.dreamaccount.bean.UserBean;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.activity.ActivityUserWishes;
import com.syverix.dreamaccount.view.common.AbsAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论列表
 */
public class AdapterCommentList extends AbsAdapter {
    private List<CommentBean> commentBeanList;
    private DisplayImageOptions avatarOptions;

    public AdapterCommentList(Context mContext, DisplayImageOptions options, DisplayImageOptions avatarOptions) {
        super(mContext);
        this.avatarOptions = avatarOptions;
    }

    /**
     * 追加一页评论
     */
    public void setCommentBeanList(List<CommentBean> commentBeanList) {
        if (this.commentBeanList == null) {
            // The first page's list is kept by reference, so later pages are added into the
            // caller's list object.
            this.commentBeanList = commentBeanList;
        } else if (commentBeanList != null) {
            this.commentBeanList.addAll(commentBeanList);
        }
        notifyDataSetChanged();
    }

    public void resetCommentBeanList() {
        // Null makes getCount return 0, and the next setCommentBeanList starts a new list.
        commentBeanList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentBeanList == null ? 0 : commentBeanList.size();
    }

    @Override
    public CommentBean getItem(int position) {
        return commentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and then reused, so every field and the click listener are
            // set again on each bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
        }
        final CommentBean commentBean = getItem(position);
        // create_time is in seconds. The L suffix makes its product with 1000 a long, so
        // 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
        ImageView avatar = (ImageView) convertView.findViewById(R.id.item_comment_avatar);
        ImageLoader.getInstance().displayImage("https://www.wishboard.example/xyw/" + commentBean.getAvatar(), avatar, avatarOptions);
        ((TextView) convertView.findViewById(R.id.item_comment_uname)).setText(commentBean.getNickname());
        ((TextView) convertView.findViewById(R.id.item_comment_time)).setText(Utils.getDay(commentBean.getCreate_time() * 1000L));
        ((TextView) convertView.findViewById(R.id.item_comment_content)).setText(commentBean.getContent());
        // The listener is replaced on each bind, so a reused row opens the comment it now shows,
        // captured as the final commentBean.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean userBean = new UserBean();
                userBean.setUid(commentBean.getUid());
                userBean.setNickName(commentBean.getNickname());
                userBean.setAvatarUrl("https://www.wishboard.example/xyw/" + commentBean.getAvatar());
                Bundle bundle = new Bundle();
                // The UserBean travels as a Serializable extra under "user" and carries the
                // prefixed avatar address rather than the bare stored value.
                bundle.putSerializable("user", userBean);
                launchActivity(ActivityUserWishes.class, bundle);
            }
        });
        return convertView;
    }
}
