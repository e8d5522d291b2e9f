/*
 * Checks that hot-list URLs start at the host set through UrlConfig.setHost and that getHotUrl(0,
 * 20) ends with page=1 and pageSize=20, so page index 0 is sent as page 1.
 */
package cn.zenrevik.base.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlBuilderTest {
    @Test
    public void urlsStartAtTheBaseUrlSetting() {
        UrlConfig.setHost("http://127.0.0.1:9/");
        assertTrue(ApiUrlBuilder.getHotUrl(0, 20).startsWith("http://127.0.0.1:9/"));
        assertTrue(ApiUrlBuilder.getHotUrl(0, 20).endsWith("page=1&pageSize=20"));
    }
}
