/*
 * Screen that adds a text note, with up to three local photos, to a DreamBean passed in the intent
 * under "dream". Saving checks the text, writes the bean to the local database, and closes at once
 * if there is no session id. With a session, it uploads the photos one at a time, swaps their
 * local paths for web URLs and then posts the record. imgArray is shared by the picker callback,
 * the delete dialog and the upload chain, which empties it from the front. When the record post
 * succeeds and returns a gsid, that id is stored, DreamEvent(5) is posted and the screen finishes.
 */
package com.syverix.dreamaccount.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.tusdk.ImagePickDialog;
import com.syverix.dreamaccount.tusdk.TuSdkInterface;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.widget.ldialogs.BaseDialog;
import com.syverix.dreamaccount.widget.ldialogs.CustomDialog;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements TuSdkInterface so ImagePickDialog can hand a chosen photo back through
 * successTakeImage.
 */
public class ActivityAddInfo extends AbsActivity implements TuSdkInterface {

    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @InjectView(R.id.activity_add_info_edit)
    EditText activityAddInfoEdit;
    @InjectView(R.id.activity_add_info_photos_lay)
    LinearLayout activityAddInfoPhotosLay;
    @InjectView(R.id.activity_add_info_open)
    CheckBox activityAddInfoOpen;
    @InjectView(R.id.activity_add_info_pic_count)
    TextView picCountTxt;

    private ProgressDialog waitDialog;

