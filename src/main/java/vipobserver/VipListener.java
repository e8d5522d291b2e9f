package vipobserver;

import java.util.List;

import cn.zenrevik.base.bean.VipUserInfo;

/**
 * Told when the user's VIP info changes (key VIP).
 */
public interface VipListener {
    void onVipInfoChanged(List<VipUserInfo> vipUserInfos);
}
