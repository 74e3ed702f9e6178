/*
 * Checks that DataBaseUtil's export and import of dreams and bills undo each other: a list
 * exported to a string and imported back yields beans that export to the very same string.
 */
package com.syverix.dreamaccount.util;

import com.syverix.dreamaccount.bean.AccountBean;
import com.syverix.dreamaccount.bean.DreamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataBaseUtilTest {

    @Test
    public void exportThenImportGivesSameDreamsAndBills() {
        DreamBean dream = new DreamBean();
        dream.setUuid("d1");
        dream.setName("旅行");
        dream.setBudget(8000.5);
        dream.setSetTime(1425168000000L);
        dream.setImgs("[\"/sdcard/a.jpg\"]");
        dream.setIs_favour(true);
        // The image paths are a JSON array held as a string, and together with the favour flag
        // they must survive the export string unchanged for the equality below to hold.
        String dreams = DataBaseUtil.exportDreamData(Collections.singletonList(dream));
        List<DreamBean> dreamsBack = DataBaseUtil.importDreamData(dreams);
        assertEquals("旅行", dreamsBack.get(0).getName());
        assertEquals(dreams, DataBaseUtil.exportDreamData(dreamsBack));

        AccountBean bill = new AccountBean();
        bill.setUuid("b1");
        bill.setAmount(35.8);
        bill.setType(2);
        bill.setTemp1("交通");
        bill.setIsSync(1);
        String bills = DataBaseUtil.exportAccountData(Collections.singletonList(bill));
        List<AccountBean> billsBack = DataBaseUtil.importAccountData(bills);
        // Comparing the re-export with the first export covers every field that export writes,
        // including the sync flag, not only the amount checked here.
        assertEquals(35.8, billsBack.get(0).getAmount(), 0);
        assertEquals(bills, DataBaseUtil.exportAccountData(billsBack));
    }
}
