/*
 * These Robolectric tests cover backing up to and restoring from JSON files in
 * Utils.getFilePath(), reached through the settings list. fromSetting opens a new ActivitySetting
 * each time, taps an item by position and builds the screen it starts. Item 2 opens ActivityBackup
 * for export, item 3 opens it for import, and item 1 opens ActivityDataFileList. The two models
 * work on the test application and are used both to seed rows and to check them.
 */
package com.syverix.dreamaccount.view.activity;

import com.syverix.dreamaccount.FreshAppRule;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.model.AccountModel;
import com.syverix.dreamaccount.model.DreamModel;
import com.syverix.dreamaccount.util.Utils;



import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityBackupTest {
    private final DreamModel dreams = new DreamModel(RuntimeEnvironment.getApplication());
    private final AccountModel bills = new AccountModel(RuntimeEnvironment.getApplication());

    /**
     * Statics outlive a test's app: ORMLite's helper of the screens, and ButterKnife's click
     * debounce, left off when an earlier test ended before the looper turned it on again
     */
    @Rule
    public FreshAppRule fresh = new FreshAppRule();

    /**
     * 设置 → 导出 writes both files and shows the time; after the data is lost, 设置 → 导入 reads them back,
     * keeping rows added since
     */
    @Test
    public void exportThenImport() throws Exception {
        dreams.saveDream(dream("d1"));
        bills.createOrUpdateAccount(bill("b1"));
        Activity export = fromSetting(2, ActivityBackup.class);
        click(export, R.id.activity_backup_dream_local);
        // Dreams are exported to this file name; bills go to a separate file checked below.
        File dreamFile = new File(Utils.getFilePath(), "梦想本_愿望.json");
        assertEquals("已保存到" + dreamFile.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The label shows the day of the file's last-modified time.
        assertEquals("（最新纪录：" + Utils.getDay(dreamFile.lastModified()) + "）",
                ((TextView) export.findViewById(R.id.activity_backup_dream_local_time)).getText().toString());
        click(export, R.id.activity_backup_bill_local);
        assertTrue(new File(Utils.getFilePath(), "梦想本_账单.json").exists());

        // d1 and b1 are removed after export, and d2 is added. The import must bring back d1 while
        // keeping d2, which gives a count of 2.
        dreams.deleteDreamFromDb(dreams.getDreamFormDb().get(0));
        bills.deleteData(bills.selectData("b1"));
        dreams.saveDream(dream("d2"));
        Activity restore = fromSetting(3, ActivityBackup.class);
        click(restore, R.id.activity_backup_dream_local);
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        click(restore, R.id.activity_backup_bill_local);
        assertEquals(2, dreams.getDreamFormDb().size());
        assertEquals("b1", bills.selectData("b1").getName());
    }

    /**
     * 设置 → 导入数据 lists the backups, or says there are none; a tap imports the file
     */
    @Test
    public void importFromFileList() throws Exception {
        Activity list = fromSetting(1, ActivityDataFileList.class);
        // With no export yet, the list screen shows the empty text.
        assertEquals("没有备份数据", ((TextView) list.findViewById(R.id.view_empty_text)).getText().toString());

        dreams.saveDream(dream("d1"));
        click(fromSetting(2, ActivityBackup.class), R.id.activity_backup_dream_local);
        dreams.deleteDreamFromDb(dreams.getDreamFormDb().get(0));
        ListView listView = (ListView) fromSetting(1, ActivityDataFileList.class).findViewById(R.id.activity_data_file_listview);
        // The first row is built from the adapter and clicked directly, so its own listener
        // performs the import.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("梦想本_愿望.json", ((TextView) row.findViewById(R.id.item_data_file_name)).getText().toString());
        row.performClick();
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
        assertEquals("d1", dreams.getDreamFormDb().get(0).getName());
    }

    /**
     * ButterKnife takes the next click only once the main looper has run
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The looper runs after each click so the next click on the screen is taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity fromSetting(int item, Class<? extends Activity> screen) {
        Activity setting = Robolectric.setupActivity(ActivitySetting.class);
        ListView listView = (ListView) setting.findViewById(R.id.activity_setting_listview);
        // The view argument is null, and position and id are both the item index.
        listView.performItemClick(null, item, item);
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static DreamBean dream(String uuid) {
        DreamBean dream = new DreamBean();
        dream.setUuid(uuid);
        dream.setName(uuid);
        return dream;
    }

    private static AccountBean bill(String uuid) {
        AccountBean bill = new AccountBean();
        bill.setUuid(uuid);
        bill.setName(uuid);
        bill.setType(1);
        // Every seeded bill is type 1 with amount 10.
        bill.setAmount(10);
        return bill;
    }
}
