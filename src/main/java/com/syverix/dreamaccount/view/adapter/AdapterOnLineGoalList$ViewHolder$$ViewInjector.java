/*
 * Attaches each of the seven view fields of the online goal row holder to its child view in a row,
 * and clears them again. inject looks up every id in turn and casts the found view to the field's
 * type. reset sets the same fields back to null.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class AdapterOnLineGoalList$ViewHolder$$ViewInjector<T extends com.syverix.dreamaccount.view.adapter.AdapterOnLineGoalList.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every id is looked up as a required view, so a row layout missing any of these seven ids fails
   * here and no field is left null. The quoted text only names the field in that failure's
   * message. castView then gives the view the target field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_online_goal_uname, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.item_online_goal_uname, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.item_online_goal_des, "field 'desTxt'");
    target.desTxt = finder.castView(view, R.id.item_online_goal_des, "field 'desTxt'");
    view = finder.findRequiredView(source, R.id.item_online_goal_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.item_online_goal_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.item_online_goal_name, "field 'goalName'");
    target.goalName = finder.castView(view, R.id.item_online_goal_name, "field 'goalName'");
    view = finder.findRequiredView(source, R.id.item_online_goal_like, "field 'likeBtn'");
    target.likeBtn = finder.castView(view, R.id.item_online_goal_like, "field 'likeBtn'");
    view = finder.findRequiredView(source, R.id.item_online_goal_img, "field 'goalImg'");
    target.goalImg = finder.castView(view, R.id.item_online_goal_img, "field 'goalImg'");
    view = finder.findRequiredView(source, R.id.item_online_goal_count_day, "field 'budgetText'");
    target.budgetText = finder.castView(view, R.id.item_online_goal_count_day, "field 'budgetText'");
  }

  /**
   * Drops every reference that inject stored, field for field, so the holder no longer points at
   * the row's views.
   */
  @Override public void reset(T target) {
    target.nameTxt = null;
    target.desTxt = null;
    target.avatarImg = null;
    target.goalName = null;
    target.likeBtn = null;
    target.goalImg = null;
    target.budgetText = null;
  }
}
