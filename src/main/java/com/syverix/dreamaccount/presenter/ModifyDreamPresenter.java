/*
 * Backs a create-or-edit screen for one DreamBean. The name, budget and description are gathered
 * through ActivityWrite under request codes, the target date through a date-picker dialog and the
 * image through the TuSdkInterface callback. Each result is written into the bean and pushed back
 * to the view. A step counter tracks how many of the two required fields, name and target date,
 * are still missing. Saving stores the bean locally, then, only when a session exists, posts it to
 * the server and stores it again with the server id; either path ends in a dialog and a
 * DreamEvent(2) broadcast.
 */
package com.syverix.dreamaccount.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.model.DreamModel;
import com.syverix.dreamaccount.tusdk.TuSdkInterface;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.activity.ActivityWrite;
import com.syverix.dreamaccount.view.iview.IDreamCreateView;
import com.syverix.dreamaccount.widget.dialog.HappyDialog;
import com.syverix.dreamaccount.widget.dialog.MsgDialog;
import com.syverix.dreamaccount.widget.dialog.OnDialogButtonClickListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONObject;

public class ModifyDreamPresenter extends BasePresenter implements
        TuSdkInterface {
    /**
     * Request codes passed to launchActivityForResult and matched again in onActivity to tell
     * which field the returned input belongs to.
     */
    private int REQUEST_NAME = 0;
    private int REQUEST_BUDGET = 1;
    private int REQUEST_SUMMARY = 2;

    /**
     * Count of required fields still unset, starting at 2 for name and target date. It is lowered
     * when a field goes from unset to set, and canAdd opens once it reaches 0.
     */
    private int step = 2;
    private IDreamCreateView<DreamBean> dreamCreateView;
    private DreamModel dreamModel;
    private DreamBean dreamBean;
    /**
     * Set by completeDream so that the save result opens the completion dialog instead of the
     * commit dialog.
     */
    private boolean isComplete;

    public ModifyDreamPresenter(Context context, IDreamCreateView<DreamBean>
            dreamCreateView, DreamBean dreamBean) {
        super(context);
        this.dreamCreateView = dreamCreateView;
        // A new dream gets a fresh UUID and is marked unsynced (0) and shared (1). An existing one
        // starts with step lowered for each required field already present; for example, an edited
        // dream with a name but no date starts at 1.
        if (dreamBean == null) {
            this.dreamBean = new DreamBean();
            this.dreamBean.setUuid(Utils.getUUID());
            this.dreamBean.setIsSync(0);
            this.dreamBean.setIsShare(1);
        } else {
            this.dreamBean = dreamBean;
            if (dreamBean.getSetTime() > 0) {
                step--;
            }
            if (!TextUtils.isEmpty(dreamBean.getName())) {
                step--;
            }
        }
        dreamCreateView.setData(this.dreamBean);
        dreamModel = new DreamModel(context);
        dreamCreateView.setStep(step);
    }

    public void setDreamName() {
        String title = context.getResources().getString(R.string.hint_name);
        String hint = context.getString(R.string.hint_name_des);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("hint", hint);
        launchActivityForResult(ActivityWrite.class, bundle, REQUEST_NAME);

    }

    public void setDreamBudget() {
        String title = context.getResources().getString(R.string.hint_budget);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // Only this field adds the num flag; the returned text is parsed with Double.parseDouble
        // in onActivity.
        bundle.putBoolean("num", true);
        launchActivityForResult(ActivityWrite.class, bundle, REQUEST_BUDGET);
    }

    public void setSummary() {
        String title = context.getResources().getString(R.string
                .hint_description);
        String hint = context.getString(R.string.hint_description_des);
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        bundle.putString("title", title);
        launchActivityForResult(ActivityWrite.class, bundle, REQUEST_SUMMARY);
    }

    /**
     * Share flag values: 1 when the switch is on, 2 when it is off.
     */
    public void setOpen(boolean isChecked) {
        if (isChecked) {
            dreamBean.setIsShare(1);
        } else {
            dreamBean.setIsShare(2);
        }
    }

    /**
     * Marks the dream done (status 1) before saving. If the name or date is missing, postDream
     * saves nothing, but isComplete and the in-memory status stay set.
     */
    public void completeDream() {
        isComplete = true;
        dreamBean.setStatus(1);
        postDream();
    }

    public int isDreamDone() {
        return dreamBean.getStatus();
    }

    public DreamBean getDreamBean() {
        return dreamBean;
    }

    /**
     * True once both the name and the target date have been set.
     */
    public boolean canAdd() {
        return step <= 0;
    }

    public void setTime() {
        // The picker opens only while the dream is not done; for a status-1 dream the call does
        // nothing.
        if (dreamBean == null || dreamBean.getStatus() != 1) {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog
                                                      datePickerDialog,
                                              int year, int month, int day) {
                            // The picker's month is zero-based like Calendar's, so 1 is added
                            // before building the year-month-day text; for example, month 0 and
                            // day 5 give "-1-5" after the year.
                            long setTime = Utils.getTimeTemp(year + "-" + (
                                    month + 1) + "-" + day, null);
                            // Checked before the new time is stored, so only the first date choice
                            // lowers step; later changes just overwrite the time.
                            if (dreamBean.getSetTime() <= 0) {
                                step--;
                            }
                            dreamBean.setSetTime(setTime);
                            dreamCreateView.setData(dreamBean);
                            dreamCreateView.setStep(step);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar
                    .MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);

            datePickerDialog.setVibrate(false);
            datePickerDialog.setYearRange(1985, 2028);
            datePickerDialog.setCloseOnSingleTapDay(false);
            // The context must be a FragmentActivity, or this cast throws ClassCastException.
            datePickerDialog.show(((FragmentActivity) context)
                            .getSupportFragmentManager(),
                    "datepicker");
        }
    }

    public void postDream() {
        // Nothing is saved unless checkData passes, so a dream that lacks a name or a date is
        // ignored without any message.
        if (checkData()) {
            gatherData();
        }
    }

    @Override
    public void successTakeImage(String path) {
        // An image is not a required field, so step is passed on unchanged.
        dreamCreateView.setStep(step);
        dreamBean.setImgPath(path);
        dreamCreateView.setData(dreamBean);
    }

    public void onActivity(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK with non-null data. The name branch lowers step only
        // when the bean had no name before.
        if (resultCode == Activity.RESULT_OK && requestCode ==
                REQUEST_NAME) {
            if (data != null) {
                String name = data.getStringExtra("input");
                if (TextUtils.isEmpty(dreamBean.getName())) {
                    step--;
                }
                dreamBean.setName(name);
                dreamCreateView.setData(dreamBean);
                dreamCreateView.setStep(step);

            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode ==
                REQUEST_BUDGET) {
            if (data != null) {
                String budge = data.getStringExtra("input");
                // Double.parseDouble throws NumberFormatException for non-numeric text and
                // NullPointerException if the input extra is absent.
                dreamBean.setBudget(Double.parseDouble(budge));
                dreamCreateView.setData(dreamBean);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode ==
                REQUEST_SUMMARY) {
            if (data != null) {
                String summary = data.getStringExtra("input");
                dreamBean.setDes(summary);
                dreamCreateView.setData(dreamBean);
            }
        }
    }

    private boolean checkData() {
        // Both required fields must be present: a positive set time and a non-empty name.
        return dreamBean.getSetTime() > 0L && !TextUtils.isEmpty(dreamBean
                .getName());
    }

    private void gatherData() {
        // The insert time is stamped once, on the first save, and kept on later edits.
        if (dreamBean.getInsertTime() == 0) {
            dreamBean.setInsertTime(System.currentTimeMillis());
        }
        // Saved locally before any network call, so the dream stays stored even if the upload
        // fails; its isSync value then stays as it was.
        dreamModel.saveDream(dreamBean);
        // Without a session the local save is final, and the dialog and DreamEvent(2) follow at
        // once.
        if (TextUtils.isEmpty(UserAccountConfig.getSessionId(context))) {
            if (isComplete) {
                showCompleteDialog();
            } else {
                showCommitDialog();
            }
            EventBus.getDefault().post(new DreamEvent(2));
        } else {
            dreamModel.postDreamData(dreamBean, new DreamRestClient
                    .OnDreamRestClientCallBack() {
                @Override
                public void onSuccess(JSONObject data) {
                    LogUtil.e(data.toString());
                    // On success the server's gid, and its image path when non-empty, are copied
                    // into the bean. The bean is then marked synced (1) and saved again to record
                    // them.
                    if (ParserUtil.getStatus(data).equals("success")) {
                        DreamBean goalBean = ParserUtil.parserItemGoal(data);
                        if (!TextUtils.isEmpty(goalBean.getImgPath())) {
                            dreamBean.setImgPath(goalBean.getImgPath());
                        }
                        dreamBean.setGid(goalBean.getGid());
                        dreamBean.setIsSync(1);
                        dreamModel.saveDream(dreamBean);
                        if (isComplete) {
                            showCompleteDialog();
                        } else {
                            showCommitDialog();
                        }
                        EventBus.getDefault().post(new DreamEvent(2));
                    } else {
                        // A non-success status or a transport failure only shows the failure
                        // message; no dialog or event follows.
                        dreamCreateView.showMsg(context.getString(R.string
                                .string_create_dream_fail));
                    }
                }

                @Override
                public void onFailure(String msg) {
                    dreamCreateView.showMsg(context.getString(R.string
                            .string_create_dream_fail));
                }
            });
        }

    }

    private void showCompleteDialog() {
        // Cancel closes the screen and confirm shares the dream.
        HappyDialog happyDialog = new HappyDialog(context, new
                OnDialogButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                        dreamCreateView.close();
                    }

                    @Override
                    public void onConfirmClick() {
                        Utils.share(context, dreamBean);
                    }
                });
        happyDialog.show();
    }

    private void showCommitDialog() {
        // The roles here are the reverse of HappyDialog's: the cancel callback shares the dream
        // and the confirm callback closes the screen.
        MsgDialog msgDialog = new MsgDialog(context, context.getResources()
                .getString(R.string.string_alert), context.getResources()
                .getString(R.string.strint_share), context.getResources()
                .getString(R.string.string_ok), context.getResources()
                .getString(R.string.string_dream_modify_success), new
                OnDialogButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                        Utils.share(context, dreamBean);
                    }

                    @Override
                    public void onConfirmClick() {
                        dreamCreateView.close();
                    }
                });
        msgDialog.show();
    }
}
