/*
 * Form screen for creating a dream, seeded with the DreamBean (possibly null) read from the intent
 * extra "dream". Taps on the rows, image, checkbox and button are bound by ButterKnife and
 * forwarded to a DreamCreatePresenter that receives the activity as its view. Through
 * IDreamCreateView the activity exposes setData to fill the form, setStep to restyle the
 * completion button, showMsg for toasts and close to finish. Swipe-back is delegated to a
 * SwipeBackActivityHelper that is created in onCreate and must be completed in onPostCreate.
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
import com.syverix.dreamaccount.presenter.DreamCreatePresenter;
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
 * 创建梦想
 */
public class ActivityDreamCreate extends AbsActivity implements SwipeBackActivityBase, IDreamCreateView<DreamBean> {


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
    @InjectView(R.id.activity_new_dream_complete_btn)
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
     * Computed once in init from the screen width and applied only to dreamImg.
     */
    private FrameLayout.LayoutParams imgLp;
    private int imgWidth, imgHeight;
    /**
     * Assigned last in onCreate, so it is still null while views are injected and init runs.
     */
    private DreamCreatePresenter dreamCreatePresenter;
    private SwipeBackActivityHelper swipeBackActivityHelper;
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream);
        // Must follow setContentView, because the injector looks the ids up in the inflated
        // content and would fail before it exists.
        ButterKnife.inject(this);

        swipeBackActivityHelper = new SwipeBackActivityHelper(this);
        // Paired with onPostCreate below; the helper needs both calls to set up the swipe layout.
        swipeBackActivityHelper.onActivityCreate();

        // getSerializableExtra returns null when the extra is absent, and that null is handed to
        // the presenter as is.
        DreamBean dreamBean = (DreamBean) getIntent().getSerializableExtra("dream");
        toolbar.setTitle(R.string.string_new_dream);

        // init needs the injected toolbar and dreamImg, so it must come after inject.
        init();

        // Created after init, so the image already has its final size when the presenter starts
        // using the view.
        dreamCreatePresenter = new DreamCreatePresenter(this, this, dreamBean);
    }

    private void init() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow only finishes the activity and sets no result.
                finish();
            }
        });


        imgWidth = Utils.getScreenWidth(this);
        // The image box has a 16:9 ratio from integer arithmetic: on a 1080 px screen, 1080 * 9 /
        // 16 = 607, with the .5 dropped.
        imgHeight = imgWidth * 9 / 16;
        imgLp = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        dreamImg.setLayoutParams(imgLp);
        // CENTER_CROP fills the 16:9 box and crops the overflow. The default drawable stays until
        // setData loads a path.
        dreamImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dreamImg.setImageResource(R.drawable.item_default_meitu);
    }

    @OnClick(R.id.activity_new_dream_set_title_lay)
    void setDreamName() {
        dreamCreatePresenter.setDreamName();
    }

    @OnClick(R.id.activity_new_dream_set_budge_lay)
    void setBudge() {
        dreamCreatePresenter.setDreamBudget();
    }

    @OnClick(R.id.activity_new_dream_set_description_lay)
    void setSummary() {
        dreamCreatePresenter.setSummary();
    }

    @OnClick(R.id.activity_new_dream_img)
    void selectImage() {
        ImagePickDialog imagePickDialog = new ImagePickDialog();
        // A new dialog is built on every tap, and the presenter is handed to it together with this
        // activity.
        imagePickDialog.showDialog(this, dreamCreatePresenter);
    }

    @OnClick(R.id.activity_new_dream_complete_btn)
    void complete() {
        // postDream runs only when the presenter's canAdd check passes; otherwise a fixed reminder
        // toast is shown and nothing is sent.
        if (dreamCreatePresenter.canAdd()) {
            dreamCreatePresenter.postDream();
        } else {
            showToast("请认真填写哦");
        }
    }


    @OnClick(R.id.activity_new_dream_addinfo_lay)
    void goAddInfo() {

    }

    @OnCheckedChanged(R.id.activity_new_dream_open)
    void changeOpen(boolean open) {
        // The checkbox listener is live from inject onward, but the presenter is assigned later,
        // so any checked change fired before it exists is dropped.
        if (dreamCreatePresenter != null) {
            dreamCreatePresenter.setOpen(open);
        }

    }


    @OnClick(R.id.activity_dream_set_time_lay)
    void setTime() {
        dreamCreatePresenter.setTime();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded unfiltered, and telling the request codes apart is left to the
        // presenter's onActivity.
        dreamCreatePresenter.onActivity(requestCode, resultCode, data);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setData(DreamBean dreamBean) {
        // Each block below updates its field only when the bean holds a value. An empty or zero
        // value leaves the previous text, check state and hint visibility untouched.
        if (!TextUtils.isEmpty(dreamBean.getDes())) {
            activityNewDreamSetDescription.setText(dreamBean.getDes());
            activityNewDreamSetDescriptionHint.setVisibility(View.GONE);
        }

        // A budget of 0 or less keeps the hint visible; a positive one is formatted by
        // Utils.formateDouble.
        if (dreamBean.getBudget() > 0) {
            activityNewDreamSetBudgeHint.setVisibility(View.GONE);
            activityNewDreamSetBudge.setText(Utils.formateDouble(dreamBean.getBudget()));
        }
        if (!TextUtils.isEmpty(dreamBean.getName())) {
            activityNewDreamSetTitle.setText(dreamBean.getName());
            activityNewDreamTitleCheck.setChecked(true);
            activityNewDreamSetTitleHint.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(dreamBean.getImgPath())) {
            String path;
            // Paths that contain a scheme (http or https) are passed to the loader unchanged. Any
            // other path is treated as a local file and gets the file scheme.
            if (dreamBean.getImgPath().contains("://")) {
                path = dreamBean.getImgPath();
            } else {
                path = "file://" + dreamBean.getImgPath();
            }
            // ImageLoader.getInstance() requires the shared loader to be configured before this
            // runs. The image loads into dreamImg, replacing the default drawable.
            ImageLoader.getInstance().displayImage(path, dreamImg);
        }

        // A set time of 0 or less counts as unset; otherwise it is shown as a day string and the
        // time check mark is ticked.
        if (dreamBean.getSetTime() > 0) {
            activityDreamSetTimeHint.setVisibility(View.GONE);
            timeTxt.setText(Utils.getDay(dreamBean.getSetTime()));
            activityNewDreamTimeCheck.setChecked(true);
        }

        // Any value other than 1 unchecks the box. setChecked triggers the injected listener, so
        // changeOpen sends the loaded share flag back to the presenter through setOpen.
        if (dreamBean.getIsShare() == 1) {
            openBox.setChecked(true);
        } else {
            openBox.setChecked(false);
        }


    }

    @Override
    public void setStep(int step) {
        // A positive step shows the muted background, and zero or negative the red one. The label
        // comes from StringUtils.getSteps for that same step.
        if (step > 0) {
            completeBtn.setBackgroundResource(R.color.black_54);
        } else {
            completeBtn.setBackgroundResource(R.color.color_dark_red);
        }
        completeBtn.setText(StringUtils.getSteps(step, this));
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 注意：该方法需要在 onPostCreate 里面调用
        swipeBackActivityHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Only the gesture is switched on or off; the layout itself stays in place.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // Delegates to the swipe layout, which moves the screen out before the activity ends.
        getSwipeBackLayout().scrollToFinishActivity();
    }

}
