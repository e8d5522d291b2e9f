/*
 * Runs one charge query as a Runnable. run() builds a form-encoded parameter string from the user
 * ids, device info and the request's task, posts it to the charge query URL, and parses the JSON
 * reply into each ChapterBean's play and download flags. Listener callbacks (onStart, then
 * onSuccess or onFailed) are posted through EventCenter rather than called directly, and the
 * result callbacks are skipped once isCancelled() reports true. Each method first checks a
 * SwordSwitches bit, and when the SwordProxy call reports itself supported, it returns the proxy's
 * result instead of running its own body.
 */
package cn.zenrevik.changtingkit.verify;

import android.text.TextUtils;

import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.sevicelevel.bean.LogMgr;
import cn.zenrevik.base.util.ChargeUtil;
import cn.zenrevik.base.util.DeviceUtil;
import cn.zenrevik.base.util.UrlUtils;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import v2.LibInitializer;
import event.EventCenter;
import cn.zenrevik.unkeep.vip.charge.MusicChargeConstant;

public class MusicChargeTask implements Runnable {

    public static final String LOG_TAG;

    static {
        LibInitializer.init("", "");
        LibInitializer.init("", "");
        LOG_TAG = "MusicChargeTask";
    }

    private ChargeRequest request;
    private ChargeListener listener;
    private String uid;
    private String loginSid;
    /**
     * Starts true in the constructor, and isCancelled() reports its negation, so the task counts
     * as cancelled only after this flag is cleared.
     */
    private final AtomicBoolean active;

    public MusicChargeTask(String uid, String loginSid, ChargeRequest request, ChargeListener listener) {
        Logger.log("", "");
        this.uid = uid;
        this.loginSid = loginSid;
        this.request = request;
        this.listener = listener;
        active = new AtomicBoolean();
        active.set(true);
    }

