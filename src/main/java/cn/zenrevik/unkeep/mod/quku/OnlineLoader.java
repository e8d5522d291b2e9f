/*
 * Runs online catalogue requests on a worker thread and reports how each one ends to a listener
 * through EventCenter. submit wraps an OnlineTaskConfig in an OnlineTask and hands it to
 * KwThreadPool. The task either reads the cache when the network is down, or fetches the task id
 * as a URL, decodes compressed XML or raw bytes, parses them with OnlineParser and saves the
 * payload through CacheUtils. The running flag is shared with a delayed timeout callback: the
 * first terminal state clears it, and any later notification is logged and dropped. finish must
 * run last because it clears the listener.
 */
package cn.zenrevik.unkeep.mod.quku;

import static cn.zenrevik.mod.quku.QukuRequestState.DATA_PARSE_ERROR;
import static cn.zenrevik.mod.quku.QukuRequestState.EMPTY_DATA;
import static cn.zenrevik.mod.quku.QukuRequestState.FAILURE;
import static cn.zenrevik.mod.quku.QukuRequestState.HTTP_ERROR;
import static cn.zenrevik.mod.quku.QukuRequestState.LOADING;
import static cn.zenrevik.mod.quku.QukuRequestState.NET_UNAVAILABLE;
import static cn.zenrevik.mod.quku.QukuRequestState.SUCCESS;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cache.CacheCleaner;
import cn.zenrevik.base.http.HttpResult;
import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.sevicelevel.bean.ServiceLevelLog;
import cn.zenrevik.base.thread.KwThreadPool;
import cn.zenrevik.base.util.AppInfo;
import cn.zenrevik.base.util.ByteUtils;
import cn.zenrevik.base.util.CacheUtils;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.mod.quku.QukuRequestState;
import cn.zenrevik.open.OpenApi;
import event.EventCenter;
import model.OnlineResult;
import trace.TraceLog;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Inflater;

public class OnlineLoader {
    private static final String TAG = "OnlineTask";

    static {
        TraceLog.record("", "");
        TraceLog.record("", "");
        TraceLog.record("", "");
        TraceLog.record("", "");
        TraceLog.record("", "");
        TraceLog.record("", "");
        TraceLog.record("", "");
        TraceLog.record("", "");
        TraceLog.record("", "");
    }

