/*
 * Exports or imports two data sets, dreams and bills, either through a JSON file on local storage
 * or through the server, with the direction set by the intent extra "type" (0 exports, any other
 * value imports). Each of the four rows calls one handler. The local rows turn database rows into
 * JSON text or back through DataBaseUtil and the DAOs. The cloud rows first require a session id
 * and otherwise open the login screen. Dream cloud work is handed to UploadDreamService by action
 * string, while bill upload posts records one by one in a callback chain. Completion comes back as
 * DreamEvent status 2, and onEvent turns it into a toast when isUser is set and refreshes the
 * labels through initView.
 */
package com.syverix.dreamaccount.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.app.service.UploadDreamService;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.DataBaseUtil;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.FileUtil;
import com.syverix.dreamaccount.util.LogUtil;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.PreferencesUtils;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.util.file.DreamFile;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.json.JSONObject;

/**
 * The SwipeBackActivityBase methods all delegate to the helper created in onCreate.
 */
public class ActivityBackup extends AbsActivity implements SwipeBackActivityBase {
    /**
     * Exports are written as FILE_NAME plus a suffix, while getFileJson searches for a name built
     * from string resources; both must match for a written file to be found again.
     */
    private static final String FILE_NAME = "梦想本";

    /**
     * ActivityBackup$$ViewInjector fills these fields, so they must stay non-private.
     */
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @InjectView(R.id.activity_backup_bill_local_img)
    ImageView activityBackupBillLocalImg;
    @InjectView(R.id.activity_backup_bill_local_txt)
    TextView activityBackupBillLocalTxt;
    @InjectView(R.id.activity_backup_bill_cloud_img)
    ImageView activityBackupBillCloudImg;
    @InjectView(R.id.activity_backup_bill_cloud_txt)
    TextView activityBackupBillCloudTxt;
    @InjectView(R.id.activity_backup_dream_local_img)
    ImageView activityBackupDreamLocalImg;
    @InjectView(R.id.activity_backup_dream_local_txt)
    TextView activityBackupDreamLocalTxt;
    @InjectView(R.id.activity_backup_dream_cloud_img)
    ImageView activityBackupDreamCloudImg;
    @InjectView(R.id.activity_backup_dream_cloud_txt)
    TextView activityBackupDreamCloudTxt;
    @InjectView(R.id.activity_backup_bill_local_time)
    TextView activityBackupBillLocalTime;
    @InjectView(R.id.activity_backup_bill_cloud_time)
    TextView activityBackupBillCloudTime;
    @InjectView(R.id.activity_backup_dream_local_time)
    TextView activityBackupDreamLocalTime;
    @InjectView(R.id.activity_backup_dream_cloud_time)
    TextView activityBackupDreamCloudTime;

    private SwipeBackActivityHelper swipeBackActivityHelper;
    /**
     * Both DAOs are fetched in onCreate and used by every handler, so no click can arrive before
     * they are set.
     */
    private Dao<AccountBean, Integer> accountBeanDao;
    private Dao<DreamBean, Integer> dreamBeanDao;
    private DreamRestClient dreamRestClient;

    /**
     * Read from the intent in onCreate; it picks labels and icons in initView and the direction in
     * every handler.
     */
    private int type = 0;
    /**
     * Set when the user starts a cloud action or an import, and cleared after the toast or on
     * failure; while it is false, status-2 events only relabel the screen.
     */
    private boolean isUser = false;
    /**
     * 账单云备份中有记录上传失败
     */
    private boolean backFail = false;

    /**
     * 备份信息存储名
     */
    private static String BACKUP_INFO = "backup_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        // The injection must follow setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.inject(this);
        // Registration is undone in onDestroy, so events posted while another screen is on top,
        // such as a login or a cloud callback finishing, still reach this activity.
        EventBus.getDefault().register(this);

        // Created here because onPostCreate and the swipe-back methods use it.
        swipeBackActivityHelper = new SwipeBackActivityHelper(this);
        swipeBackActivityHelper.onActivityCreate();

        // A missing extra defaults to 0, so the screen opens in export mode.
        type = getIntent().getIntExtra("type", 0);
        dreamRestClient=new DreamRestClient();

        if (type == 0) {
            toolbarActionbar.setTitle("导出");
        } else {
            toolbarActionbar.setTitle("导入");
        }
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountBeanDao = getDataBaseHelper().getAccountBeanDao();
        dreamBeanDao = getDataBaseHelper().getDreamBeanDao();

