/*
 * Calls fetchUserFavorite twice: once with no saved user, which fails with the "not logged in"
 * message 未登录, and once after saving a user, which gets the album page from the content server.
 * Each callback adds its entries to one list, and the test waits until both entries are in.
 */
package cn.zenrevik.unkeep.mod.userinfo;

import static org.junit.Assert.assertEquals;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenrevik.base.bean.UserInfo;
import cn.zenrevik.base.bean.quku.BaseQukuItem;
import cn.zenrevik.open.FavoriteType;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class UserFavoriteManagerTest {

    @Test
    public void favouritesComeBackForALoggedInUserOnly() throws Exception {
        Served.start();
        List<String> got = new ArrayList<>();
        // Clears any user left by another test, so the first call is made logged out.
        UserInfoManagerHolder.getInstance().clearUserInfo();
        UserFavoriteManager manager = new UserFavoriteManager();
        manager.fetchUserFavorite(FavoriteType.Album, 0, 2, (state, msg, data) -> got.add(state + " " + msg));

        UserInfo user = new UserInfo();
        user.setSourceType(7);
        user.setUserId(UserInfo.STATUS_ONE);
        UserInfoManagerHolder.getInstance().saveUserInfo(user);
        // Page 1 of size 2 holds a single album here, so this callback adds exactly one entry.
        manager.fetchUserFavorite(FavoriteType.Album, 1, 2, (state, msg, data) -> {
            for (BaseQukuItem item : data.items) {
                got.add(item.getId() + " " + item.getName());
            }
        });
        Served.await(() -> got.size() == 2);
        // Cleared before the assertion, so a failing check still leaves no user behind.
        UserInfoManagerHolder.getInstance().clearUserInfo();
        assertEquals("[FAILURE 未登录, 73 专辑3]", got.toString());
    }
}
