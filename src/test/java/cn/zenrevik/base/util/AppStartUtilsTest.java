/*
 * Checks that the start count stays the same for repeated reads within one process and rises by
 * one after newStart has reset the private static startCount to 0 by reflection. The first read is
 * kept so that the second start can be compared against it whatever the count was before the test.
 */
package cn.zenrevik.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppStartUtilsTest {
    /** A new process starts with the count not yet read. */
    private static void newStart() throws Exception {
        // The field is static, so the reflective set takes null as its target.
        Field startCount = AppStartUtils.class.getDeclaredField("startCount");
        startCount.setAccessible(true);
        startCount.setLong(null, 0);
    }

    @Test
    public void startCountRisesFromOneStartToTheNext() throws Exception {
        newStart();
        long count = AppStartUtils.getStartCount();
        assertEquals(count, AppStartUtils.getStartCount());
        newStart();
        assertEquals(count + 1, AppStartUtils.getStartCount());
    }
}
