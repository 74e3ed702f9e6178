/*
 * Binds the views of the user-info screen to the activity's fields and routes their events to its
 * handler methods. inject looks up each view by resource id, casts it into the matching target
 * field, and adds a listener that calls back into the target for the avatar, both gender buttons
 * and the commit button. reset sets the five view fields back to null but leaves the listeners
 * attached.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

public class ActivityModifyUserInfo$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityModifyUserInfo> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops injection with an error carrying the
   * quoted description. The listeners capture target, which is why it is final.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_modify_avatar, "field 'activityModifyAvatar' and method 'changeavatar'");
    target.activityModifyAvatar = finder.castView(view, R.id.activity_modify_avatar, "field 'activityModifyAvatar'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the picker
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeavatar();
        }
      });
    // The view is cast to CompoundButton for the listener, and the checked flag p1 is ignored, so
    // selectMale runs both when the button is checked and when it is unchecked.
    view = finder.findRequiredView(source, R.id.activity_gender_male, "field 'activityGenderMale' and method 'selectMale'");
    target.activityGenderMale = finder.castView(view, R.id.activity_gender_male, "field 'activityGenderMale'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.selectMale();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_gender_female, "field 'activityGenderFemale' and method 'selectFemale'");
    target.activityGenderFemale = finder.castView(view, R.id.activity_gender_female, "field 'activityGenderFemale'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.selectFemale();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_modify_username_input, "field 'activityModifyUsernameInput'");
    target.activityModifyUsernameInput = finder.castView(view, R.id.activity_modify_username_input, "field 'activityModifyUsernameInput'");
    // The commit button is bound only to a method, so it gets a listener but no field, and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_commit, "method 'commitInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commitInfo();
        }
      });
  }

  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activityModifyAvatar = null;
    target.activityGenderMale = null;
    target.activityGenderFemale = null;
    target.activityModifyUsernameInput = null;
  }
}
