/*
 * Lists backup files whose names contain a prefix string and imports the JSON of a tapped file
 * into the local database. onCreate filters the listing from DreamFile, hands the matches to
 * FileAdapter and shows the empty text when none match. The click handler on each row reads the
 * file and calls importData, choosing dream or account rows by whether the name contains a suffix
 * string. A successful import posts a DreamEvent with status 2 on the EventBus. Both DAOs are
 * fetched in onCreate before any row can be tapped.
 */
package com.syverix.dreamaccount.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.util.DataBaseUtil;
import com.syverix.dreamaccount.util.FileUtil;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.util.file.DreamFile;
import com.syverix.dreamaccount.view.common.AbsActivity;
import com.syverix.dreamaccount.view.common.AbsAdapter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 备份文件列表
 */
public class ActivityDataFileList extends AbsActivity {
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @InjectView(R.id.activity_data_file_listview)
    ListView activityDataFileListview;
    @InjectView(R.id.view_empty_text)
    TextView viewEmptyText;
    private Dao<DreamBean, Integer> dreamBeanIntegerDao;
    private Dao<AccountBean, Integer> accountBeanIntegerDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_file);
        ButterKnife.inject(this);
        viewEmptyText.setVisibility(View.GONE);
        toolbarActionbar.setTitle(R.string.setting_import);
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountBeanIntegerDao = getDataBaseHelper().getAccountBeanDao();
        dreamBeanIntegerDao = getDataBaseHelper().getDreamBeanDao();
        FileAdapter fileAdapter = new FileAdapter(this);
        // The listing may be null, which takes the else branch the same way an empty array does.
        File[] tmpFileList = DreamFile.fileList();
        // The empty text appears when the directory listing is null or empty, or when no file has
        // the prefix.
        if (tmpFileList != null && tmpFileList.length > 0) {
            List<File> fileList = new ArrayList<File>();
            for (File file : tmpFileList) {
                // The prefix is matched as a substring anywhere in the name, not only at its
                // start, and is read from resources on each pass of the loop.
                if (file.getName().contains(getResources().getString(R.string.string_deram_prefix))) {
                    fileList.add(file);
                }
            }
            fileAdapter.setFileList(fileList);
            activityDataFileListview.setAdapter(fileAdapter);
            // The list stays visible even when no file matched; it then has no rows, and the empty
            // text shows in its place.
            viewEmptyText.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
            viewEmptyText.setText(R.string.string_no_backup_data);
            activityDataFileListview.setVisibility(View.VISIBLE);
        } else {
            viewEmptyText.setVisibility(View.VISIBLE);
            activityDataFileListview.setVisibility(View.GONE);
            viewEmptyText.setText(R.string.string_no_backup_data);
        }
    }

    /**
     * Keeps the list it is given by reference; a null list gives zero rows and null items, and
     * each row's id is simply its position.
     */
    class FileAdapter extends AbsAdapter {
        private List<File> pathArray;

        FileAdapter(Context context) {
            super(context);
        }

        public void setFileList(List<File> pathArray) {
            this.pathArray = pathArray;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return (null == pathArray) ? 0 : pathArray.size();
        }

        @Override
        public File getItem(int position) {
            return (null == pathArray) ? null : pathArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; its texts and click listener are set again below,
            // replacing those of the file it showed before.
            View v = convertView;
            if (null == v) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_data_file, null);
            }
            final File item = getItem(position);
            if (null != item) {
                TextView name = (TextView) v.findViewById(R.id.item_data_file_name);
                TextView date = (TextView) v.findViewById(R.id.item_data_file_date);
                name.setText(item.getName());
                // The date text is the file's lastModified time turned into a day string by
                // Utils.getDay and placed into the format string resource.
                date.setText(String.format(getResources().getString(R.string.string_save_format), Utils.getDay(item.lastModified())));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading the file and the import both run inside this click handler, on
                        // the same thread that delivers the click.
                        String jsonData = FileUtil.readFile(item);
                        // Example: a name containing the dream suffix gives type 0 and imports
                        // dreams; any other name gives 1 and imports account rows.
                        int type = item.getName().contains(getResources().getString(R.string.string_dream_suffix)) ? 0 : 1;
                        importData(type, jsonData);
                    }
                });
            }
            return v;
        }
    }

    /**
     * type 0 imports DreamBean rows, any other value imports AccountBean rows. Each import runs in
     * one batch, and rows already present by id are skipped by createIfNotExists. On any exception
     * the trace is printed and a failure toast is shown; no event is sent.
     */
    private void importData(final int type, String jsonData) {
        try {
            if (type == 0) {
                // Parsing finishes before the batch starts, so malformed JSON throws straight to
                // the catch and nothing is written.
                final List<DreamBean> dreamBeans = DataBaseUtil.importDreamData(jsonData);
                dreamBeanIntegerDao.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (DreamBean dreamBean : dreamBeans) {
                            dreamBeanIntegerDao.createIfNotExists(dreamBean);
                        }
                        return null;
                    }
                });
            } else {
                final List<AccountBean> accountBeans = DataBaseUtil.importAccountData(jsonData);
                accountBeanIntegerDao.callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (AccountBean accountBean : accountBeans) {
                            accountBeanIntegerDao.createIfNotExists(accountBean);
                        }
                        return null;
                    }
                });
            }
            showToast(R.string.string_import_success);
            // Reached only when parsing and the batch both returned without an exception, so
            // listeners hear only of completed imports.
            EventBus.getDefault().post(new DreamEvent(2));
        } catch (Exception e) {
            e.printStackTrace();
            showToast("导入失败");
        }
    }

    /**
     * 基于类型获取temp2为yes的数据
     */
    private List<AccountBean> getUnSync(int type) {
        // Returns null, not an empty list, when building or running the query throws, so callers
        // must check for null.
        List<AccountBean> accountBeans = null;
        try {
            QueryBuilder<AccountBean, Integer> queryBuilder = accountBeanIntegerDao.queryBuilder();
            // and() joins the two eq clauses built on this same Where, so a row must match both
            // the type and the temp2 value.
            Where<AccountBean, Integer> where = queryBuilder.where();
            where.and(where.eq("type", type), where.eq("temp2", "yes"));
            queryBuilder.setWhere(where);
            queryBuilder.groupBy("name");
            accountBeans = queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accountBeans;
    }

    /**
     * 获取已同步数据的插入时间
     */
    private long getSyncTime() {
        // Stays 0 when no row has isSync set to 1 or when the query throws.
        long syncTime = 0;
        try {
            QueryBuilder<AccountBean, Integer> queryBuilder = accountBeanIntegerDao.queryBuilder();
            Where<AccountBean, Integer> where = queryBuilder.where();
            where.eq("isSync", 1);
            queryBuilder.setWhere(where);
            queryBuilder.groupBy("name");
            queryBuilder.orderBy("", false);
            // With limit 1, only the first row of the grouped and ordered result is read, and its
            // insert time becomes the result.
            queryBuilder.limit(1L);
            List<AccountBean> accountBeans = queryBuilder.query();
            if (accountBeans != null && accountBeans.size() > 0) {
                syncTime = accountBeans.get(0).getInsetTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return syncTime;
    }

}
