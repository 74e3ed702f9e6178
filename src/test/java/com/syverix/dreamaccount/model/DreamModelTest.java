/*
 * Saves three dreams through DreamModel and checks the order in which getDreamFormDb returns them.
 */
package com.syverix.dreamaccount.model;

import com.syverix.dreamaccount.bean.DreamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DreamModelTest {

    /**
     * 已实现的在前，同状态按期望时间从晚到早
     */
    @Test
    public void dreamsListedByStatusThenDeadline() {
        DreamModel model = new DreamModel(RuntimeEnvironment.getApplication());
        model.saveDream(dream("early", 0, 1000L));
        model.saveDream(dream("done", 1, 500L));
        model.saveDream(dream("late", 0, 3000L));

        // The dream named done has status 1 and comes first despite having the earliest time; of
        // the two with status 0, late (3000) comes before early (1000).
        List<DreamBean> dreams = model.getDreamFormDb();
        assertEquals(3, dreams.size());
        assertEquals("done", dreams.get(0).getUuid());
        assertEquals("late", dreams.get(1).getUuid());
        assertEquals("early", dreams.get(2).getUuid());
    }

    /**
     * Only uuid, name, status and set time are filled; every other field keeps the bean's default.
     */
    private static DreamBean dream(String uuid, int status, long setTime) {
        DreamBean dream = new DreamBean();
        dream.setUuid(uuid);
        dream.setName(uuid);
        dream.setStatus(status);
        dream.setSetTime(setTime);
        return dream;
    }
}
