/*
 * Runs the screen that creates or edits a goal record. The constructor takes an existing bean, or
 * builds a new one with a fresh uuid that is unsynced and shared. The name, budget and description
 * come back from ActivityWrite through onActivity, the date comes from a picker, and the image
 * arrives through the TuSdkInterface callback; each change is pushed to the view with setData.
 * step counts how many of the two required fields, date and name, are still unset, and canAdd
 * reads it. postDream saves locally and, when a session id exists, posts to the server, then saves
 * again with the server's id and sync flag before offering a share dialog.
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
import com.syverix.dreamaccount.widget.dialog.MsgDialog;
import com.syverix.dreamaccount.widget.dialog.OnDialogButtonClickListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONObject;

public class DreamCreatePresenter extends BasePresenter implements
        TuSdkInterface{
    private DreamBean dreamBean;
    private DreamModel dreamModel;
    private IDreamCreateView<DreamBean> dreamCreateView;
    /**
     * Request codes for ActivityWrite, matched in onActivity; each must differ from the others.
     */
    private int REQUEST_NAME=0;
    private int REQUEST_BUDGET=1;
    private int REQUEST_SUMMARY=2;
    // number of required fields (time, name) still missing
    private int step=2;

    /**
     * A null bean starts a new goal. For an existing bean, step is lowered once for each required
     * field already set, so a goal with both a date and a name starts at 0 and canAdd is true at
     * once.
     */
    public DreamCreatePresenter(Context context,IDreamCreateView<DreamBean> dreamCreateView,DreamBean dreamBean){
        super(context);
        this.dreamCreateView=dreamCreateView;
        if(null==dreamBean) {
            this.dreamBean = new DreamBean();
            this.dreamBean.setUuid(Utils.getUUID());
            this.dreamBean.setIsSync(0);
            this.dreamBean.setIsShare(1);
        }else{
            this.dreamBean=dreamBean;
            if(dreamBean.getSetTime()>0)
                step--;
            if(!TextUtils.isEmpty(dreamBean.getName()))
                step--;
        }
        dreamCreateView.setData(this.dreamBean);
        dreamModel=new DreamModel(context);
        dreamCreateView.setStep(step);
    }

    @Override
    public void successTakeImage(String path) {
        // The image is not a required field, so step stays as it is.
        dreamCreateView.setStep(step);
        dreamBean.setImgPath(path);
        dreamCreateView.setData(dreamBean);
    }

    /**
     * Opens the text-entry screen with a title and a hint for the goal's name, and puts no "num"
     * flag.
     */
    public void setDreamName(){
        String string_dream_name=context.getResources().getString(R.string.hint_name);
        String string_dream_des=context.getString(R.string.hint_name_des);
        Bundle bundle=new Bundle();
        bundle.putString("title",string_dream_name);
        bundle.putString("hint",string_dream_des);
        launchActivityForResult(ActivityWrite.class,bundle,REQUEST_NAME);
    }

    /**
     * Numeric entry for the budget; onActivity parses the result into a double.
     */
    public void setDreamBudget(){
        String title=context.getResources().getString(R.string.hint_budget);
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putBoolean("num", true);
        launchActivityForResult(ActivityWrite.class,bundle,REQUEST_BUDGET);
    }

    public void setSummary(){
        String title=context.getResources().getString(R.string.hint_description);
        String hint=context.getString(R.string.hint_description_des);
        Bundle bundle=new Bundle();
        bundle.putString("hint",hint);
        bundle.putString("title",title);
        launchActivityForResult(ActivityWrite.class,bundle,REQUEST_SUMMARY);
    }

    /**
     * Share flag: 1 when open and 2 otherwise; 1 is also the value a new goal starts with.
     */
    public void setOpen(boolean isOpen){
        if(isOpen)
            dreamBean.setIsShare(1);
        else
            dreamBean.setIsShare(2);
    }

    /**
     * Sets status 1 before saving, so completion goes through the same check and upload as a
     * normal save; once the status is 1, setTime no longer opens the picker.
     */
    public void completeDream(){
        dreamBean.setStatus(1);
        postDream();
    }

    /**
     * Returns the raw status, which is 1 once completeDream has run.
     */
    public int isDreamDone(){
        return dreamBean.getStatus();
    }

    public DreamBean getDreamBean(){
        return dreamBean;
    }

    /**
     * True once both the date and the name are set, as tracked through step.
     */
    public boolean canAdd(){
        return step<=0;
    }

    /**
     * A goal with status 1 cannot have its date changed. The picker starts on today and spans a
     * fixed range of years.
     */
    public void setTime(){
        if(null==dreamBean||dreamBean.getStatus()!=1) {
            final Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                    // Picker months are zero-based, so one is added before the text is parsed.
                    String time = year + "-" + (month + 1) + "-" + day;
                    long setTime = Utils.getTimeTemp(time, null);
                    // Step drops only when the date was still missing, not on repeated picks.
                    if(dreamBean.getSetTime()<=0)
                        step--;
                    dreamBean.setSetTime(setTime);
                    dreamCreateView.setData(dreamBean);
                    dreamCreateView.setStep(step);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
            datePickerDialog.setVibrate(false);
            datePickerDialog.setYearRange(1985, 2028);
            datePickerDialog.setCloseOnSingleTapDay(false);
            // The cast requires the context to be a FragmentActivity.
            datePickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "datepicker");
        }
    }

    /**
     * Does nothing when either the date or the name is missing, and the view gets no message in
     * that case.
     */
    public void postDream(){
        if(checkData())
            gatherData();
    }

    /**
     * Must be forwarded from the hosting activity. Each result is read from the "input" extra;
     * cancelled results and a null intent are ignored.
     */
    public void onActivity(int requestCode, int resultCode, Intent data){
        if(resultCode== Activity.RESULT_OK&&requestCode==REQUEST_NAME){
            if (null!=data){
                String dreamName=data.getStringExtra("input");
                // Step drops only when the name was still missing, not when it is changed.
                if(TextUtils.isEmpty(dreamBean.getName()))
                    step--;
                dreamBean.setName(dreamName);
                dreamCreateView.setData(dreamBean);
                dreamCreateView.setStep(step);
            }
        }
        if(resultCode== Activity.RESULT_OK&&requestCode==REQUEST_BUDGET){
            if(null!=data){
                String budge=data.getStringExtra("input");
                dreamBean.setBudget(Double.parseDouble(budge));
                dreamCreateView.setData(dreamBean);
            }
        }
        if(resultCode== Activity.RESULT_OK&&requestCode==REQUEST_SUMMARY){
            if(null!=data){
                String summary=data.getStringExtra("input");
                // The description is stored as returned, empty text included.
                dreamBean.setDes(summary);
                dreamCreateView.setData(dreamBean);
            }
        }
    }

    private boolean checkData() {
        return dreamBean.getSetTime() > 0 && !TextUtils.isEmpty(dreamBean.getName());
    }

    /**
     * insertTime is set only on the first save, so re-saving an edited goal keeps its creation
     * time.
     */
    private void gatherData() {
        if(dreamBean.getInsertTime()==0)
            dreamBean.setInsertTime(System.currentTimeMillis());
        // The local save comes first, so the goal is kept even when the upload fails or no session
        // exists.
        dreamModel.saveDream(dreamBean);
        // Without a session id nothing is uploaded, and the goal keeps its current isSync value.
        if (TextUtils.isEmpty(UserAccountConfig.getSessionId(context))) {
            showCommitDialog();
        } else {
            dreamModel.postDreamData(dreamBean, new DreamRestClient.OnDreamRestClientCallBack() {
                @Override
                public void onSuccess(JSONObject data) {
                    LogUtil.e(data.toString());
                    // On a "success" status, the server's gid and any non-empty image path replace
                    // the local values, isSync becomes 1, and the bean is saved a second time. Any
                    // other status only shows a failure message.
                    if (ParserUtil.getStatus(data).equals("success")) {
                        DreamBean goalBean = ParserUtil.parserItemGoal(data);
                        if (!TextUtils.isEmpty(goalBean.getImgPath()))
                            dreamBean.setImgPath(goalBean.getImgPath());
                        dreamBean.setGid(goalBean.getGid());
                        dreamBean.setIsSync(1);
                        dreamModel.saveDream(dreamBean);
                        showCommitDialog();
                    } else {
                        dreamCreateView.showMsg(context.getString(R.string.string_create_dream_fail));
                    }

                }

                @Override
                public void onFailure(String error) {
                    dreamCreateView.showMsg(context.getString(R.string.string_create_dream_fail));
                }
            });
        }
    }

    /**
     * The cancel-side button is labelled share: it shares the goal and then closes the screen,
     * while confirm only closes. Both buttons post DreamEvent(2) before closing.
     */
    private void showCommitDialog() {
        MsgDialog msgDialog = new MsgDialog(context,
                context.getResources().getString(R.string.string_alert),
                context.getResources().getString(R.string.strint_share),
                context.getResources().getString(R.string.string_ok),
                context.getResources().getString(R.string.string_dream_default),
                new OnDialogButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                        Utils.share(context, dreamBean);
                        EventBus.getDefault().post(new DreamEvent(2));
                        dreamCreateView.close();
                    }

                    @Override
                    public void onConfirmClick() {
                        EventBus.getDefault().post(new DreamEvent(2));
                        dreamCreateView.close();
                    }
                });
        msgDialog.show();
    }
}
