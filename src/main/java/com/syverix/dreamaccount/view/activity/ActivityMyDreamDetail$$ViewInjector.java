/*
 * Binds the detail screen's layout views to the fields of an ActivityMyDreamDetail and wires three
 * clickable views to its goWishFlower and goComment methods. inject walks a fixed list of ids: for
 * each one it finds the view in source through the finder, casts it to the field's type and stores
 * it on the target, adding a debouncing click listener where a method is bound. reset is the
 * counterpart that sets every field inject assigned back to null. The layout must already be set
 * on source before inject runs, otherwise the first required lookup fails.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

/**
 * The type bound lets the same injector fill any subclass of the activity, since it only touches
 * fields declared there.
 */
public class ActivityMyDreamDetail$$ViewInjector<T extends ActivityMyDreamDetail> implements ButterKnife.Injector<T> {
  /**
   * source is where the views are searched and target is what receives them; the quoted
   * description strings are used only in the error raised when a lookup or cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent, so once
    // inject returns every bound field is non-null. castView fails if the view's class does not
    // fit the field, for example if toolbar_actionbar were not a Toolbar.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.item_online_goal_time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.item_online_goal_time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.item_online_goal_left_time, "field 'leftTime'");
    target.leftTime = finder.castView(view, R.id.item_online_goal_left_time, "field 'leftTime'");
    view = finder.findRequiredView(source, R.id.item_my_goal_time_lay, "field 'timeLay'");
    target.timeLay = finder.castView(view, R.id.item_my_goal_time_lay, "field 'timeLay'");
    // The image, name and description fields are bound from ids shared with item layouts, so the
    // detail layout must contain views with exactly these ids.
    view = finder.findRequiredView(source, R.id.item_online_goal_img, "field 'goalImg'");
    target.goalImg = finder.castView(view, R.id.item_online_goal_img, "field 'goalImg'");
    view = finder.findRequiredView(source, R.id.item_online_goal_name, "field 'goalName'");
    target.goalName = finder.castView(view, R.id.item_online_goal_name, "field 'goalName'");
    view = finder.findRequiredView(source, R.id.item_online_goal_des, "field 'desTxt'");
    target.desTxt = finder.castView(view, R.id.item_online_goal_des, "field 'desTxt'");
    view = finder.findRequiredView(source, R.id.item_my_goal_budge, "field 'budgetTxt'");
    target.budgetTxt = finder.castView(view, R.id.item_my_goal_budge, "field 'budgetTxt'");
    view = finder.findRequiredView(source, R.id.item_online_goal_lay, "field 'itemOnlineGoalLay'");
    target.itemOnlineGoalLay = finder.castView(view, R.id.item_online_goal_lay, "field 'itemOnlineGoalLay'");
    view = finder.findRequiredView(source, R.id.activity_mygoal_detail_wish_txt, "field 'activityMygoalDetailWishTxt'");
    target.activityMygoalDetailWishTxt = finder.castView(view, R.id.activity_mygoal_detail_wish_txt, "field 'activityMygoalDetailWishTxt'");
    // The description names both a field and a method because this view is stored and also made
    // clickable; the listener below is set on the same view object that was just cast.
    view = finder.findRequiredView(source, R.id.activity_mygoal_detail_wish_flower, "field 'activityMygoalDetailWishFlower' and method 'goWishFlower'");
    target.activityMygoalDetailWishFlower = finder.castView(view, R.id.activity_mygoal_detail_wish_flower, "field 'activityMygoalDetailWishFlower'");
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so a double tap leads to a single goWishFlower call, which opens either the wish
    // screen or the login screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.goWishFlower();
        }
      });
    // The activity later hides this progress block and the budget text when the dream has no
    // budget above zero.
    view = finder.findRequiredView(source, R.id.item_my_goal_progress_lay, "field 'progressLay'");
    target.progressLay = finder.castView(view, R.id.item_my_goal_progress_lay, "field 'progressLay'");
    view = finder.findRequiredView(source, R.id.item_my_goal_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.item_my_goal_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.activity_goal_detail_wish_way_more, "field 'activityGoalDetailWishWayMore'");
    target.activityGoalDetailWishWayMore = finder.castView(view, R.id.activity_goal_detail_wish_way_more, "field 'activityGoalDetailWishWayMore'");
    view = finder.findRequiredView(source, R.id.view_goal_detail_header_fav_users_flowlayout, "field 'viewGoalDetailHeaderFavUsersFlowlayout'");
    target.viewGoalDetailHeaderFavUsersFlowlayout = finder.castView(view, R.id.view_goal_detail_header_fav_users_flowlayout, "field 'viewGoalDetailHeaderFavUsersFlowlayout'");
    view = finder.findRequiredView(source, R.id.activity_goal_detail_header_fav_users_more, "field 'activityGoalDetailHeaderFavUsersMore'");
    target.activityGoalDetailHeaderFavUsersMore = finder.castView(view, R.id.activity_goal_detail_header_fav_users_more, "field 'activityGoalDetailHeaderFavUsersMore'");
    view = finder.findRequiredView(source, R.id.view_goal_detail_header_fav_users_lay, "field 'viewGoalDetailHeaderFavUsersLay'");
    target.viewGoalDetailHeaderFavUsersLay = finder.castView(view, R.id.view_goal_detail_header_fav_users_lay, "field 'viewGoalDetailHeaderFavUsersLay'");
    view = finder.findRequiredView(source, R.id.activity_goal_detail_comment_count, "field 'activityGoalDetailCommentCount'");
    target.activityGoalDetailCommentCount = finder.castView(view, R.id.activity_goal_detail_comment_count, "field 'activityGoalDetailCommentCount'");
    view = finder.findRequiredView(source, R.id.activity_goal_detail_comment_avatar, "field 'activityGoalDetailCommentAvatar'");
    target.activityGoalDetailCommentAvatar = finder.castView(view, R.id.activity_goal_detail_comment_avatar, "field 'activityGoalDetailCommentAvatar'");
    view = finder.findRequiredView(source, R.id.activity_goal_detail_comment_uname, "field 'activityGoalDetailCommentUname'");
    target.activityGoalDetailCommentUname = finder.castView(view, R.id.activity_goal_detail_comment_uname, "field 'activityGoalDetailCommentUname'");
    view = finder.findRequiredView(source, R.id.activity_goal_detail_comment_time, "field 'activityGoalDetailCommentTime'");
    target.activityGoalDetailCommentTime = finder.castView(view, R.id.activity_goal_detail_comment_time, "field 'activityGoalDetailCommentTime'");
    view = finder.findRequiredView(source, R.id.activity_goal_detail_comment_content, "field 'activityGoalDetailCommentContent'");
    target.activityGoalDetailCommentContent = finder.castView(view, R.id.activity_goal_detail_comment_content, "field 'activityGoalDetailCommentContent'");
    // This text and the header layout bound below both call goComment, so tapping either one opens
    // the same comment list.
    view = finder.findRequiredView(source, R.id.activity_goal_detail_comment_more, "field 'activityGoalDetailCommentMore' and method 'goComment'");
    target.activityGoalDetailCommentMore = finder.castView(view, R.id.activity_goal_detail_comment_more, "field 'activityGoalDetailCommentMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.goComment();
        }
      });
    // Binding the whole header layout to goComment makes the entire comment block tappable, not
    // only the text that offers more comments.
    view = finder.findRequiredView(source, R.id.view_goal_detail_header_comment_lay, "field 'viewGoalDetailHeaderCommentLay' and method 'goComment'");
    target.viewGoalDetailHeaderCommentLay = finder.castView(view, R.id.view_goal_detail_header_comment_lay, "field 'viewGoalDetailHeaderCommentLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.goComment();
        }
      });
    // The two dividers are shown or hidden by the activity together with the favourite-users
    // section and the comment section.
    view = finder.findRequiredView(source, R.id.view_goal_detail_header_fav_users_divider, "field 'favDivider'");
    target.favDivider = finder.castView(view, R.id.view_goal_detail_header_fav_users_divider, "field 'favDivider'");
    view = finder.findRequiredView(source, R.id.view_goal_detail_header_comment_divider, "field 'commentDivider'");
    target.commentDivider = finder.castView(view, R.id.view_goal_detail_header_comment_divider, "field 'commentDivider'");
    // This is the last binding; the activity reads these fields only after inject has returned, so
    // the order of the lookups does not matter to it.
    view = finder.findRequiredView(source, R.id.item_my_goal_record, "field 'statusTxt'");
    target.statusTxt = finder.castView(view, R.id.item_my_goal_record, "field 'statusTxt'");
  }

  /**
   * Sets to null the same 27 fields that inject assigned, so the target no longer references those
   * views and any field read after reset yields null.
   */
  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.timeText = null;
    target.leftTime = null;
    target.timeLay = null;
    target.goalImg = null;
    target.goalName = null;
    target.desTxt = null;
    target.budgetTxt = null;
    target.itemOnlineGoalLay = null;
    target.activityMygoalDetailWishTxt = null;
    target.activityMygoalDetailWishFlower = null;
    target.progressLay = null;
    target.progress = null;
    target.activityGoalDetailWishWayMore = null;
    target.viewGoalDetailHeaderFavUsersFlowlayout = null;
    target.activityGoalDetailHeaderFavUsersMore = null;
    target.viewGoalDetailHeaderFavUsersLay = null;
    target.activityGoalDetailCommentCount = null;
    target.activityGoalDetailCommentAvatar = null;
    target.activityGoalDetailCommentUname = null;
    target.activityGoalDetailCommentTime = null;
    target.activityGoalDetailCommentContent = null;
    target.activityGoalDetailCommentMore = null;
    target.viewGoalDetailHeaderCommentLay = null;
    target.favDivider = null;
    target.commentDivider = null;
    target.statusTxt = null;
  }
}