        initView();
    }

    /**
     * Called again after exports, backups and events, so it rewrites every label from the current
     * state. A missing file or an unset time leaves that time text as it was.
     */
    private void initView() {
        File dreamFile=getFileJson(0);
        File accountFile=getFileJson(1);
        if(accountFile!=null){
            // The local time comes from the file's last-modified stamp, so it reflects the newest
            // write even when the write came from elsewhere.
            activityBackupBillLocalTime.setText("（最新记录："+ Utils.getDay(accountFile.lastModified())+"）");
        }
        if(dreamFile!=null){
            activityBackupDreamLocalTime.setText("（最新纪录："+ Utils.getDay(dreamFile.lastModified())+"）");
        }
        // Only successful bill uploads store this preference; the default of 0 means none has been
        // recorded, and the text is left unchanged.
        long cloudTime = PreferencesUtils.getInstance(this, BACKUP_INFO).getLong("cloud_back_time_account", 0);
        if (cloudTime > 0) {
            activityBackupBillCloudTime.setText("（最新记录："+ Utils.getDay(cloudTime)+"）");
        }
        if (type == 0) {
            activityBackupBillLocalTxt.setText("备份到SD卡");
            activityBackupDreamLocalTxt.setText("备份到SD卡");
            activityBackupBillLocalImg.setImageResource(R.drawable.ic_upload_local);
            activityBackupDreamLocalImg.setImageResource(R.drawable.ic_upload_local);
            activityBackupBillCloudImg.setImageResource(R.drawable.ic_upload_cloud);
            activityBackupDreamCloudImg.setImageResource(R.drawable.ic_upload_cloud);
            // An empty session id means not logged in; dreamCloud and billCloud use the same test
            // to open the login screen instead.
            if (TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
                activityBackupBillCloudTxt.setText("云备份（登录后开启，点击登录）");
                activityBackupDreamCloudTxt.setText("云备份（登录后开启，点击登录）");
            } else {
                activityBackupBillCloudTxt.setText("云备份");
                activityBackupDreamCloudTxt.setText("云备份");
            }
        } else {
            activityBackupBillLocalTxt.setText("同步SD卡数据");
            activityBackupDreamLocalTxt.setText("同步SD卡数据");
            activityBackupBillLocalImg.setImageResource(R.drawable.ic_download_local);
            activityBackupDreamLocalImg.setImageResource(R.drawable.ic_download_local);
            activityBackupBillCloudImg.setImageResource(R.drawable.ic_download_cloud);
            activityBackupDreamCloudImg.setImageResource(R.drawable.ic_download_cloud);
            if (TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
                activityBackupBillCloudTxt.setText("云同步（登录后开启，点击登录）");
                activityBackupDreamCloudTxt.setText("云同步（登录后开启，点击登录）");
                // In import mode without a login, the dream cloud time row is hidden.
                activityBackupDreamCloudTime.setVisibility(View.GONE);
            } else {
                activityBackupBillCloudTxt.setText("云同步");
                activityBackupDreamCloudTxt.setText("云同步");
            }
        }
    }

    /**
     * Status 2 means an operation this screen started has completed, or a login. Status 0 and 2
     * trigger a relabel, for example after a login or a file change.
     */
    @Subscribe
    public void onEvent(DreamEvent event) {
        // A status-2 event counts as this screen's own result only when isUser is set. In import
        // mode it always reports success. In export mode, if the upload service left any dream
        // with isSync 0, it reports failure; with none left, it reports success.
        if (event.getStatus() == 2&&isUser) {
            if (type == 1) {
                showToast("同步成功");
            } else {
                // 上传失败的梦想留作未同步(isSync为0)，这时备份没有成功
                showToast(hasUnsyncedDream() ? "备份失败" : "备份成功");
            }
            // Cleared so a later status-2 event from elsewhere does not toast again.
            isUser=false;
        }
        if(event.getStatus()==0||event.getStatus()==2){
           initView();
        }
    }

    /**
     * Returns true when at least one dream row has isSync equal to 0, via queryForFirst on that
     * filter. SelectArg binds the 0 as a query argument.
     */
    private boolean hasUnsyncedDream() {
        try {
            return dreamBeanDao.queryBuilder().where().eq("isSync", new SelectArg(0)).queryForFirst() != null;
        } catch (Exception e) {
            e.printStackTrace();
            // A query error counts as unsynced, so the toast reports failure rather than success.
            return true;
        }
    }

    /**
     * Export writes all dreams to the local file. Import reads the dream file that getFileJson
     * finds and inserts its records.
     */
    @OnClick(R.id.activity_backup_dream_local)
    void dreamLocal() {
        if (type == 0) {
            exportData(0);
        } else {
            File file=getFileJson(0);
            String json = FileUtil.readFile(file);
            importData(0, json);
        }
    }

    /**
     * In import mode, nothing happens when no bill file is found; no toast is shown.
     */
    @OnClick(R.id.activity_backup_bill_local)
    void billLocal() {
        if (type == 0) {
            exportData(1);
        } else {
            File file=getFileJson(1);
            if(file!=null) {
                String json = FileUtil.readFile(file);
                importData(1, json);
            }
        }
    }

    /**
     * Without a session this only opens the login screen. Otherwise isUser is set first so that a
     * later status-2 event produces a toast, and the action string tells UploadDreamService
     * whether to upload or fetch the list.
     */
    @OnClick(R.id.activity_backup_dream_cloud)
    void dreamCloud() {
        if (TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
           launchActivity(ActivityLogin.class);
        } else {
            isUser=true;
            if (type == 0) {
                Intent uploadDreamService = new Intent(this, UploadDreamService.class);
                uploadDreamService.setAction("com.syverix.dream.action.upload");
                startService(uploadDreamService);
            }else{
                Intent intent = new Intent(getApplicationContext(),
                        UploadDreamService.class);
                intent.setAction("com.syverix.dream.action.sync.list");
                startService(intent);
            }
        }
    }

    /**
     * Export resets backFail, loads every bill and starts the upload chain. Import fetches the
     * server list through getAccountList.
     */
    @OnClick(R.id.activity_backup_bill_cloud)
    void billCloud() {
        if (TextUtils.isEmpty(UserAccountConfig.getSessionId(this))) {
            launchActivity(ActivityLogin.class);
        } else {
            isUser=true;
            if (type == 0) {
                backFail=false;
                try {
                    // The chain removes items from this list as it goes, so the list must be
                    // modifiable.
                    List<AccountBean> accountBeans=accountBeanDao.queryForAll();
                    backAccountCloud(accountBeans);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                getAccountList();
            }
        }
    }

    /**
     * 账单同步
     */
    private void getAccountList(){
        // Fetches the bill list with the session id, parses it and saves each record with
        // createOrUpdate, so records with an existing id are overwritten. It then posts status 2
        // so onEvent shows the success toast and relabels. A parse or database error clears isUser
        // and shows the failure toast; records saved before the error stay saved.
        dreamRestClient.get(UserAccountConfig.getSessionId(this),
                "https://www.dreamapp.example/xyw/index.php?a=account&m=get_list",
                null, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    LogUtil.e(data.toString());
                    List<AccountBean> accountBeans= ParserUtil.getAccountList(data);
                    for(AccountBean accountBean : accountBeans){
                        accountBeanDao.createOrUpdate(accountBean);
                    }
                    EventBus.getDefault().post(new DreamEvent(2));
                }catch (Exception e){
                    e.printStackTrace();
                    isUser=false;
                    showToast("同步失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                isUser=false;
                showToast("同步失败");
            }
        });
    }

    /**
     * 账单云备份
     */
    private void backAccountCloud(final List<AccountBean> accountBeans) {
        try {
            if (accountBeans != null && accountBeans.size() > 0) {
                final AccountBean accountBean = accountBeans.get(0);
                postSingleAccount(accountBean, new DreamRestClient.OnDreamRestClientCallBack() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        LogUtil.e(data.toString());
                        try {
                            // A success status marks the bill isSync 1 and saves it, so the next
                            // backup sends it with update=true.
                            if (ParserUtil.getStatus(data).equals("success")) {
                                accountBean.setIsSync(1);
                                accountBeanDao.createOrUpdate(accountBean);
                            } else {
                                backFail = true;
                            }
                            // Removes the bill just sent, which sits at index 0, so the list
                            // shrinks by one each round and the recursion ends.
                            accountBeans.remove(accountBean);
                            LogUtil.e("数量："+accountBeans.size());
                            backAccountCloud(accountBeans);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            backFail = true;
                            accountBeans.remove(accountBean);
                            LogUtil.e("数量："+accountBeans.size());
                            backAccountCloud(accountBeans);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            } else if (backFail) {
                isUser=false;
                showToast("备份失败");
            } else {
                // The backup time is stored only when every record in this run was accepted.
                PreferencesUtils.getInstance(this, BACKUP_INFO).putLong("cloud_back_time_account", System.currentTimeMillis());
                initView();
                showToast("备份成功");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 单个账单备份
     */
    private void postSingleAccount(final AccountBean accountBean, DreamRestClient.OnDreamRestClientCallBack onDreamRestClientCallBack) {
        Map<String, String> pars = new HashMap<>();
        pars.put("uuid", accountBean.getUuid());
        if (TextUtils.isEmpty(accountBean.getName())) {
            pars.put("name", accountBean.getTemp1());
        }else{
            pars.put("name", accountBean.getName());
        }
        String url;
        if (accountBean.getIsSync() == 1) {
            url = "index.php?a=account&m=record&update=true";
        } else {
            url = "index.php?a=account&m=record";
        }
        pars.put("temp1", accountBean.getTemp1());
        pars.put("type", String.valueOf(accountBean.getType() - 1));
        pars.put("set_time", String.valueOf(accountBean.getSetTime() / 1000L));
        pars.put("amount", String.valueOf(Utils.getFormatDouble(accountBean.getAmount())));
        dreamRestClient.post(UserAccountConfig.getSessionId(this), "https://www.dreamapp.example/xyw/" + url, pars, onDreamRestClientCallBack);
    }

    /**
     * 数据导出
     */
    private void exportData(int type) {
        String dataStr = null;
        String houzhui = null;
        try {
            if (type == 0) {
                List<DreamBean> dreamBeans = dreamBeanDao.queryForAll();
                dataStr = DataBaseUtil.exportDreamData(dreamBeans);
                houzhui = getResources().getString(R.string.string_dream_suffix);
            } else {
                List<AccountBean> accountBeans = accountBeanDao.queryForAll();
                dataStr = DataBaseUtil.exportAccountData(accountBeans);
                houzhui = getResources().getString(R.string.string_account_suffix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null covers both a failed query and a null result from the exporter; no file is written
        // in either case.
        if (dataStr == null) {
            showToast("导出失败");
            return;
        }
        String path = Utils.getFilePath();
        try {
            File file = new File(path, FILE_NAME + houzhui);
            // try-with-resources closes the stream even when the write throws; append is false, so
            // the file is truncated first.
            try (FileOutputStream outStream = new FileOutputStream(file, false)) {
                outStream.write(dataStr.getBytes("utf-8"));
                outStream.flush();
            }
            // Relabeling after the write lets the local time show the new file's last-modified
            // stamp.
            initView();
            showToast(String.format(getResources().getString(R.string.string_save_data_fomate), file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("导出失败");
        }
    }

    /**
     * 数据导入
     */
    private void importData(int type, String json) {
        try {
            isUser=true;
            if (type == 0) {
                final List<DreamBean> dreamBeans = DataBaseUtil.importDreamData(json);
                dreamBeanDao.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (DreamBean dreamBean : dreamBeans) {
                            dreamBeanDao.createIfNotExists(dreamBean);
                        }
                        return null;
                    }
                });
            } else {
                final List<AccountBean> accountBeans = DataBaseUtil.importAccountData(json);
                accountBeanDao.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (AccountBean accountBean : accountBeans) {
                            accountBeanDao.createIfNotExists(accountBean);
                        }
                        return null;
                    }
                });
            }
            EventBus.getDefault().post(new DreamEvent(2));
        } catch (Exception e) {
            e.printStackTrace();
            isUser=false;
            showToast("同步失败");
        }
    }

    /**
     * Builds the expected name from the prefix and the suffix for type 0 (dreams) or 1 (bills). It
     * returns the first file from DreamFile.fileList() whose name contains that string, in list
     * order, or null when there are no files or no match.
     */
    private File getFileJson(int type){
        File file=null;
        String name;
        if (type == 0) {
            name=getResources().getString(R.string.string_deram_prefix)+getResources().getString(R.string.string_dream_suffix);
        }else{
            name=getResources().getString(R.string.string_deram_prefix)+getResources().getString(R.string.string_account_suffix);
        }
        File[] fileList = DreamFile.fileList();
        if (fileList != null && fileList.length > 0) {
            List<File> listFile = new ArrayList<>();
            for (File fileTmp : fileList) {
                if (fileTmp.getName().contains(name)) {
                    listFile.add(fileTmp);
                }
            }
            if (listFile != null && listFile.size() > 0) {
               file=listFile.get(0);
            }
        }
        return file;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this activity and calling onEvent on it after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper finishes its setup only once the activity's views exist, which is why this
        // runs after super.onPostCreate.
        swipeBackActivityHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackActivityHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Turns the swipe gesture on or off on the layout that the helper owns.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // Slides the layout out and lets the swipe-back layout finish the activity.
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
