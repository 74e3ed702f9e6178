/*
 * Binds the backup screen's views to the activity's fields and wires its four clickable rows to
 * handler methods on the same activity. inject finds each view by id inside source, casts it to
 * the field's type and stores it on the target; for clicks it sets a listener that calls a
 * no-argument handler. reset sets the thirteen view fields back to null but leaves the click
 * listeners on the views. The activity runs inject right after setting its layout, so every id
 * looked up here must exist in that layout.
 */
package com.syverix.dreamaccount.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syverix.dreamaccount.R;

/**
 * T is bounded by ActivityBackup so the fields can be assigned directly, which needs them to be
 * non-private there.
 */
public class ActivityBackup$$ViewInjector<T extends com.syverix.dreamaccount.view.activity.ActivityBackup> implements ButterKnife.Injector<T> {
  /**
   * source is where views are searched; ActivityBackup passes itself through
   * ButterKnife.inject(this) after setContentView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each value is stored on the target or gets a
    // listener before it is overwritten.
    View view;
    // The quoted description only feeds the exception message that findRequiredView throws when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    // castView turns the plain View into the field's declared type, here a Toolbar, and fails with
    // the same description if the types don't match.
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.activity_backup_bill_local_img, "field 'activityBackupBillLocalImg'");
    target.activityBackupBillLocalImg = finder.castView(view, R.id.activity_backup_bill_local_img, "field 'activityBackupBillLocalImg'");
    view = finder.findRequiredView(source, R.id.activity_backup_bill_local_txt, "field 'activityBackupBillLocalTxt'");
    target.activityBackupBillLocalTxt = finder.castView(view, R.id.activity_backup_bill_local_txt, "field 'activityBackupBillLocalTxt'");
    view = finder.findRequiredView(source, R.id.activity_backup_bill_cloud_img, "field 'activityBackupBillCloudImg'");
    target.activityBackupBillCloudImg = finder.castView(view, R.id.activity_backup_bill_cloud_img, "field 'activityBackupBillCloudImg'");
    view = finder.findRequiredView(source, R.id.activity_backup_bill_cloud_txt, "field 'activityBackupBillCloudTxt'");
    target.activityBackupBillCloudTxt = finder.castView(view, R.id.activity_backup_bill_cloud_txt, "field 'activityBackupBillCloudTxt'");
    view = finder.findRequiredView(source, R.id.activity_backup_dream_local_img, "field 'activityBackupDreamLocalImg'");
    target.activityBackupDreamLocalImg = finder.castView(view, R.id.activity_backup_dream_local_img, "field 'activityBackupDreamLocalImg'");
    view = finder.findRequiredView(source, R.id.activity_backup_dream_local_txt, "field 'activityBackupDreamLocalTxt'");
    target.activityBackupDreamLocalTxt = finder.castView(view, R.id.activity_backup_dream_local_txt, "field 'activityBackupDreamLocalTxt'");
    view = finder.findRequiredView(source, R.id.activity_backup_dream_cloud_img, "field 'activityBackupDreamCloudImg'");
    target.activityBackupDreamCloudImg = finder.castView(view, R.id.activity_backup_dream_cloud_img, "field 'activityBackupDreamCloudImg'");
    view = finder.findRequiredView(source, R.id.activity_backup_dream_cloud_txt, "field 'activityBackupDreamCloudTxt'");
    target.activityBackupDreamCloudTxt = finder.castView(view, R.id.activity_backup_dream_cloud_txt, "field 'activityBackupDreamCloudTxt'");
    view = finder.findRequiredView(source, R.id.activity_backup_bill_local_time, "field 'activityBackupBillLocalTime'");
    target.activityBackupBillLocalTime = finder.castView(view, R.id.activity_backup_bill_local_time, "field 'activityBackupBillLocalTime'");
    view = finder.findRequiredView(source, R.id.activity_backup_bill_cloud_time, "field 'activityBackupBillCloudTime'");
    target.activityBackupBillCloudTime = finder.castView(view, R.id.activity_backup_bill_cloud_time, "field 'activityBackupBillCloudTime'");
    view = finder.findRequiredView(source, R.id.activity_backup_dream_local_time, "field 'activityBackupDreamLocalTime'");
    target.activityBackupDreamLocalTime = finder.castView(view, R.id.activity_backup_dream_local_time, "field 'activityBackupDreamLocalTime'");
    view = finder.findRequiredView(source, R.id.activity_backup_dream_cloud_time, "field 'activityBackupDreamCloudTime'");
    target.activityBackupDreamCloudTime = finder.castView(view, R.id.activity_backup_dream_cloud_time, "field 'activityBackupDreamCloudTime'");
    // Click bindings start here; the description names the handler method rather than a field.
    view = finder.findRequiredView(source, R.id.activity_backup_dream_local, "method 'dreamLocal'");
    // A debouncing listener drops clicks on any debounced view until the main thread re-enables
    // them, so a quick double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The clicked view p0 is ignored because each handler takes no arguments.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.dreamLocal();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_backup_bill_local, "method 'billLocal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The target is captured as final, so the listener keeps a reference to the activity for
          // as long as the view holds it.
          target.billLocal();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_backup_dream_cloud, "method 'dreamCloud'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.dreamCloud();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_backup_bill_cloud, "method 'billCloud'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.billCloud();
        }
      });
  }

  /**
   * Only the view fields are cleared; the listeners stay on the views, so they still hold the
   * target until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.toolbarActionbar = null;
    target.activityBackupBillLocalImg = null;
    target.activityBackupBillLocalTxt = null;
    target.activityBackupBillCloudImg = null;
    target.activityBackupBillCloudTxt = null;
    target.activityBackupDreamLocalImg = null;
    target.activityBackupDreamLocalTxt = null;
    target.activityBackupDreamCloudImg = null;
    target.activityBackupDreamCloudTxt = null;
    target.activityBackupBillLocalTime = null;
    target.activityBackupBillCloudTime = null;
    target.activityBackupDreamLocalTime = null;
    target.activityBackupDreamCloudTime = null;
  }
}