    /**
     * Local paths of the chosen photos, capped at three. During upload each path is removed from
     * the front once its upload succeeds.
     */
    private List<String> imgArray = new ArrayList<>();
    /**
     * Attachment ids returned by each successful upload, later joined with commas for the record
     * post.
     */
    private List<Integer> attIds = new ArrayList<>();
    /**
     * Full URLs built from each upload's "src"; once all uploads finish, they replace the local
     * paths in the bean's imgs.
     */
    private List<String> webImg = new ArrayList<>();
    private DreamRestClient dreamRestClient;
    private Dao<DreamBean, Integer> dreamBeanDao;
    private DreamBean dreamBean;
    int itemWidth;
    int itemHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addinfo);

        ButterKnife.inject(this);

        dreamRestClient = new DreamRestClient();

        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAddInfo.this.finish();
            }
        });

        toolbarActionbar.inflateMenu(R.menu.menu_ok);
        toolbarActionbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_add) {
                    if (checkInfo()) {
                        updateDb();
                    }

                }

                // Returning false reports the menu click as not consumed.
                return false;
            }
        });

        // Four square tiles fit across the screen after a margin on each side; for example, a 1080
        // px screen with a 48 px margin gives (1080 - 96) / 4 = 246 px.
        itemWidth = (Utils.getScreenWidth(this) - 2 * getResources().getDimensionPixelOffset(R.dimen.margin_16)) / 4;

        dreamBeanDao = getDataBaseHelper().getDreamBeanDao();
        // updateDb writes into this bean, so the caller must supply it under "dream".
        dreamBean = (DreamBean) getIntent().getSerializableExtra("dream");

        picCountTxt.setText("还可以上传3张图片");
        // The first tile acts as the add button. It stays first in the row, and photo tiles are
        // appended after it.
        View view = LayoutInflater.from(this).inflate(R.layout.view_single_image, null);
        LinearLayout lay = (LinearLayout) view.findViewById(R.id.single_img_lay);
        ImageView imageView = (ImageView) view.findViewById(R.id.single_img);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        lay.setLayoutParams(lp);
        imageView.setImageResource(R.drawable.ic_add_pic);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three-photo limit is enforced here before the picker opens, and again in
                // successTakeImage.
                if (imgArray.size() < 3) {
                    ImagePickDialog imagePickDialog = new ImagePickDialog();
                    imagePickDialog.showDialog(ActivityAddInfo.this, ActivityAddInfo.this);
                } else {
                    showToast("最多上传3张图片哦");
                }
            }
        });
        activityAddInfoPhotosLay.addView(view);
    }

    /**
     * Only the text is required: an empty note shows a toast and blocks saving, even when photos
     * are attached.
     */
    private boolean checkInfo() {
        boolean check = true;

        String edit = activityAddInfoEdit.getText().toString();

        if (TextUtils.isEmpty(edit)) {
            check = false;
            showToast("说点什么吧");
        }
        return check;
    }

    private void updateDb() {
        showWaitDialog();
        // Until uploads finish, imgs holds a JSON array of the local paths. With no photos, the
        // bean's existing imgs is left unchanged.
        if (imgArray.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String path : imgArray) {
                jsonArray.put(path);
            }

            dreamBean.setImgs(jsonArray.toString());
        }

        dreamBean.setSummary(activityAddInfoEdit.getText().toString());
        try {
            // The local save comes first so the note is kept even if the network steps fail. A
            // SQLException is only printed, and the flow continues.
            dreamBeanDao.createOrUpdate(dreamBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A non-empty session id counts as logged in. Without one, the dialog is dismissed and the
        // screen closes with only the local save.
        if (!TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
            if (imgArray.size() > 0) {
                // Starts the upload chain at the head of imgArray; postImg then works through the
                // rest before calling postContent.
                postImg(imgArray.get(0));
            } else {
                postContent();
            }
        } else {
            waitDialog.dismiss();
            finish();
        }
    }

    /**
     * Uploads one file, with the bean's name as "remark". On success it records attid and src,
     * drops the head of imgArray, then either uploads the new head or, when the list is empty,
     * writes the web URLs to the bean and posts the content. Any failure stops the chain,
     * dismisses the dialog and keeps the screen open. The failed path and any later ones stay in
     * imgArray.
     */
    private void postImg(final String path) {
        Map<String, String> par = new HashMap<>();
        par.put("remark", dreamBean.getName());
        dreamRestClient.uploadFile(UserAccountConfig.getSessionId(this), "https://www.service.example/xyw/index.php?a=upload&m=image", par, "image", new File(path), new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // A missing or null status counts as success; only an explicit value other
                    // than "success" is treated as a failure.
                    if (data.has("status") && !data.isNull("status")
                            && !data.getString("status").equals("success")) {
                        onFailure(data.getString("status"));
                        return;
                    }

                    if (data.has("attid") && !data.isNull("attid")) {
                        attIds.add(data.getInt("attid"));
                    }

                    if (data.has("src") && !data.isNull("src")) {
                        webImg.add("https://www.service.example/xyw/" + data.getString("src"));
                    }

                    // The path just uploaded is always the head, because each call passes
                    // imgArray.get(0).
                    imgArray.remove(0);
                    if (imgArray.size() > 0) {
                        postImg(imgArray.get(0));
                    } else {
                        JSONArray jsonArray = new JSONArray();
                        for (String img : webImg) {
                            jsonArray.put(img);
                        }

                        dreamBean.setImgs(jsonArray.toString());
                        // A database error here falls to the catch below and is reported as an
                        // upload failure, so postContent is not reached.
                        dreamBeanDao.createOrUpdate(dreamBean);
                        postContent();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    onFailure(ex.getMessage());
                }

            }

            @Override
            public void onFailure(String msg) {
                if (waitDialog != null)
                    waitDialog.dismiss();

                showToast("上传失败，请重试");
            }
        });
    }

    /**
     * Joins attIds with commas and drops the trailing one; for example, [12, 15] builds "12,15,"
     * and becomes "12,15". With no ids the buffer stays empty, and "attids" is left out of the
     * request.
     */
    private void postContent() {
        StringBuffer stringBuffer = new StringBuffer();
        if (attIds.size() > 0) {
            for (int aid : attIds) {
                stringBuffer.append(aid + ",");
            }

            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            LogUtil.e(stringBuffer.toString());
        }

        Map<String, String> par = new HashMap<>();
        par.put("gid", String.valueOf(dreamBean.getGid()));
        par.put("summary", dreamBean.getSummary());
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            par.put("attids", stringBuffer.toString());
        }

        dreamRestClient.post(UserAccountConfig.getSessionId(this), "https://www.service.example/xyw/index.php?a=goal_stage&m=record", par, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if (waitDialog != null)
                    waitDialog.dismiss();

                // Any other status dismisses the dialog without a message and keeps the screen
                // open.
                if (ParserUtil.getStatus(data).equals("success")) {
                    // Without a gsid the success toast still shows, but nothing is saved and the
                    // screen stays open.
                    if (data.has("gsid") && !data.isNull("gsid")) {
                        try {
                            dreamBean.setGsid(data.getInt("gsid"));
                            dreamBeanDao.createOrUpdate(dreamBean);
                            EventBus.getDefault().post(new DreamEvent(5));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    showToast("上传成功");
                }
            }

            @Override
            public void onFailure(String msg) {
                if (waitDialog != null)
                    waitDialog.dismiss();

                showToast("上传失败，请重试");
            }
        });
    }

    /**
     * An empty path is ignored. The remaining count is taken after the add: picking a third photo
     * leaves 0, so the hint switches to "tap an image to delete".
     */
    @Override
    public void successTakeImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (imgArray.size() < 3) {
                imgArray.add(path);
                addImage(path);

                int count = 3 - imgArray.size();
                if (count > 0) {
                    picCountTxt.setText("还可以上传" + (3 - imgArray.size()) + "张图片");
                } else {
                    picCountTxt.setText("点击图片删除");
                }
            } else {
                picCountTxt.setText("点击图片删除");
            }
        }
    }

    private void addImage(final String imgpath) {
        final View view = LayoutInflater.from(this).inflate(R.layout.view_single_image, null);
        LinearLayout lay = (LinearLayout) view.findViewById(R.id.single_img_lay);
        ImageView imageView = (ImageView) view.findViewById(R.id.single_img);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        lay.setLayoutParams(lp);

        ImageLoader.getInstance().displayImage("file://" + imgpath, imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImgDialog(imgpath, view);
            }
        });
        activityAddInfoPhotosLay.addView(view);
    }

    private void showImgDialog(final String path, final View view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this, "查看", "删除");
        builder.darkTheme(true);
        builder.titleAlignment(BaseDialog.Alignment.LEFT);
        builder.titleColorRes(R.color.black_26);
        builder.contentColorRes(R.color.black_54);
        builder.positiveColorRes(R.color.midnightblue);
        builder.negativeColorRes(R.color.color_light_red);

        ImageView imageView = new ImageView(this);
        final CustomDialog customDialog = builder.build();

        ImageLoader.getInstance().displayImage("file://" + path, imageView);
        customDialog.setCustomView(imageView);
        customDialog.show();

        customDialog.setClickListener(new CustomDialog.ClickListener() {
            @Override
            public void onConfirmClick() {
                // remove(Object) drops the first equal path. If the same file was picked twice,
                // one entry goes along with this particular tile.
                imgArray.remove(path);
                activityAddInfoPhotosLay.removeView(view);
                // The remaining-slot text is recomputed from the list size after removal; for
                // example, 3 photos minus 1 shows 2.
                picCountTxt.setText("还可以上传" + (3 - imgArray.size()) + "张图片");

                customDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                customDialog.dismiss();
            }
        });
    }

    private void showWaitDialog() {
        // A new dialog is created on each save. The back key can cancel it, but touching outside
        // cannot.
        waitDialog = new ProgressDialog(this);
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setMessage("保存中，请稍后...");

        waitDialog.show();
    }
}
