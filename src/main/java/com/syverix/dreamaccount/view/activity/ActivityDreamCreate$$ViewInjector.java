/*
 * Binds the dream-creation screen's views and click handlers onto an ActivityDreamCreate instance
 * for ButterKnife. inject walks the layout ids in a fixed sequence: it looks up each required view
 * in source, casts it to the type of the target field, and attaches a listener to the clickable
 * rows, the image, the checkbox and the button. Each listener calls back into the target's
 * package-private handler methods. reset clears every field that inject set, so the target must
 * keep these field names, types and handler names non-private.
 */
package com.syverix.dreamaccount.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

/**
 * The class-level suppression covers the generic castView calls, which turn a plain View into each
 * field's declared type without a checked cast.
 */
@SuppressWarnings("unchecked")
public class ActivityDreamCreate$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityDreamCreate> implements ButterKnife.Injector<T> {
  /**
   * Called with the same source whose layout is already inflated, so it runs after setContentView.
   * Each findRequiredView fails when its id is absent from that layout, and the quoted text names
   * the field and method that needed it, so a missing id shows up here rather than as a null field
   * later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch variable: every lookup overwrites it, so each listener has to be attached
    // before the next findRequiredView call.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbar'");
    // castView fails with an error naming this field when the view found under this id is not a
    // Toolbar.
    target.toolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_img, "field 'dreamImg' and method 'selectImage'");
    target.dreamImg = finder.castView(view, R.id.activity_new_dream_img, "field 'dreamImg'");
    // The anonymous listener captures the final target. DebouncingOnClickListener drops clicks
    // that arrive in quick succession, so a double tap calls selectImage once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectImage();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_dream_set_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.activity_dream_set_time, "field 'timeTxt'");
    // The whole row is clickable and calls setTime, while timeTxt inside it gets no listener of
    // its own.
    view = finder.findRequiredView(source, R.id.activity_dream_set_time_lay, "field 'activityDreamSetTimeLay' and method 'setTime'");
    target.activityDreamSetTimeLay = finder.castView(view, R.id.activity_dream_set_time_lay, "field 'activityDreamSetTimeLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setTime();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_title, "field 'activityNewDreamSetTitle'");
    target.activityNewDreamSetTitle = finder.castView(view, R.id.activity_new_dream_set_title, "field 'activityNewDreamSetTitle'");
    // Same pattern as the time row: the container layout carries the click, and the text view
    // above stays display-only.
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_title_lay, "field 'activityNewDreamSetTitleLay' and method 'setDreamName'");
    target.activityNewDreamSetTitleLay = finder.castView(view, R.id.activity_new_dream_set_title_lay, "field 'activityNewDreamSetTitleLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setDreamName();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_budge, "field 'activityNewDreamSetBudge'");
    target.activityNewDreamSetBudge = finder.castView(view, R.id.activity_new_dream_set_budge, "field 'activityNewDreamSetBudge'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_budge_lay, "field 'activityNewDreamSetBudgeLay' and method 'setBudge'");
    target.activityNewDreamSetBudgeLay = finder.castView(view, R.id.activity_new_dream_set_budge_lay, "field 'activityNewDreamSetBudgeLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setBudge();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_description, "field 'activityNewDreamSetDescription'");
    target.activityNewDreamSetDescription = finder.castView(view, R.id.activity_new_dream_set_description, "field 'activityNewDreamSetDescription'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_set_description_lay, "field 'activityNewDreamSetDescriptionLay' and method 'setSummary'");
    target.activityNewDreamSetDescriptionLay = finder.castView(view, R.id.activity_new_dream_set_description_lay, "field 'activityNewDreamSetDescriptionLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setSummary();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_new_dream_done_hint, "field 'activityNewDreamDoneHint'");
    target.activityNewDreamDoneHint = finder.castView(view, R.id.activity_new_dream_done_hint, "field 'activityNewDreamDoneHint'");
    // This row is bound to goAddInfo just like the others, so a tap always reaches that handler.
    view = finder.findRequiredView(source, R.id.activity_new_dream_addinfo_lay, "field 'activityNewDreamAddinfoLay' and method 'goAddInfo'");
    target.activityNewDreamAddinfoLay = finder.castView(view, R.id.activity_new_dream_addinfo_lay, "field 'activityNewDreamAddinfoLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goAddInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_dream_set_open_lay, "field 'activityDreamSetOpenLay'");
    target.activityDreamSetOpenLay = finder.castView(view, R.id.activity_dream_set_open_lay, "field 'activityDreamSetOpenLay'");
    view = finder.findRequiredView(source, R.id.activity_new_dream_open, "field 'openBox' and method 'changeOpen'");
    target.openBox = finder.castView(view, R.id.activity_new_dream_open, "field 'openBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // openBox gets a checked-change listener, not a click listener, and the cast above is
        // needed because view is typed View. It therefore fires on any state change, including
        // setChecked calls made in code.
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // p1 is the new checked state, passed through as is; ticking the box calls
          // changeOpen(true).
          target.changeOpen(p1);
        }
      });
    // Debouncing matters here because complete can post the dream, so a fast double tap does not
    // post it twice.
    view = finder.findRequiredView(source, R.id.activity_new_dream_complete_btn, "field 'completeBtn' and method 'complete'");
    target.completeBtn = finder.castView(view, R.id.activity_new_dream_complete_btn, "field 'completeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.complete();
        }
      });
    // The remaining views are the check marks and hint labels that setData toggles, so they are
    // stored without listeners.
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
   * Nulls each of the 21 fields that inject assigned, in the same order. Only the fields are
   * cleared; the listeners stay attached to the views and still hold the target.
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
    target.completeBtn = null;
    target.activityNewDreamTimeCheck = null;
    target.activityNewDreamTitleCheck = null;
    target.activityDreamSetTimeHint = null;
    target.activityNewDreamSetTitleHint = null;
    target.activityNewDreamSetBudgeHint = null;
    target.activityNewDreamSetDescriptionHint = null;
  }
}
