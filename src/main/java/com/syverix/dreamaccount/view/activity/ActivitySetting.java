/*
 * Shows the entries of setting_array in a plain list and maps each tapped position to a screen.
 * Where one screen serves two entries, it passes a "type" extra to tell them apart.
 */
package com.syverix.dreamaccount.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.view.common.AbsActivity;

/**
 * 设置: opens the screens for categories, backups, the password, statistics and the balance.
 */
public class ActivitySetting extends AbsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbarActionbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbarActionbar.setTitle(R.string.string_setting);
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.activity_setting_listview);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.setting_array)));
        // Positions follow the order of setting_array.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bundle is built on every tap but is only filled for the two backup entries.
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        launchActivity(ActivityTypeManage.class);
                        break;
                    case 1:
                        launchActivity(ActivityDataFileList.class);
                        break;
                    case 2:
                    case 3:
                        // Positions 2 and 3 share ActivityBackup and are told apart by type:
                        // position 2 gives 0 and position 3 gives 1.
                        bundle.putInt("type", position - 2);
                        launchActivity(ActivityBackup.class, bundle);
                        break;
                    case 4:
                        // ActivitySetPwd is opened for a result with request code 0 and type 0,
                        // while the start screen opens it with type 1 as a lock.
                        startActivityForResult(new Intent(ActivitySetting.this, ActivitySetPwd.class).putExtra("type", 0), 0);
                        break;
                    case 5:
                        launchActivity(ActivityBarChart.class);
                        break;
                    default:
                        // Position 6 and any later entry of the array open ActivityLook.
                        launchActivity(ActivityLook.class);
                        break;
                }
            }
        });
    }
}
