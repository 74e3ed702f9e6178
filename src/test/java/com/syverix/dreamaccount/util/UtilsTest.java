/*
 * Checks the date, paging and money formatting helpers in Utils on fixed inputs.
 */
package com.syverix.dreamaccount.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void dateAndMoneyRules() {
        long time = Utils.getTimeTemp("2015-3-1", null);
        assertEquals("2015-03-01", Utils.getDay(time));
        assertEquals("2015-03", Utils.getMonth(time));
        // The page count rounds up: 45 items at 20 per page need 3 pages, and 0 items give 0, not
        // 1.
        assertEquals(3, Utils.getTotalPage(45, 20));
        assertEquals(0, Utils.getTotalPage(0, 20));

        // 2.675 rounds up to 2.68 at two places, and NaN passes through unchanged.
        assertEquals(2.68, Utils.getFormatDouble(2.675), 0);
        assertTrue(Double.isNaN(Utils.getFormatDouble(Double.NaN)));
        assertEquals("+1,234.50", Utils.formateDouble(1234.5, "+"));
        assertEquals("1200.00", Utils.formateDoubleT(1200));
        assertEquals("15%", Utils.formatPrecent(0.15));
    }
}
