/*
 * Wires every card field of the item holder to its view under the source. For each id,
 * findRequiredView looks the view up and fails with the field's name when it is absent, then
 * castView casts it to the field's declared type. reset nulls the same eleven fields so the holder
 * no longer refers to those views.
 */
package com.syverix.dreamaccount.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syverix.dreamaccount.R;

public class AdapterMe$WayHolder$$ViewInjector<T extends AdapterMe.WayHolder> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in this fixed order, so a missing id stops injection at that point and the later
   * fields stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_online_goal_lay, "field 'lay'");
    target.lay = finder.castView(view, R.id.item_online_goal_lay, "field 'lay'");
    view = finder.findRequiredView(source, R.id.item_online_goal_img, "field 'itemOnlineGoalImg'");
    target.itemOnlineGoalImg = finder.castView(view, R.id.item_online_goal_img, "field 'itemOnlineGoalImg'");
    view = finder.findRequiredView(source, R.id.item_my_goal_budge, "field 'itemMyGoalBudge'");
    target.itemMyGoalBudge = finder.castView(view, R.id.item_my_goal_budge, "field 'itemMyGoalBudge'");
    view = finder.findRequiredView(source, R.id.item_online_goal_name, "field 'itemOnlineGoalName'");
    target.itemOnlineGoalName = finder.castView(view, R.id.item_online_goal_name, "field 'itemOnlineGoalName'");
    view = finder.findRequiredView(source, R.id.item_online_goal_des, "field 'itemOnlineGoalDes'");
    target.itemOnlineGoalDes = finder.castView(view, R.id.item_online_goal_des, "field 'itemOnlineGoalDes'");
    view = finder.findRequiredView(source, R.id.item_online_goal_time, "field 'itemOnlineGoalTime'");
    target.itemOnlineGoalTime = finder.castView(view, R.id.item_online_goal_time, "field 'itemOnlineGoalTime'");
    view = finder.findRequiredView(source, R.id.item_online_goal_left_time, "field 'leftTime'");
    target.leftTime = finder.castView(view, R.id.item_online_goal_left_time, "field 'leftTime'");
    view = finder.findRequiredView(source, R.id.item_my_goal_time_lay, "field 'timeLay'");
    target.timeLay = finder.castView(view, R.id.item_my_goal_time_lay, "field 'timeLay'");
    view = finder.findRequiredView(source, R.id.item_my_goal_progress_lay, "field 'progressLay'");
    target.progressLay = finder.castView(view, R.id.item_my_goal_progress_lay, "field 'progressLay'");
    // progress is cast to TextView and recordTxt to RoundedLetterView, matching the types declared
    // in the holder.
    view = finder.findRequiredView(source, R.id.item_my_goal_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.item_my_goal_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.item_my_goal_record, "field 'recordTxt'");
    target.recordTxt = finder.castView(view, R.id.item_my_goal_record, "field 'recordTxt'");
  }

  /**
   * This must cover every field that inject sets, so each binding added above needs a matching
   * null here.
   */
  @Override public void reset(T target) {
    target.lay = null;
    target.itemOnlineGoalImg = null;
    target.itemMyGoalBudge = null;
    target.itemOnlineGoalName = null;
    target.itemOnlineGoalDes = null;
    target.itemOnlineGoalTime = null;
    target.leftTime = null;
    target.timeLay = null;
    target.progressLay = null;
    target.progress = null;
    target.recordTxt = null;
  }
}