    /**
     * Returns null when the request or its task is null, which makes run() skip the HTTP call and
     * report failure. An empty uid or loginSid still emits its key with an empty value, e.g.
     * uid=&loginSid=..., so the parameter layout stays fixed.
     */
    private String buildQueryUrl(String uid, String loginSid, ChargeRequest request) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1413] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{uid, loginSid, request}, this, 11307);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (request != null && request.task != null) {
            StringBuilder param = new StringBuilder();
            if (!TextUtils.isEmpty(uid)) {
                param.append("uid=");
                param.append(uid);
            } else {
                param.append("uid=");
            }
            if (!TextUtils.isEmpty(loginSid)) {
                param.append("&loginSid=");
                param.append(loginSid);
            } else {
                param.append("&loginSid=");
            }
            param.append("");
            param.append(DeviceUtil.version);
            param.append("&source=");
            param.append(DeviceUtil.source);
            param.append("&user=");
            param.append(DeviceUtil.getDeviceId());
            param.append("&android_id=");
            param.append(DeviceUtil.getDeviceId());
            param.append("&op=query&action=");
            param.append(request.getAction());
            // The download-by-book entrance queries the whole album by mBookId. A null book leaves
            // albumids= with no value.
            if (request.task.getEntrance() == ChargeUtil.TsChargeEntrance.QUERY_DOWNLOAD_BY_BOOKID) {
                param.append("&albumids=");
                BookBean book = this.request.task.book;
                if (book != null) {
                    param.append(book.mBookId);
                }
            } else {
                // Otherwise the chapter rids are joined with commas, e.g. rids 11, 22, 33 give
                // &ids=11,22,33. An empty or null list adds no ids parameter at all.
                List<ChapterBean> list = this.request.task.chapters;
                if (list != null && list.size() > 0) {
                    param.append("&ids=");
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ChapterBean music = list.get(index);
                        param.append(music.mRid);
                        if (index != size - 1) {
                            param.append(",");
                        }
                    }
                }
            }
            return param.toString();
        }
        return null;
    }

    /**
     * Copies the charge flags from one song's info object onto the chapter. A missing limitfree
     * key reads as an empty string, so isLimitFree becomes true and playable and canplay become
     * false. playable and canplay are always the inverse of isLimitFree.
     */
    private void applyChargeInfo(ChapterBean bean, JSONObject jSONObject) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1411] >> 4 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{bean, jSONObject}, this, 11293).isSupported) {
            return;
        }
        bean.isLimitFree = !"0".equals(jSONObject.optString("limitfree"));
        bean.playable = "0".equals(jSONObject.optString("limitfree"));
        bean.downloadable = "1".equals(jSONObject.optString("downable"));
        bean.canplay = "0".equals(jSONObject.optString("limitfree"));
        bean.candownload = "1".equals(jSONObject.optString("downright"));
        // optInt yields 0 when policytype is absent or not numeric.
        bean.mPayType = jSONObject.optInt("policytype");
        String message = ",chapterBean.candownload:" + bean.candownload + ",chapterBean.mPayType" + bean.mPayType;
    }

    /**
     * Returns true only when the reply parses, passes the result check, has a songs object, and
     * the task has at least one chapter. Chapters without a matching song entry or info object
     * keep their previous flags but still count toward success.
     */
    private boolean parseChargeJson(String str, ChargeRequest chargeRequest) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1410] >> 0 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyMoreArgs(new Object[]{str, chargeRequest}, this, 11281);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            long optLong = jSONObject.optLong("timestamp");
            // The server timestamp is in seconds and is stored in milliseconds, e.g. 1234 becomes
            // 1234000. A missing or non-positive value leaves the shared initTime unchanged.
            if (optLong > 0) {
                //收费接口返回时间
                MusicChargeConstant.initTime = optLong * 1000L;
            }

            if (!"".equalsIgnoreCase(jSONObject.optString("result"))) {
                return false;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject("songs");
            if (optJSONObject != null) {
                List<ChapterBean> list = chargeRequest.task.chapters;
                if(list != null && list.size() != 0){
                    // Songs are looked up with the chapter's rid as a string key. A rid of 0 or
                    // less is skipped.
                    for (ChapterBean music : list){
                        long j = music.mRid;
                        if(j > 0){
                            JSONObject optJSONObject1 = optJSONObject.optJSONObject(String.valueOf(j));
                            if(optJSONObject1 != null){
                                JSONObject optJSONObject2 = optJSONObject1.optJSONObject("info");
                                if(optJSONObject2 != null){
                                    applyChargeInfo(music, optJSONObject2);
                                }
                            }
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, " m.parserMusicChargeJson ", e);
        }
        return false;
    }

    public final boolean isCancelled() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1407] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg((Object) null, this, 11264);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return !this.active.get();
    }

    public void run() {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && (switches[1408] >> 2 & 1) > 0
                && SwordProxy.proxyOneArg((Object) null, this, 11267).isSupported) {
            return;
        }
        // A task that is already cancelled before it starts posts nothing, so the listener gets no
        // callback at all, not even onFailed.
        if (!isCancelled()) {
            // onStart is posted before the network call. Unlike the result callbacks, it is not
            // guarded by a cancel check when it runs.
            EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                @Override
                public void call() {
                    byte[] switches = SwordSwitches.switches1;
                    if (switches != null && (switches[1403] >> 5 & 1) > 0
                            && SwordProxy.proxyOneArg((Object) null, this, 11230).isSupported) {
                        return;
                    }
                    MusicChargeTask.this.listener.onStart(MusicChargeTask.this.request, MusicChargeTask.this);
                }
            });
            String buildQueryUrl = buildQueryUrl(this.uid, this.loginSid, this.request);
            String str = "";
            if (!TextUtils.isEmpty(buildQueryUrl)) {
                // The parameter string is sent as the POST body, not appended to the URL. A null
                // or non-OK result leaves str empty, which leads to onFailed.
                HttpResult postBytes = new HttpSession().postBytes(UrlUtils.getChargeQueryUrl(true), buildQueryUrl.getBytes());
                if (postBytes != null && postBytes.isOk()) {
                    str = postBytes.dataToString();
                }

                // The request log reads the first chapter's rid. An empty chapter list throws
                // there, which is caught and logged so the charge result is still delivered.
                try {
                    LogMgr.send(new LogMgr.Builder("PAY_TASK").setRid(this.request.task.chapters.get(0).mRid)
                                    .setHttpResult(postBytes)
                    );
                } catch (Exception e) {
                    Logger.e(LOG_TAG, " m:CgiRequestLog.send ", e);
                }
            }
            isCancelled();

            // There are three outcomes: an empty reply fails, a reply that parseChargeJson accepts
            // succeeds after the chapters have been updated in place, and any other reply fails.
            // Each callback rechecks isCancelled() when it runs, since cancellation may happen
            // while it waits in EventCenter.
            if (TextUtils.isEmpty(str)) {
                EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                    public void call() {
                        byte[] switches = SwordSwitches.switches1;
                        if (switches != null && (switches[1404] >> 2 & 1) > 0
                                && SwordProxy.proxyOneArg((Object) null, this, 11235).isSupported) {
                            return;
                        }
                        if (!MusicChargeTask.this.isCancelled()) {
                            MusicChargeTask.this.listener.onFailed(MusicChargeTask.this.request);
                        }
                    }
                });
            } else if (parseChargeJson(str, this.request)) {

                EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                    public void call() {
                        byte[] switches = SwordSwitches.switches1;
                        if (switches != null && (switches[1404] >> 5 & 1) > 0
                                && SwordProxy.proxyOneArg((Object) null, this, 11238).isSupported) {
                            return;
                        }
                        if (!MusicChargeTask.this.isCancelled()) {
                            MusicChargeTask.this.listener.onSuccess(MusicChargeTask.this.request);
                        }
                    }
                });
            } else {
                EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                    public void call() {
                        byte[] switches = SwordSwitches.switches1;
                        if (switches != null && (switches[1405] >> 3 & 1) > 0
                                && SwordProxy.proxyOneArg((Object) null, this, 11244).isSupported) {
                            return;
                        }
                        if (!MusicChargeTask.this.isCancelled()) {
                            MusicChargeTask.this.listener.onFailed(MusicChargeTask.this.request);
                        }
                    }
                });
            }
        }
    }

}
