package cn.zenrevik.unkeep.vip.charge;

import java.util.List;

import cn.zenrevik.base.bean.VipUserInfo;
import cn.zenrevik.service.PlayDelegate;

/**
 * Told, on the main thread, how a MusicChargeTask went.
 */
public interface MusicChargeListener {
    void onStart(MusicChargeRequest request, MusicChargeTask task);

    /** The tracks' Music.authInfo is filled; vipInfos are the user's VIP entitlements. */
    void onSuccess(MusicChargeRequest request, List<VipUserInfo> vipInfos, boolean fromNet);

    void onFailed(MusicChargeRequest request, PlayDelegate.ErrorCode errorCode);
}
