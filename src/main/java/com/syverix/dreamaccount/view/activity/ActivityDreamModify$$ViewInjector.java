/*
 * Binds the views of the dream-editing screen to the fields of an ActivityDreamModify and connects
 * its click and checked-change listeners to the activity's handler methods, as a ButterKnife
 * Injector. inject looks up each view in source by resource id, casts it to the field's type and
 * stores it on the target. For the interactive views it also attaches a listener that calls a
 * method on the target. reset clears the same fields back to null. Every lookup is required, so a
 * layout missing any of these ids fails inside inject instead of leaving a null field.
 */
package com.syverix.dreamaccount.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

/**
 * The generic T lets this injector serve ActivityDreamModify or any subclass. The fields it writes
 * have no access modifier in the activity, so this class must sit in the same package to assign
 * them.
 */
public class ActivityDreamModify$$ViewInjector<T extends ActivityDreamModify> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches. ActivityDreamModify.onCreate calls
   * ButterKnife.inject(this), so the activity is both target and source. The String arguments only
   * name the field or method in the error raised when a view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After castView it still refers to the same widget, so
    // the listeners below are attached to the view that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_img, "field 'dreamImg' and method 'selectImage'");
    target.dreamImg = finder.castView(view, R.id.activity_new_dream_img, "field 'dreamImg'");
    // DebouncingOnClickListener suppresses rapid repeat clicks across debounced views. A quick
    // double tap on the image therefore reaches selectImage once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.selectImage();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_dream_set_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.activity_dream_set_time, "field 'timeTxt'");
    // The click target is the whole layout row, not the time TextView found just above. A tap
    // anywhere in the row reaches setTime.
    view = finder.findRequiredView(source, R.id.activity_dream_set_time_lay, "field 'activityDreamSetTimeLay' and method 'setTime'");
    target.activityDreamSetTimeLay = finder.castView(view, R.id.activity_dream_set_time_lay, "field 'activityDreamSetTimeLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.setTime();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_title, "field 'activityNewDreamSetTitle'");
    target.activityNewDreamSetTitle = finder.castView(view, R.id.activity_new_dream_set_title, "field 'activityNewDreamSetTitle'");
    // Same pattern as the time row: the title text is bound without a listener, and its
    // surrounding row forwards taps to setDreamName.
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_title_lay, "field 'activityNewDreamSetTitleLay' and method 'setDreamName'");
    target.activityNewDreamSetTitleLay = finder.castView(view, R.id.activity_new_dream_set_title_lay, "field 'activityNewDreamSetTitleLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.setDreamName();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_budge, "field 'activityNewDreamSetBudge'");
    target.activityNewDreamSetBudge = finder.castView(view, R.id.activity_new_dream_set_budge, "field 'activityNewDreamSetBudge'");
    // The budget row forwards to setBudge, and the description row below forwards to setSummary.
    // Both are rows around the text views bound just before them.
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_budge_lay, "field 'activityNewDreamSetBudgeLay' and method 'setBudge'");
    target.activityNewDreamSetBudgeLay = finder.castView(view, R.id.activity_new_dream_set_budge_lay, "field 'activityNewDreamSetBudgeLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.setBudge();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_description, "field 'activityNewDreamSetDescription'");
    target.activityNewDreamSetDescription = finder.castView(view, R.id.activity_new_dream_set_description, "field 'activityNewDreamSetDescription'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_description_lay, "field 'activityNewDreamSetDescriptionLay' and method 'setSummary'");
    target.activityNewDreamSetDescriptionLay = finder.castView(view, R.id.activity_new_dream_set_description_lay, "field 'activityNewDreamSetDescriptionLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.setSummary();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_dream_done_hint, "field 'activityNewDreamDoneHint'");
    target.activityNewDreamDoneHint = finder.castView(view, R.id.activity_new_dream_done_hint, "field 'activityNewDreamDoneHint'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_addinfo_lay, "field 'activityNewDreamAddinfoLay' and method 'goAddInfo'");
    target.activityNewDreamAddinfoLay = finder.castView(view, R.id.activity_new_dream_addinfo_lay, "field 'activityNewDreamAddinfoLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.goAddInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_dream_set_open_lay, "field 'activityDreamSetOpenLay'");
    target.activityDreamSetOpenLay = finder.castView(view, R.id.activity_dream_set_open_lay, "field 'activityDreamSetOpenLay'");
    // openBox gets a checked-change listener instead of a click listener. The cast to
    // CompoundButton holds because the field is a CheckBox. The listener fires on every change of
    // checked state, including changes made by setChecked in code, so setData's openBox.setChecked
    // also reaches changeOpen.
    view = finder.findRequiredView(source, R.id.activity_new_dream_open, "field 'openBox' and method 'changeOpen'");
    target.openBox = finder.castView(view, R.id.activity_new_dream_open, "field 'openBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
          target.changeOpen(checked);
        }
      });
    // The two buttons are both debounced, so one tap triggers complete or dreamComplete once.
    view = finder.findRequiredView(source, R.id.activity_dream_modify_ok_btn, "field 'modifyOkBtn' and method 'complete'");
    target.modifyOkBtn = finder.castView(view, R.id.activity_dream_modify_ok_btn, "field 'modifyOkBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.complete();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_dream_modify_complete_btn, "field 'completeBtn' and method 'dreamComplete'");
    target.completeBtn = finder.castView(view, R.id.activity_dream_modify_complete_btn, "field 'completeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.dreamComplete();
        }
      });
    // The remaining check boxes and hint texts are bound without any listener. They are only
    // stored on the target.
    view = finder.findRequiredView(source, R.id.activity_new_dream_time_check, "field 'activityNewDreamTimeCheck'");
    target.activityNewDreamTimeCheck = finder.castView(view, R.id.activity_new_dream_time_check, "field 'activityNewDreamTimeCheck'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_title_check, "field 'activityNewDreamTitleCheck'");
    target.activityNewDreamTitleCheck = finder.castView(view, R.id.activity_new_dream_title_check, "field 'activityNewDreamTitleCheck'");
    view = finder.findRequiredView(source, R.id.activity_dream_set_time_hint, "field 'activityDreamSetTimeHint'");
    target.activityDreamSetTimeHint = finder.castView(view, R.id.activity_dream_set_time_hint, "field 'activityDreamSetTimeHint'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_title_hint, "field 'activityNewDreamSetTitleHint'");
    target.activityNewDreamSetTitleHint = finder.castView(view, R.id.activity_new_dream_set_title_hint, "field 'activityNewDreamSetTitleHint'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_budge_hint, "field 'activityNewDreamSetBudgeHint'");
    target.activityNewDreamSetBudgeHint = finder.castView(view, R.id.activity_new_dream_set_budge_hint, "field 'activityNewDreamSetBudgeHint'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_description_hint, "field 'activityNewDreamSetDescriptionHint'");
    target.activityNewDreamSetDescriptionHint = finder.castView(view, R.id.activity_new_dream_set_description_hint, "field 'activityNewDreamSetDescriptionHint'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the activity drops its view references. The
   * listeners attached during inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.dreamImg = null;
    target.timeTxt = null;
    target.activityDreamSetTimeLay = null;
    target.activityNewDreamSetTitle = null;
    target.activityNewDreamSetTitleLay = null;
    target.activityNewDreamSetBudge = null;
    target.activityNewDreamSetBudgeLay = null;
    target.activityNewDreamSetDescription = null;
    target.activityNewDreamSetDescriptionLay = null;
    target.activityNewDreamDoneHint = null;
    target.activityNewDreamAddinfoLay = null;
    target.activityDreamSetOpenLay = null;
    target.openBox = null;
    target.modifyOkBtn = null;
    target.completeBtn = null;
    target.activityNewDreamTimeCheck = null;
    target.activityNewDreamTitleCheck = null;
    target.activityDreamSetTimeHint = null;
    target.activityNewDreamSetTitleHint = null;
    target.activityNewDreamSetBudgeHint = null;
    target.activityNewDreamSetDescriptionHint = null;
  }
}
