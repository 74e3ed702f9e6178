/*
 * Round-trips one bill through AccountModel. The bill is created, then read back by uuid with its
 * amount, the category text in temp1 and its type intact, then deleted, after which the same uuid
 * reads as null. The amount is compared with zero tolerance, so the stored value must come back
 * exactly.
 */
package com.syverix.dreamaccount.model;

import com.syverix.dreamaccount.bean.AccountBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountModelTest {

    @Test
    public void billSavedReadByUuidAndDeleted() {
        AccountModel model = new AccountModel(RuntimeEnvironment.getApplication());
        AccountBean bill = new AccountBean();
        bill.setUuid("bill-1");
        bill.setType(2);
        bill.setAmount(12.5);
        bill.setTemp1("餐饮");
        bill.setSetTime(1425168000000L);
        assertTrue(model.createOrUpdateAccount(bill));

        AccountBean read = model.selectData("bill-1");
        assertEquals(12.5, read.getAmount(), 0);
        assertEquals("餐饮", read.getTemp1());
        assertEquals(2, read.getType());

        assertTrue(model.deleteData(read));
        assertNull(model.selectData("bill-1"));
    }
}
