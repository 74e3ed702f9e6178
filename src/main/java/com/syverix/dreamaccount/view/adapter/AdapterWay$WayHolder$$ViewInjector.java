/*
 * Fills the nine view fields of a WayHolder from its card layout and clears them again. inject
 * looks up each id under source through the finder and casts the found view to the field's
 * declared type. A layout lacking one of the ids, or holding a different view class under it,
 * fails at that lookup. reset nulls the same nine fields.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterWay$WayHolder$$ViewInjector<T extends AdapterWay.WayHolder> implements ButterKnife.Injector<T> {
    /**
     * Lookups run in field order. The quoted field name is passed only as the label the finder
     * uses to describe a failure.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_online_goal_lay, "field 'lay'");
        target.lay = finder.castView(view, R.id.item_online_goal_lay, "field 'lay'");
        view = finder.findRequiredView(source, R.id.item_online_goal_img, "field 'itemOnlineGoalImg'");
        target.itemOnlineGoalImg = finder.castView(view, R.id.item_online_goal_img, "field 'itemOnlineGoalImg'");
        view = finder.findRequiredView(source, R.id.item_online_goal_avatar, "field 'itemOnlineGoalAvatar'");
        // castView takes its type from the target field, so itemOnlineGoalAvatar receives a
        // CircleImageView and the text fields receive TextViews with no explicit cast here.
        target.itemOnlineGoalAvatar = finder.castView(view, R.id.item_online_goal_avatar, "field 'itemOnlineGoalAvatar'");
        view = finder.findRequiredView(source, R.id.item_online_goal_uname, "field 'itemOnlineGoalUname'");
        target.itemOnlineGoalUname = finder.castView(view, R.id.item_online_goal_uname, "field 'itemOnlineGoalUname'");
        view = finder.findRequiredView(source, R.id.item_online_goal_count_day, "field 'itemOnlineGoalCountDay'");
        target.itemOnlineGoalCountDay = finder.castView(view, R.id.item_online_goal_count_day, "field 'itemOnlineGoalCountDay'");
        view = finder.findRequiredView(source, R.id.item_online_goal_name, "field 'itemOnlineGoalName'");
        target.itemOnlineGoalName = finder.castView(view, R.id.item_online_goal_name, "field 'itemOnlineGoalName'");
        view = finder.findRequiredView(source, R.id.item_online_goal_des, "field 'itemOnlineGoalDes'");
        target.itemOnlineGoalDes = finder.castView(view, R.id.item_online_goal_des, "field 'itemOnlineGoalDes'");
        view = finder.findRequiredView(source, R.id.item_online_goal_like, "field 'itemOnlineGoalLike'");
        target.itemOnlineGoalLike = finder.castView(view, R.id.item_online_goal_like, "field 'itemOnlineGoalLike'");
        view = finder.findRequiredView(source, R.id.item_online_goal_time, "field 'itemOnlineGoalTime'");
        target.itemOnlineGoalTime = finder.castView(view, R.id.item_online_goal_time, "field 'itemOnlineGoalTime'");
    }

    /**
     * Setting each field to null drops the holder's references to its views; the holder has to be
     * injected again before onBindViewHolder can touch them.
     */
    @Override public void reset(T target) {
        target.lay = null;
        target.itemOnlineGoalImg = null;
        target.itemOnlineGoalAvatar = null;
        target.itemOnlineGoalUname = null;
        target.itemOnlineGoalCountDay = null;
        target.itemOnlineGoalName = null;
        target.itemOnlineGoalDes = null;
        target.itemOnlineGoalLike = null;
        target.itemOnlineGoalTime = null;
    }
}
