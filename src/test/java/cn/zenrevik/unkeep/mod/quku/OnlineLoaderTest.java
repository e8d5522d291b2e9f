/*
 * Runs OnlineLoader against the local content server that Served starts. A list id comes back page
 * by page as music items with a total, an unknown id ends in DATA_PARSE_ERROR with no result, and
 * with no active network a cached page is still served while an uncached one reports
 * NET_UNAVAILABLE. load resets the state, submits a task whose id is the URL OnlineUrls builds and
 * whose cache key is given by the caller, and blocks until the callback reports a state other than
 * LOADING.
 */
package cn.zenrevik.unkeep.mod.quku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.zenrevik.base.bean.quku.BaseQukuItem;
import cn.zenrevik.base.bean.quku.MusicInfo;
import cn.zenrevik.base.util.CacheUtils;
import cn.zenrevik.mod.quku.QukuRequestState;

import java.util.ArrayList;
import java.util.List;

import model.OnlineResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Served;

@RunWith(RobolectricTestRunner.class)
public class OnlineLoaderTest {
    /**
     * Written by the submit callback; null means the current request has not answered yet.
     */
    private QukuRequestState state;
    private OnlineResult result;

    @Before
    public void setUp() throws Exception {
        Served.start();
    }

    /** A list page as the app asks for it: OnlineUrls builds the URL, OnlineLoader fetches it. */
    private void load(long id, int page, int size, String cacheKey) throws Exception {
        // Cleared first so that await waits for this request's answer and not the previous one's.
        state = null;
        OnlineRequest request = OnlineRequest.create(id, "Morning Drive", OnlineType.LIBRARY_SUBLIST);
        OnlineLoader.submit(new OnlineLoader.OnlineTaskConfig().setTaskId(OnlineUrls.buildUrl(request, page, size)).setCacheKey(cacheKey)
                .setRequest(request), (s, r, message) -> {
            // LOADING is skipped, so only the final state and its result are kept.
            if (s != QukuRequestState.LOADING) {
                state = s;
                result = r;
            }
        });
        Served.await(() -> state != null);
    }

    private static List<String> names(OnlineResult result) {
        List<String> names = new ArrayList<>();
        for (BaseQukuItem item : result.items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void pagesOfAListComeBackAsMusicItems() throws Exception {
        // Page 0 of size 3 holds items 1 to 3 of the 7, and page 1 holds items 4 to 6; each page
        // gets its own cache key.
        load(101, 0, 3, "list101-0");
        assertEquals(QukuRequestState.SUCCESS, state);
        assertEquals(7, result.total);
        assertEquals(List.of("Open Road", "Night Market", "Tunnel Echo"), names(result));
        assertEquals(1001, ((MusicInfo) result.items.get(0)).getRid());
        load(101, 1, 3, "list101-3");
        assertEquals(List.of("Harbour Rain", "Long Bridge", "Coastal Line"), names(result));
    }

    @Test
    public void anIdTheServerLacksIsAnEmptyDataError() throws Exception {
        load(999, 0, 3, "list999");
        assertEquals(QukuRequestState.DATA_PARSE_ERROR, state);
        assertNull(result);
    }

    @Test
    public void offlineTheCachedPageIsServedAndAnUncachedOneFails() throws Exception {
        load(102, 0, 2, "list102");
        // The cache entry is written after the reply has been delivered, so the test waits for it
        // before going offline.
        Served.await(() -> CacheUtils.readCache("list102") != null); // saved after the reply is out
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the loader treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        load(102, 0, 2, "list102");
        assertEquals(QukuRequestState.SUCCESS, state);
        assertEquals(List.of("Northbound", "Slow Traffic"), names(result));
        // List 103 was never fetched, so nothing is cached for it and the offline request fails.
        load(103, 0, 2, "list103");
        assertEquals(QukuRequestState.NET_UNAVAILABLE, state);
    }
}
