/*
 * Shows an existing dream for editing and hands each edit to a ModifyDreamPresenter, which reports
 * back through the IDreamCreateView callbacks setData, setStep, showMsg and close. onCreate reads
 * the DreamBean from the intent extra "dream", binds the views with ButterKnife, sizes the header
 * image and then builds the presenter. The name, budget, summary and image handlers act only when
 * the dream's status is 2. Status 1 turns the second button into a share action. Swipe-to-go-back
 * is delegated to SwipeBackActivityHelper, which needs onActivityCreate in onCreate and
 * onPostCreate in onPostCreate.
 */
package com.syverix.dreamaccount.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.presenter.ModifyDreamPresenter;
import com.syverix.dreamaccount.tusdk.ImagePickDialog;
import com.syverix.dreamaccount.util.StringUtils;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.view.iview.IDreamCreateView;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * IDreamCreateView<DreamBean> is the contract the presenter calls into. SwipeBackActivityBase is
 * met by forwarding each call to swipeBackActivityHelper.
 */
public class ActivityDreamModify extends AbsActivity implements SwipeBackActivityBase, IDreamCreateView<DreamBean> {
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbar;
    @InjectView(R.id.activity_new_dream_img)
    ImageView dreamImg;
    @InjectView(R.id.activity_dream_set_time)
    TextView timeTxt;
    @InjectView(R.id.activity_dream_set_time_lay)
    LinearLayout activityDreamSetTimeLay;
    @InjectView(R.id.activity_new_dream_set_title)
    TextView activityNewDreamSetTitle;
    @InjectView(R.id.activity_new_dream_set_title_lay)
    LinearLayout activityNewDreamSetTitleLay;
    @InjectView(R.id.activity_new_dream_set_budge)
    TextView activityNewDreamSetBudge;
    @InjectView(R.id.activity_new_dream_set_budge_lay)
    LinearLayout activityNewDreamSetBudgeLay;
    @InjectView(R.id.activity_new_dream_set_description)
    TextView activityNewDreamSetDescription;
    @InjectView(R.id.activity_new_dream_set_description_lay)
    LinearLayout activityNewDreamSetDescriptionLay;
    @InjectView(R.id.activity_new_dream_done_hint)
    TextView activityNewDreamDoneHint;
    @InjectView(R.id.activity_new_dream_addinfo_lay)
    LinearLayout activityNewDreamAddinfoLay;
    @InjectView(R.id.activity_dream_set_open_lay)
    LinearLayout activityDreamSetOpenLay;
    @InjectView(R.id.activity_new_dream_open)
    CheckBox openBox;
    @InjectView(R.id.activity_dream_modify_ok_btn)
    Button modifyOkBtn;
    @InjectView(R.id.activity_dream_modify_complete_btn)
    Button completeBtn;
    @InjectView(R.id.activity_new_dream_time_check)
    CheckBox activityNewDreamTimeCheck;
    @InjectView(R.id.activity_new_dream_title_check)
    CheckBox activityNewDreamTitleCheck;
    @InjectView(R.id.activity_dream_set_time_hint)
    TextView activityDreamSetTimeHint;
    @InjectView(R.id.activity_new_dream_set_title_hint)
    TextView activityNewDreamSetTitleHint;
    @InjectView(R.id.activity_new_dream_set_budge_hint)
    TextView activityNewDreamSetBudgeHint;
    @InjectView(R.id.activity_new_dream_set_description_hint)
    TextView activityNewDreamSetDescriptionHint;
    /**
     * Assigned at the end of onCreate and null until then; changeOpen guards against that.
     */
    private ModifyDreamPresenter modifyDreamPresenter;
    private FrameLayout.LayoutParams imgLp;
    private int imgHeight;
    private int imgWidth;
    private SwipeBackActivityHelper swipeBackActivityHelper;
    /**
     * Assigned only in onCreate, and the same object is passed to the presenter. Any status change
     * the presenter makes on that object is therefore seen by the status checks in the click
     * handlers.
     */
    private DreamBean dreamBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_modify);
        // Must run before init(), which uses toolbar and dreamImg as set by the injection.
        ButterKnife.inject(this);
        swipeBackActivityHelper = new SwipeBackActivityHelper(this);
        swipeBackActivityHelper.onActivityCreate();

        // The launching intent must carry a Serializable DreamBean under "dream". dreamBean is
        // dereferenced below with no null check.
        dreamBean = (DreamBean) getIntent().getSerializableExtra("dream");
        toolbar.setTitle(R.string.string_modify_dream);
        init();
        // Built after binding and sizing, so every view it may update through the view callbacks
        // already exists.
        modifyDreamPresenter = new ModifyDreamPresenter(this, this, dreamBean);
        // Status 1 labels the second button as share; any other status labels it as the completion
        // action.
        if (dreamBean.getStatus() == 1) {
            completeBtn.setText(R.string.strint_share);
        } else {
            completeBtn.setText(R.string.string_dream_ok);
        }
    }

    private void init() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgWidth = Utils.getScreenWidth(this);
        // Keeps the header at a 16:9 ratio of the screen width. For example, 1080 px wide gives
        // 1080*9/16 = 607.5, which integer division truncates to 607 px.
        imgHeight = imgWidth * 9 / 16;
        imgLp = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        dreamImg.setLayoutParams(imgLp);
        // CENTER_CROP fills the fixed 16:9 box and crops whatever overflows, so pictures of other
        // ratios are not letterboxed.
        dreamImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dreamImg.setImageResource(R.drawable.item_default_meitu);
    }

    @OnClick(R.id.activity_new_dream_set_title_lay)
    void setDreamName() {
        // Editing is offered only when status is 2. For any other status the tap does nothing. The
        // budget, summary and image handlers below follow the same rule.
        if (dreamBean.getStatus() == 2) {
            modifyDreamPresenter.setDreamName();
        }
    }

    @OnClick(R.id.activity_new_dream_set_budge_lay)
    void setBudge() {
        if (dreamBean.getStatus() == 2) {
            modifyDreamPresenter.setDreamBudget();
        }
    }

    @OnClick(R.id.activity_new_dream_set_description_lay)
    void setSummary() {
        if (dreamBean.getStatus() == 2) {
            modifyDreamPresenter.setSummary();
        }
    }

    @OnClick(R.id.activity_new_dream_img)
    void selectImage() {
        if (dreamBean.getStatus() == 2) {
            ImagePickDialog imagePickDialog = new ImagePickDialog();
            // The presenter is handed to the dialog, so the picked image flows to it rather than
            // back to this activity.
            imagePickDialog.showDialog(this, modifyDreamPresenter);
        }
    }

    @OnClick(R.id.activity_dream_modify_ok_btn)
    void complete() {
        // The presenter decides whether the form is complete. Otherwise a fixed reminder toast is
        // shown and nothing is posted.
        if (modifyDreamPresenter.canAdd()) {
            modifyDreamPresenter.postDream();
        } else {
            showToast("请认真填写哦");
        }
    }

    @OnClick(R.id.activity_dream_modify_complete_btn)
    void dreamComplete() {
        // Status 1 shares the dream through Utils.share. Otherwise the label switches to share
        // before completeDream runs. A later tap takes whichever branch dreamBean's status selects
        // at that time.
        if (dreamBean.getStatus() == 1) {
            Utils.share(this, dreamBean);
        } else {
            completeBtn.setText(R.string.strint_share);
            modifyDreamPresenter.completeDream();
        }
    }

    @OnClick(R.id.activity_new_dream_addinfo_lay)
    void goAddInfo() {

    }

    @OnCheckedChanged(R.id.activity_new_dream_open)
    void changeOpen(boolean cheked) {
        // If setData runs from within the presenter's constructor, this field is still null and
        // that checked change is not forwarded.
        if (modifyDreamPresenter != null) {
            modifyDreamPresenter.setOpen(cheked);
        }
    }

    @OnClick(R.id.activity_dream_set_time_lay)
    void setTime() {
        // Unlike the other edit rows, this one has no status check, so the time can be set in any
        // status.
        modifyDreamPresenter.setTime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from pickers launched on the presenter's behalf are passed straight to it.
        // super.onActivityResult is not called.
        modifyDreamPresenter.onActivity(requestCode, resultCode, data);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setData(DreamBean data) {
        // Each section is filled only when its value is present, and its hint is then hidden. An
        // empty or zero value leaves that row's text and hint as they were.
        if (!TextUtils.isEmpty(data.getDes())) {
            activityNewDreamSetDescription.setText(data.getDes());
            activityNewDreamSetDescriptionHint.setVisibility(View.GONE);
        }
        if (data.getBudget() > 0) {
            activityNewDreamSetBudgeHint.setVisibility(View.GONE);
            activityNewDreamSetBudge.setText(Utils.formateDouble(data.getBudget()));
        }
        if (!TextUtils.isEmpty(data.getName())) {
            activityNewDreamSetTitle.setText(data.getName());
            activityNewDreamTitleCheck.setChecked(true);
            activityNewDreamSetTitleHint.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getImgPath())) {
            String path;
            if (data.getImgPath().contains("://")) {
                path = data.getImgPath();
            } else {
                path = "file://" + data.getImgPath();
            }
            ImageLoader.getInstance().displayImage(path, dreamImg);
        }
        if (data.getSetTime() > 0) {
            activityDreamSetTimeHint.setVisibility(View.GONE);
            timeTxt.setText(Utils.getDay(data.getSetTime()));
            activityNewDreamTimeCheck.setChecked(true);
        }
        // Any value other than 1 unchecks the box. The checked-change listener then forwards the
        // new state through changeOpen.
        if (data.getIsShare() == 1) {
            openBox.setChecked(true);
        } else {
            openBox.setChecked(false);
        }
    }

    @Override
    public void setStep(int step) {
        // A positive step selects the background for an incomplete form, and 0 or below the normal
        // one. StringUtils.getSteps supplies the label for either case.
        if (step > 0) {
            modifyOkBtn.setBackgroundResource(R.drawable.button_dream_uncorrect_bg);
        } else {
            modifyOkBtn.setBackgroundResource(R.drawable.button_dream_bg);
        }
        modifyOkBtn.setText(StringUtils.getSteps(step, this));
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper's onPostCreate must come after super.onPostCreate, once the view hierarchy is
        // fully set up.
        swipeBackActivityHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Turns the swipe gesture on or off without removing the SwipeBackLayout.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