    // Layout: first line "sig=...", then 4-byte compressed size, 4-byte original size, deflated XML
    private static byte[] decodeResponse(@NonNull HttpResult r) {
        // Returns one of three things: the inflated XML with CR and LF removed and anything before
        // "<?" dropped; the bytes of "TP=none" when the first line is TP=None; or null on any
        // malformed, truncated or failing input. When the switch bit is set and the proxy reports
        // support, the proxy's result is returned instead.
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1719] >> 7 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(r, null, 13760);
            if (proxyResult.isSupported) {
                return (byte[]) proxyResult.result;
            }
        }
        try {
            byte[] rawBytes = r.data;
            // Bodies of six bytes or fewer return null before the first line is examined.
            if (rawBytes == null || rawBytes.length <= 6) {
                Logger.warn(TAG, "rawBytes is null or length <= 6");
                return null;
            }
            // The body is decoded to text only to find the first CRLF-delimited line; the binary
            // part after it is read from rawBytes instead.
            String firstLine = r.dataToString().split("\r\n")[0].trim();
            if (!firstLine.startsWith("sig=")) {
                if (firstLine.equals("TP=None")) {
                    // Marks a successful reply that has no data; run compares against exactly this
                    // lowercase form.
                    return "TP=none".getBytes();
                }
                Logger.warn(TAG, "firstLine not starsWith sig");
                return null;
            }
            // The header length is the first line plus its CRLF. For example, "sig=abc" gives 7 +
            // 2 = 9, so the compressed size is at bytes 9..12, the original size at 13..16 and the
            // deflated stream starts at 17.
            int headerLength = "\r\n".getBytes().length + firstLine.getBytes().length;
            // The two 4-byte size fields must both fit after the header.
            if (rawBytes.length - headerLength < 8) {
                return null;
            }
            int index = headerLength + 4;
            int compressSize = ByteUtils.toInt(new byte[]{rawBytes[index - 4], rawBytes[index - 3], rawBytes[index - 2], rawBytes[index - 1]}, false);
            // Rejects a compressed size that would run past the body. For example, a 100-byte body
            // with a 9-byte header allows at most 100 - 9 - 8 = 83.
            if (compressSize < 0 || compressSize > rawBytes.length - headerLength - 8) {
                return null;
            }
            int originSize = ByteUtils.toInt(new byte[]{rawBytes[index + 0], rawBytes[index + 1], rawBytes[index + 2], rawBytes[index + 3]}, false);
            if (originSize < 0) {
                return null;
            }
            // Inflater holds native memory, so each exit after this point calls end.
            Inflater inflater = new Inflater();
            inflater.setInput(rawBytes, headerLength + 8, compressSize);
            byte[] result = null;
            try {
                // The output buffer is sized from the declared original size, and inflate writes
                // no more than that into it.
                result = new byte[originSize];
            } catch (OutOfMemoryError e) {
                Logger.d(TAG, " m:decodeXml ys:handleQukuResult|oom" + e.getMessage());
            }
            if (result == null) {
                inflater.end();
                return null;
            }
            try {
                inflater.inflate(result);
            } catch (Exception e) {
                Logger.d(TAG, "" + e.getMessage());
                return null;
            } finally {
                inflater.end();
            }
            byte[] bytes;
            try {
                // Line breaks are stripped from the whole document before searching for the
                // declaration.
                String responseXml = new String(result).replaceAll("\r", "").replaceAll("\n", "");
                try {
                    bytes = responseXml.getBytes();
                } catch (OutOfMemoryError e) {
                    // If re-encoding runs out of memory, the inflated bytes are used as they are,
                    // still with their line breaks.
                    bytes = result;
                    Logger.d(TAG, " m:decodeXml " + e.getMessage());
                }

                // Skip any bytes in front of the XML declaration "<?"
                byte[] XML_HEAD_START = {'<', '?'};
                int findIndex = ByteUtils.indexOf(bytes, 0, XML_HEAD_START);
                if (findIndex == -1) {
                    Logger.warn(TAG, "");
                    return null;
                }
                // For example, "xx<?xml" gives findIndex 2, and the copy keeps length minus 2
                // bytes, starting at "<?".
                if (findIndex != 0) {
                    byte[] res = null;
                    int copylen = bytes.length - findIndex;
                    try {
                        res = new byte[copylen];
                    } catch (OutOfMemoryError e) {
                        Logger.d(TAG, " m:decodeXml ys:handleQukuResult|oom" + e.getMessage());
                    }
                    System.arraycopy(bytes, findIndex, res, 0, copylen);
                    bytes = res;
                }

                return bytes;
            } catch (OutOfMemoryError e) {
                Logger.d(TAG, " m:decodeXml ys:handleQukuResult|replace oom" + e.getMessage());
                return null;
            }
        } catch (Exception e) {
            Logger.info(TAG, " decodeXml error,url:" + r.url + " data:" + r.dataToString());
            Logger.d(TAG, " m:decodeXml " + e.getMessage());
            return null;
        }
    }

    /**
     * Queues the task on KwThreadPool as an IMMEDIATELY job and returns at once; the outcome
     * reaches listener later through EventCenter. A set switch bit with a supporting proxy skips
     * the task entirely.
     */
    public static void submit(OnlineTaskConfig onlineTaskConfig, OnlineListener listener) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[1719] >> 0 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{onlineTaskConfig, listener}, null, 13753).isSupported) {
            return;
        }
        KwThreadPool.execute(KwThreadPool.JobType.IMMEDIATELY, new OnlineTask(onlineTaskConfig, listener));
    }

    /**
     * Chainable settings for one task, where each setter returns this. The task id is what
     * OnlineTask fetches as its URL, and OnlineTask reads report directly because it has no
     * getter.
     */
    public static class OnlineTaskConfig {
        private String taskId;
        private String cacheKey;
        private ServiceLevelLog.Builder report;
        private OnlineRequest request;
        private OpenApi.Callback callback;

        public String getCacheKey() {
            return cacheKey;
        }

        public OpenApi.Callback getCallback() {
            return callback;
        }

        public OnlineRequest getRequest() {
            return request;
        }

        public String getTaskId() {
            return taskId;
        }

        public OnlineTaskConfig setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public OnlineTaskConfig setReport(ServiceLevelLog.Builder report) {
            this.report = report;
            return this;
        }

        public OnlineTaskConfig setCallback(OpenApi.Callback callback) {
            this.callback = callback;
            return this;
        }

        public OnlineTaskConfig setRequest(OnlineRequest request) {
            this.request = request;
            return this;
        }

        public OnlineTaskConfig setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }
    }

    /**
     * One request's lifecycle: run does the work on the pool thread, while notifyResult and the
     * EventCenter timeout callback both read and clear running.
     */
    public static final class OnlineTask implements Runnable {
        private long startTime = 0L;
        private final ServiceLevelLog.Builder report;
        /**
         * Set true on construction and cleared by finish once the task has completed.
         */
        private final AtomicBoolean active;
        /**
         * Gates every notification. It is set true at the start of run and false after the first
         * non-LOADING state or a timeout.
         */
        private boolean running = false;

        private String url;
        private String cacheKey;
        private OnlineListener listener;

        private OnlineRequest request;

        public OnlineTask(OnlineTaskConfig onlineTaskConfig, OnlineListener listener) {
            // The config's task id serves as the request URL.
            this.url = onlineTaskConfig.getTaskId();
            this.cacheKey = onlineTaskConfig.getCacheKey();
            this.request = onlineTaskConfig.getRequest();
            this.report = onlineTaskConfig.report;
            this.listener = listener;
            active = new AtomicBoolean();
            active.set(true);
        }

        /**
         * Delivers only while running. A non-LOADING state logs the elapsed time and ends the
         * running window, so only the first terminal state reaches the listener; later ones are
         * logged and discarded. Delivery is posted through EventCenter instead of being made on
         * the calling thread.
         */
        private void notifyResult(final QukuRequestState state, final OnlineResult result, final String message) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[1721] >> 2 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{state, result, message}, this, 13771).isSupported) {
                return;
            }
            if (running) {
                if (state != LOADING) {
                    Logger.info(TAG, "请求结束共耗时 " + (System.currentTimeMillis() - startTime) + " ms");
                    running = false;
                }
                // the task finishes (and drops its listener) before the main thread runs this post
                final OnlineListener currentListener = listener;
                EventCenter.getInstance().post(new EventCenter.DispatchTask() {
                    @Override
                    public void call() {
                        byte[] switches11 = SwordSwitches.switches1;
                        if (switches11 != null && (switches11[1717] >> 7 & 1) > 0
                                && SwordProxy.proxyOneArg(null, this, 13744).isSupported) {
                            return;
                        }
                        if (currentListener != null) {
                            currentListener.onResult(state, result, message);
                        }
                    }
                });
            } else {
                Logger.info(TAG, "not running cancel: " + state + " " + message);
            }
        }

        /**
         * Reports a state change that carries no result object.
         */
        private void notifyState(final QukuRequestState state, final String errMessage) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[1721] >> 1 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{state, errMessage}, this, 13770).isSupported) {
                return;
            }
            notifyResult(state, null, errMessage);
        }

        /**
         * Must be the last step of run because it drops the listener. Notifications raised
         * afterwards capture null and reach no one, while dispatches already posted keep their
         * captured copy.
         */
        private void finish() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[1720] >> 7 & 1) > 0
                    && SwordProxy.proxyOneArg(null, this, 13768).isSupported) {
                return;
            }
            active.set(false);
            listener = null;
            Logger.info(TAG, "thread finish");
        }

        /**
         * Offline path. Without a cache key it reports NET_UNAVAILABLE at once, with no LOADING
         * state. Otherwise it reports LOADING, reads the cached bytes and parses them for the
         * request type.
         */
        private void loadFromCache() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[1720] >> 5 & 1) > 0
                    && SwordProxy.proxyOneArg(null, this, 13766).isSupported) {
                return;
            }
            if (TextUtils.isEmpty(cacheKey)) {
                deliverResult(null, NET_UNAVAILABLE, "无网络链接");
                return;
            }
            notifyState(LOADING, "正在加载");
            byte[] data = CacheUtils.readCache(cacheKey);
            if (data != null && data.length != 0) {
                OnlineResult result = OnlineParser.parse(request.getType(), data);
                // deliverResult reports SUCCESS with the parsed result when the parser returns
                // one.
                deliverResult(result, SUCCESS, "读取缓存出错");
            } else {
                deliverResult(null, NET_UNAVAILABLE, "无网络链接");
            }
            Logger.info(TAG, "get from cache");
        }

        /**
         * Picks the outcome from the parse result, not from the state argument. A non-null result
         * always becomes SUCCESS with a fixed message; only a null result passes state and message
         * through. For example, the UNSUPPORTED_PARSER call in run reports that state only when
         * the parser returns null.
         */
        private void deliverResult(OnlineResult result, QukuRequestState state, String message) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[1721] >> 0 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{result, state, message}, this, 13769).isSupported) {
                return;
            }
            if (result == null) {
                notifyState(state, message);
                return;
            }
            notifyResult(SUCCESS, result, "数据获取成功");
        }

        /**
         * Arms a one-shot timer through EventCenter.postDelayed, but only for values above 1000;
         * run does not call this at all for values of 0 or less. If the timer fires while the task
         * is still running, it reports FAILURE, which ends the running window, so the later HTTP
         * outcome is dropped.
         */
        private void scheduleTimeout(int timeOut) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[1719] >> 2 & 1) > 0
                    && SwordProxy.proxyOneArg(timeOut, this, 13755).isSupported) {
                return;
            }
            if (timeOut > 1000) {
                EventCenter.getInstance().postDelayed(timeOut, new EventCenter.DispatchTask() {
                    @Override
                    public void call() {
                        byte[] switches11 = SwordSwitches.switches1;
                        if (switches11 != null && (switches11[1717] >> 2 & 1) > 0
                                && SwordProxy.proxyOneArg(null, this, 13739).isSupported) {
                            return;
                        }
                        if (running) {
                            notifyState(FAILURE, "请求超时");
                            running = false;
                        }
                    }
                });
            }
        }

        @Override
        public void run() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[1720] >> 1 & 1) > 0
                    && SwordProxy.proxyOneArg(null, this, 13762).isSupported) {
                return;
            }
            // running must be set before any notification, since notifyResult discards everything
            // while it is false.
            running = true;
            startTime = System.currentTimeMillis();
            Logger.info(TAG, "url:" + url);
            if (!NetworkStateUtil.isAvailable()) {
                loadFromCache();
                finish();
                return;
            }
            // This overall timeout comes from CacheCleaner and is separate from the 30000
            // HttpSession timeout set below.
            int timeout = CacheCleaner.getInstance().getTimeout();
            if (timeout > 0) {
                scheduleTimeout(timeout);
            }
            notifyState(LOADING, "正在加载");
            HttpSession session = new HttpSession();
            session.setTimeout(30000L);
            HttpResult result = session.requestGet(url);
            // The service-level report receives the HTTP result before it is inspected, whatever
            // its outcome.
            if (report != null) {
                ServiceLevelLog.send(report.withResult(result));
            }
            // A null result, a non-OK status and a body that cannot be read as text all end as
            // HTTP_ERROR.
            if (result == null || !result.isOk() || result.dataToString() == null) {
                if (result == null) {
                    notifyState(HTTP_ERROR, "http result 为空");
                    Logger.warn(TAG, "OnlineThread [run] result is null");
                } else {
                    Logger.warn(TAG, "OnlineThread [run] code:" + result.code);
                    notifyState(HTTP_ERROR, "code: " + result.code + " message: " + result.errorDescribe);
                }
            } else if (request.getType().isCompressedXml()) {
                byte[] info = OnlineLoader.decodeResponse(result);
                if (info == null) {
                    Logger.warn(TAG, "OnlineThread [run] decode xml error");
                    notifyState(DATA_PARSE_ERROR, "数据解析错误");
                } else if (new String(info).equals("TP=none")) {
                    // info is TP=none when net request success but result is no data
                    int code = AppInfo.getAppType();
                    Logger.warn(TAG, "OnlineThread [run] decode xml error TP=one " + code);
                    QukuRequestState state = DATA_PARSE_ERROR;
                    if (code == 2) {
                        state = EMPTY_DATA;
                    }
                    notifyState(state, "数据为空");
                } else {
                    OnlineResult data = OnlineParser.parse(request.getType(), info);
                    notifyResult(SUCCESS, data, "数据获取成功");
                    // Only decoded payloads are cached, for 3600 under the type's cache category,
                    // and only after the listener has been notified.
                    CacheUtils.saveCache(this.cacheKey, info, 60 * 60, request.getType().getCacheCategory());
                }
            } else if (request.getType().isRawData()) {
                // Only HOLIDAY_LIST wraps its parse, so a parser exception becomes
                // DATA_PARSE_ERROR instead of leaving run.
                if (request.getType() == OnlineType.HOLIDAY_LIST) {
                    try {
                        OnlineResult data = OnlineParser.parse(request.getType(), result.data);
                        notifyResult(SUCCESS, data, "数据获取成功");
                        CacheUtils.saveCache(this.cacheKey, result.data, 60 * 60, request.getType().getCacheCategory());
                    } catch (Exception e) {
                        Logger.e(TAG, " m:run ", e);
                        notifyState(DATA_PARSE_ERROR, "数据解析错误");
                    }
                } else {
                    OnlineResult data = OnlineParser.parse(request.getType(), result.data);
                    notifyResult(SUCCESS, data, "数据获取成功");
                    CacheUtils.saveCache(this.cacheKey, result.data, 60 * 60, request.getType().getCacheCategory());
                }

            } else {
                // Types that are neither compressed XML nor raw data still go through the parser;
                // deliverResult reports UNSUPPORTED_PARSER only if the parser returns null.
                OnlineResult data = OnlineParser.parse(request.getType(), result.data);
                deliverResult(data, QukuRequestState.UNSUPPORTED_PARSER, "数据解析器不支持");
                CacheUtils.saveCache(this.cacheKey, null, 60 * 60, request.getType().getCacheCategory());
            }
            // Reached after the success and the error branches alike, so the listener is dropped
            // in both.
            finish();
        }
    }
}
