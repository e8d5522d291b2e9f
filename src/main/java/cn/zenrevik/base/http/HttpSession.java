/*
 * Sends HTTP requests over HttpURLConnection, either synchronously on the calling thread
 * (requestGet, postBytes, postFromStream) or asynchronously by handing itself to KwThreadPool,
 * where call() runs and reports to an HttpListener through a Handler. Every path reaches
 * connectAndSend, which opens the connection, applies headers, timeout and body, and may retry
 * once through a DNS-resolved IP and once over plain http. Progress, timings and errors build up
 * in the shared httpResult, which checkRequestValid limits to one request per instance, from the
 * constructing thread. File downloads resume with Range headers into a RandomAccessFile, and
 * failed requests may fall back to KwTcpProxy or FileTcpProxy in endProcess.
 */
package cn.zenrevik.base.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import cache.CacheCleaner;
import cn.zenrevik.application.App;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.base.thread.KwThreadPool;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import dnsmodel.DnsResponse;
import dnsmodel.IpRecord;
import event.EventCenter;
import httpdns.HttpDnsManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

@SuppressLint({"DefaultLocale"})
public class HttpSession extends EventCenter.DispatchTask {
   private static final String logTag;
   // When both urlReplaceFrom and urlReplaceTo are non-empty, executeRequest replaces every
   // occurrence of the first with the second in the URL; the asynchronous call() path does not
   // apply this replacement.
   public static String urlReplaceTo;
   public static String urlReplaceFrom;
   // When above zero, bodiless requests connect through a TimeoutConnector built with this value
   // instead of a plain connect(); the https-to-http fallback in connectAndSend sets it back to
   // zero.
   int retries = 0;
   private boolean logEnabled = false;
   // Gates shouldUseTcpProxy, so with this false no KwTcpProxy fallback is attempted by
   // requestInternal, postBytes or endProcess.
   boolean retryEnabled = true;
   // Set on the first IOException in connectAndSend, so the DNS-IP retry happens at most once per
   // instance, including later connects from followRedirect and resetRange.
   boolean dnsRetried = false;
   // Only when this is true does connectAndSend retry an https URL over http after a
   // non-IOException failure; nothing in this class sets it.
   boolean httpsFallback = false;
   // When true, each byte read by this instance is added to the shared flowCounter and the request
   // is refused with code -4 once flowCounter exceeds flowLimit.
   boolean flowLimitEnabled = true;
   // Initialised to Long.MAX_VALUE in the static block, so the flow check can only trip after
   // another value is assigned.
   static long flowLimit;
   // Shared by every instance and only ever increased here; it counts bytes read from responses,
   // not bytes sent.
   static final AtomicLong flowCounter;
   // Thread on which listener callbacks and progress tasks run; setHandler(null) restores the main
   // handler.
   Handler handler = App.getMainHandler();
   // One result object that every stage mutates in place; synchronous calls return this same
   // instance, so its fields carry over between steps such as a redirect.
   public HttpResult httpResult = new HttpResult();
   // Copied onto each new connection in connectAndSend; a "Host" entry also drives the HTTPS
   // hostname check, and the DNS retry writes one.
   Map<String, String> requestHeaders = new HashMap<>();
   HttpListener listener;
   // Makes connectAndSend open an output stream and send postData, or postStream when postData is
   // null, instead of a plain connect.
   boolean hasBody;
   byte[] postData;
   InputStream postStream;
   // Volatile because cancel() can be called from another thread while the read loops poll this
   // flag between reads.
   volatile boolean cancelled;
   // Total budget in milliseconds, counted from httpResult.connectStartTime; zero means no connect
   // or read timeout is set.
   long timeout;
   private UploadListener uploadListener;
   // Captured when the instance is built; checkRequestValid rejects requests made from any other
   // thread.
   long threadId = Thread.currentThread().getId();
   // Counts accepted validity checks; only the first one passes, which makes each instance
   // single-use.
   int entryCount;
   // Used when the per-instance proxy is null; Proxy.NO_PROXY makes connectAndSend call
   // openConnection() without a proxy argument.
   static Proxy defaultProxy;
   Proxy proxy;
   // When true, endProcess tries FileTcpProxy with fileSourceUrl after the normal path and any
   // KwTcpProxy attempt have failed.
   boolean useFileTcpProxy = false;
   String fileSourceUrl;
   // URLs longer than this many characters (8192 from the static block) fail checkRequestValid.
   public static int maxUrlLength;
   // Last whole percentage posted by notifyProgress; chunks that leave the percentage unchanged
   // are not posted.
   int progressPercent;
   // Tracks whether onStart was already sent, so readTcpData and endProcess do not send it again.
   private boolean hasNotifiedStart = false;
   // Non-null turns the request into a file download; the body goes to this path instead of
   // responseBuffer.
   String downloadFilePath;
   // Opened lazily in "rw" mode by prepareDownloadFile or writeToFile and set back to null by
   // closeFile, so the next write reopens it.
   RandomAccessFile downloadFile;
   // Byte offset a download resumes from; file writes in call() land at rangeStart plus bytes read
   // so far.
   int rangeStart;
   // Inclusive end offset for the Range header; zero means open-ended.
   long rangeEnd;
   String httpUrl = "";
   // Current connection and streams; connectAndSend and closeStreams disconnect and close them,
   // and they are replaced on every new connect.
   HttpURLConnection connection;
   InputStream inputStream;
   OutputStream outputStream;
   ByteArrayOutputStream responseBuffer;

   // Default headers go in through setHeader, so a later setHeader or addHeaders with the same key
   // replaces them; "Connection: Close" asks the server not to keep the socket alive.
   public HttpSession() {
      setHeader("Accept", "*/*");
      setHeader("Connection", "Close");
      setHeader("User-Agent", "Dadlvik/2.2.1(Linux;U;Android 8.1.0;LSWER27456 Build/N2g34)");
   }

   // The argument becomes the total millisecond budget used for both connect and read timeouts.
   public HttpSession(int timeoutMillis) {
      this();
      this.setTimeout((long)timeoutMillis);
   }

   // Handles an HTTP 416 reply in call(): the requested range is dropped, the download file is
   // emptied, and the request is sent again with "bytes=0-". Returns the new content length from
   // getResponseHeader, -1 when unknown, or -2 when reconnecting or reading the reply fails.
   private int resetRange() {
      // Each method opens with this check: when switches1 exists and the given bit is set,
      // SwordProxy is asked, and a supported result replaces the rest of the method.
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1084] >> 6 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(null, this, 8679);
         if (swordProxyResult.isSupported) {
            return ((Integer)swordProxyResult.result).intValue();
         }
      }

      // Both ends are cleared so later file writes start at position 0 and progress totals use 0
      // as the base.
      this.rangeStart = 0;
      this.rangeEnd = 0L;
      if (!TextUtils.isEmpty(this.downloadFilePath) && this.downloadFile != null) {
         try {
            this.downloadFile.setLength(0L);
         } catch (Exception e) {
            Logger.d(logTag, " m:resetRange " + e.getMessage());
         }
      }

      // The old connection is closed before the new Range header is sent.
      this.closeStreams();
      this.setHeader("Range", "bytes=0-");
      if (!this.connectAndSend()) {
         this.httpResult.errorDescribe = this.httpResult.errorDescribe + "resetRange connectAndSendData";
         return -2;
      }

      return this.getResponseHeader();
   }

   // Allows the KwTcpProxy fallback only for failed requests with retries enabled, no proxy
   // configured, and no download file. Codes from -1 to -499 are excluded, so -506 (connect
   // IOException) or a 404 status qualify, while -4 (flow limit), -6 (file IO) or -9 (length
   // mismatch) do not.
   private boolean shouldUseTcpProxy(HttpResult result) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1068] >> 0 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(result, this, 8545);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      return this.retryEnabled && !result.isOk() && (result.code >= 0 || result.code <= -500) && (defaultProxy == null || defaultProxy == Proxy.NO_PROXY) && (this.proxy == null || this.proxy == Proxy.NO_PROXY) && TextUtils.isEmpty(this.downloadFilePath);
   }

   // Logs a URL with its payload unless the URL matches isCdnUrl, the content type mentions image
   // or jpeg, or the payload starts with "sig="; payloads over 1048576 characters are cut and
   // marked with "  end###".
   public static void logRequest(String url, String postParam, String contentType, boolean detailLogEnabled) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1058] >> 2 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{url, postParam, contentType, Boolean.valueOf(detailLogEnabled)}, (Object)null, 8467).isSupported) {
         if (url != null && !isCdnUrl(url)) {
            if (TextUtils.isEmpty(contentType) || !contentType.contains("image") && !contentType.contains("jpeg")) {
               if (postParam == null || !postParam.startsWith("sig=")) {
                  if (postParam != null && postParam.length() > 1048576) {
                     postParam = postParam.substring(0, 1048576) + "  end###";
                  }

                  // With detail logging on, the payload is logged as the UTF-8 byte list from
                  // encodeBytesForLog instead of as text.
                  if (detailLogEnabled) {
                     Logger.info(logTag, "URL:" + url + " \n   Data:" + encodeBytesForLog(postParam));
                  } else {
                     Logger.info(logTag, "URL:" + url + " \n   Data:" + postParam);
                  }

               }
            }
         }
      }
   }

   // Renders a string as its UTF-8 bytes in Arrays.toString form; for example "hi" becomes "[104,
   // 105]". Returns null for null input.
   static String encodeBytesForLog(String str) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1059] >> 2 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(str, (Object)null, 8475);
         if (swordProxyResult.isSupported) {
            return (String)swordProxyResult.result;
         }
      }

      if (str == null) {
         return null;
      }

      byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
      return Arrays.toString(bytes);
   }

   // Synchronous request used by requestGet and downloadToFile. After executeRequest, a qualifying
   // failure is sent again through KwTcpProxy without a body; on success the result is rewritten
   // as a 200 with the proxy's data and timings. The response text is logged unless skipLog is
   // set.
   private HttpResult requestInternal(final String url, boolean skipLog) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1065] >> 7 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, skipLog}, this, 8528);
         if (swordProxyResult.isSupported) {
            return (HttpResult)swordProxyResult.result;
         }
      }

      this.httpUrl = url;
      HttpResult result = this.executeRequest();
      if (this.shouldUseTcpProxy(result)) {
         result.proxyType = IHttpNotifyEx.ProxyType.KW_TCPPROXY.name();
         KwTcpProxy.Result tcpResult = KwTcpProxy.getInstance().request(url, (byte[])null);
         if (tcpResult != null && tcpResult.success) {
            result.data = tcpResult.data;
            // The proxy success overwrites the earlier failure fields, so callers see ok with code
            // 200 and an empty errorType, while totalCost still counts from the original
            // startTime.
            result.code = 200;
            result.errorDescribe = "KWTCPProxy success";
            result.errorType = "";
            result.ok = true;
            result.connectCost = tcpResult.connectCost;
            result.readCost = tcpResult.readCost;
            result.totalCost = SystemClock.elapsedRealtime() - result.startTime;
            Logger2.e(logTag, "useTCPProxy success url:" + url);
         } else {
            Logger2.e(logTag, "useTCPProxy fail url:" + url);
         }
      }

      if (result != null && !skipLog) {
         logRequest(url, result.dataToString(), result.contentType, this.logEnabled);
      }

      return result;
   }

   // One-shot helper: a new instance with a 10 second budget, decoded as UTF-8; returns null when
   // the request fails or has no data.
   public static String fetchString(String url) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1057] >> 3 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(url, (Object)null, 8460);
         if (swordProxyResult.isSupported) {
            return (String)swordProxyResult.result;
         }
      }

      HttpSession request = new HttpSession();
      request.setTimeout(10000L);
      return request.getStringWithCharset(url, "UTF-8");
   }

   // Matches by substring anywhere in the URL, so a query string containing one of these fragments
   // also counts. The result skips logging and makes connectAndSend record cdnIp.
   private static boolean isCdnUrl(String url) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1075] >> 7 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(url, (Object)null, 8608);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      return url != null && (url.contains("cdn.") || url.contains("mlyric.") || url.contains("sycdn.musicapp.example") || url.contains("yypd1.musicapp.example") || url.contains("mediavideo") || url.contains("resua.musicapp.example"));
   }

   // Streams the body from istream during connectAndSend; unlike postBytes there is no KwTcpProxy
   // fallback and no logging here.
   public HttpResult postFromStream(String url, InputStream istream) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1066] >> 3 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, istream}, this, 8532);
         if (swordProxyResult.isSupported) {
            return (HttpResult)swordProxyResult.result;
         }
      }

      this.hasBody = true;
      this.postStream = istream;
      this.httpUrl = url;
      return this.executeRequest();
   }

   // Synchronous POST of a byte array; a qualifying failure is sent again through KwTcpProxy with
   // the same data, and success is rewritten as a 200.
   public HttpResult postBytes(String url, byte[] data) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1067] >> 3 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, data}, this, 8540);
         if (swordProxyResult.isSupported) {
            return (HttpResult)swordProxyResult.result;
         }
      }

      Logger.trace(logTag, "post:" + url);
      this.hasBody = true;
      this.postData = data;
      this.httpUrl = url;
      HttpResult result = this.executeRequest();
      if (this.shouldUseTcpProxy(result)) {
         result.proxyType = IHttpNotifyEx.ProxyType.KW_TCPPROXY.name();
         KwTcpProxy.Result tcpResult = KwTcpProxy.getInstance().request(url, data);
         if (tcpResult != null && tcpResult.success) {
            result.data = tcpResult.data;
            result.code = 200;
            result.errorDescribe = "KWTCPProxy success";
            result.errorType = "";
            result.ok = true;
            result.connectCost = tcpResult.connectCost;
            result.readCost = tcpResult.readCost;
            result.totalCost = SystemClock.elapsedRealtime() - result.startTime;
         }
      }

      return result;
   }

   // Copies a stream given by the caller into the download file with progress callbacks, using
   // absolute stream offsets, so bytes up to rangeStart count but are not rewritten. Returns true
   // on a clean end; on false, httpResult holds the reason. readSize is the expected total length,
   // or -1 when unknown.
   public boolean readTcpData(InputStream tmpIn, int readSize, HttpResult httpResult) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1091] >> 4 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{tmpIn, readSize, httpResult}, this, 8733);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      // onStart is sent only if call() has not sent it already, with readSize as the total.
      if (!this.hasNotifiedStart) {
         this.notifyStatus(notifyType.NOTIFY_START, readSize);
      }

      this.notifyResult(notifyType.NOTIFY_RESULT, this.rangeStart);

      byte[] buffer;
      long writeFileCost;
      int offset;
      try {
         buffer = new byte[4096];
         writeFileCost = 0L;
         offset = 0;
      } catch (OutOfMemoryError e) {
         httpResult.errorDescribe = "readTCPData OutOfMemoryError";
         httpResult.errorType = "OutOfMemoryError";
         return false;
      }

      // The flag is checked before each read, so cancelling stops at the next chunk boundary and
      // leads to the "cancel" result below.
      while(!this.cancelled) {
         int len;
         try {
            len = tmpIn.read(buffer, 0, buffer.length);
         } catch (IOException e) {
            Logger2.e(logTag, "call(): read error");
            httpResult.errorDescribe = "readTCPData read IOException:" + e.getMessage();
            httpResult.errorType = "IOException";
            return false;
         } catch (Exception e) {
            // A failure that comes with cancellation returns false without overwriting the result
            // fields.
            if (!this.cancelled) {
               String error = e.getMessage();
               httpResult.code = -604;
               httpResult.errorDescribe = "readTCPData read Exception:" + error;
               httpResult.errorType = HttpUtil.getErrorType(e);
            }

            return false;
         }

         if (len < 0) {
            if (this.downloadFilePath != null) {
               // With a known length, the bytes read must equal readSize; for example readSize
               // 1000 with 998 read fails with code -9, and so does a final file length different
               // from the bytes read.
               if (offset != readSize && readSize != -1) {
                  httpResult.errorDescribe = "readTCPData ContentLength error";
                  httpResult.code = -9;
                  return false;
               }

               File file = new File(this.downloadFilePath);
               long fileSize = file.length();
               if ((long)offset != fileSize) {
                  httpResult.errorDescribe = "readTCPData io error (file lenght error) ";
                  httpResult.code = -9;
                  return false;
               }
            }

            break;
         }

         if (len != 0) {
            // drop the one byte past the expected length
            if (len + offset == readSize + 1) {
               // For example readSize 1000, offset 996 and a 5-byte read give 1001, so len becomes
               // 4 and the file ends at 1000.
               --len;
            }

            if (this.flowLimitEnabled) {
               flowCounter.addAndGet(len);
            }

            long writeStartTime = SystemClock.elapsedRealtime();
            int finalOffset = offset + len;
            // Chunks that end at or before rangeStart are skipped as already on disk; a chunk that
            // crosses rangeStart is written whole at its absolute offset.
            if (finalOffset > this.rangeStart && !this.writeToFile(buffer, len, offset)) {
               this.closeFile();
               httpResult.errorType = "FileIOException";
               httpResult.code = -6;
               Logger2.e(logTag, "IOException   " + offset + "  len  " + readSize + "  startPosition  " + this.rangeStart);
               return false;
            }

            writeFileCost += SystemClock.elapsedRealtime() - writeStartTime;
            // Progress is sent only past rangeStart, and for a file download only when the total
            // length is known.
            if ((readSize != -1 || this.downloadFilePath == null) && finalOffset > this.rangeStart) {
               this.notifyProgress(readSize, finalOffset, buffer, len);
            }

            offset = finalOffset;
         }
      }

      httpResult.dataLength = offset;
      // These timings count from connectStartTime rather than startTime, and readCost excludes
      // time spent writing the file.
      httpResult.totalCost = SystemClock.elapsedRealtime() - httpResult.connectStartTime;
      httpResult.readCost = httpResult.totalCost - httpResult.connectCost - writeFileCost;
      this.closeFile();
      if (this.cancelled) {
         httpResult.errorDescribe = "cancel";
         httpResult.code = 0;
         return false;
      } else {
         httpResult.ok = true;
         return true;
      }
   }

   // Passes only for a non-empty URL of at most maxUrlLength characters, on the thread that built
   // the instance, and only on the first such check. A second requestGet on the same instance
   // makes entryCount 2 and fails, and executeRequest then returns code -1.
   boolean checkRequestValid() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1075] >> 0 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg((Object)null, this, 8601);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      if (TextUtils.isEmpty(this.httpUrl)) {
         return false;
      } else if (this.httpUrl.length() > maxUrlLength) {
         return false;
      } else if (Thread.currentThread().getId() != this.threadId) {
         return false;
      } else {
         ++this.entryCount;
         return 1 == this.entryCount;
      }
   }

   public void setRetries(int retries) {
      this.retries = retries;
   }

   // Only records the proxy name and address on httpResult and opens no proxy; a RESUA_PROXY type,
   // however, stops connectAndSend from making its DNS-IP retry.
   public void setProxyType(String proxy, IHttpNotifyEx.ProxyType type) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1060] >> 7 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{proxy, type}, this, 8488).isSupported) {
         if (this.httpResult != null && type != null) {
            this.httpResult.proxyType = type.name();
            this.httpResult.proxyAddress = proxy;
         }

      }
   }

   // Picks the byte-list format in logRequest; it does not switch logging on or off.
   public void setLogEnabled(boolean logEnabled) {
      this.logEnabled = logEnabled;
   }

   public void setFlowLimitEnabled(boolean flowLimitEnabled) {
      this.flowLimitEnabled = flowLimitEnabled;
   }

   // When set, the listener receives the output stream at the start and end of a postStream upload
   // and writes each chunk itself through onUploadData; the session no longer writes those chunks.
   public void setUploadListener(UploadListener uploadListener) {
      this.uploadListener = uploadListener;
   }

   public void setHandler(Handler handler) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1071] >> 5 & 1) <= 0 || !SwordProxy.proxyOneArg(handler, this, 8574).isSupported) {
         if (handler == null) {
            this.handler = App.getMainHandler();
         } else {
            this.handler = handler;
         }

      }
   }

   // Turns rangeStart and rangeEnd into a Range header: 100 and 199 give "bytes=100-199", 100 and
   // 0 give "bytes=100-", 0 and 500 give "bytes=0-500", and both zero add no Range. When both are
   // set but rangeEnd is not above rangeStart, the open-ended form is used.
   void setRangeHeaders() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1084] >> 2 & 1) <= 0 || !SwordProxy.proxyOneArg((Object)null, this, 8675).isSupported) {
         if (this.rangeStart > 0 && this.rangeEnd > 0L && this.rangeEnd > (long)this.rangeStart) {
            this.setHeader("Range", "bytes=" + this.rangeStart + "-" + this.rangeEnd);
         } else if (this.rangeStart > 0) {
            this.setHeader("Range", "bytes=" + this.rangeStart + "-");
         } else if (this.rangeEnd > 0L) {
            this.setHeader("Range", "bytes=0-" + this.rangeEnd);
         }

         // Identity encoding is always requested here, because getResponseHeader trusts
         // Content-Length only when this header is exactly "identity".
         this.setHeader("Accept-Encoding", "identity");
      }
   }

   // Sets the connection's read timeout to what remains of the budget; returns false with a
   // description when the budget is used up, or code -505 if setting it throws. With no timeout it
   // does nothing and returns true.
   boolean applyReadTimeout() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1087] >> 5 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg((Object)null, this, 8702);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      try {
         if (this.timeout != 0L) {
            if (this.getRemainingTimeout() <= 0) {
               // The exhausted case leaves httpResult.code unchanged and sets only the description
               // and type.
               this.httpResult.errorDescribe = "setReadTime timeout";
               this.httpResult.errorType = "ReadTimeout";
               return false;
            }

            this.connection.setReadTimeout(this.getRemainingTimeout());
         }

         return true;
      } catch (Exception e) {
         Logger.d(logTag, " m:setReadTime " + e.getMessage());
         this.httpResult.code = -505;
         String error = e.getMessage();
         this.httpResult.errorDescribe = "setReadTime Exception:" + error;
         this.httpResult.errorType = HttpUtil.getErrorType(e);
         return false;
      }
   }

   // Replaces any earlier value for the same key, so later calls can override the constructor
   // defaults.
   public void setHeader(String key, String value) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1070] >> 0 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{key, value}, this, 8561);
         if (swordProxyResult.isSupported) {
            return;
         }
      }

      this.requestHeaders.put(key, value);
   }

   public void setProxy(Proxy proxy) {
      this.proxy = proxy;
   }

   public void setTimeout(long timeoutMs) {
      this.timeout = timeoutMs;
   }

   // fileSourceUrl is stored only when enabling, while httpResult.fileSourceUrl is set in both
   // cases.
   public void setUseFileTcpProxy(boolean useProxy, String sourceUrl) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1060] >> 0 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{useProxy, sourceUrl}, this, 8481).isSupported) {
         this.useFileTcpProxy = useProxy;
         if (this.useFileTcpProxy) {
            this.fileSourceUrl = sourceUrl;
         }

         this.httpResult.fileSourceUrl = sourceUrl;
         Logger.info(logTag, "setUseFileTcpProxy url:" + sourceUrl);
      }
   }

   // Returns the milliseconds left of the budget: timeout 10000 with 3000 elapsed since
   // connectStartTime gives 7000, and elapsed time at or past the timeout gives 0. It also returns
   // 0 when no timeout is set, so callers check timeout first.
   int getRemainingTimeout() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1075] >> 5 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg((Object)null, this, 8606);
         if (swordProxyResult.isSupported) {
            return ((Integer)swordProxyResult.result).intValue();
         }
      }

      int ret = 0;
      if (this.timeout != 0L && this.timeout > SystemClock.elapsedRealtime() - this.httpResult.connectStartTime) {
         ret = (int)(this.timeout - (SystemClock.elapsedRealtime() - this.httpResult.connectStartTime));
      }

      return ret;
   }

   // Synchronous request pipeline. It validates the request, applies the URL replacement, checks
   // cancellation and the flow limit, connects, follows one 302 or 304, accepts only 200, 201 or
   // 206, and reads the whole body into memory. Every outcome is written into httpResult and
   // returned, and the finally block always records totalCost and closes the streams.
   HttpResult executeRequest() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1080] >> 5 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg((Object)null, this, 8646);
         if (swordProxyResult.isSupported) {
            return (HttpResult)swordProxyResult.result;
         }
      }

      if (!this.checkRequestValid()) {
         this.httpResult.code = -1;
         return this.httpResult;
      } else {
         if (!TextUtils.isEmpty(urlReplaceTo) && !TextUtils.isEmpty(urlReplaceFrom)) {
            this.httpUrl = this.httpUrl.replace(urlReplaceFrom, urlReplaceTo);
         }

         this.httpResult.url = this.httpUrl;
         if (this.cancelled) {
            this.httpResult.errorDescribe = "cancel";
            this.httpResult.code = 0;
            return this.httpResult;
         } else if (this.flowLimitEnabled && flowCounter.get() > flowLimit) {
            this.httpResult.errorDescribe = "flow limit";
            this.httpResult.code = -4;
            return this.httpResult;
         } else if (!this.connectAndSend()) {
            this.closeStreams();
            Logger2.info(logTag, "connectAndSendData failed,code:" + this.httpResult.code + ",errorDescribe:" + this.httpResult.errorDescribe);
            return this.httpResult;
         } else if (this.cancelled) {
            this.httpResult.errorDescribe = "cancel";
            this.httpResult.code = 0;
            this.closeStreams();
            return this.httpResult;
         } else {
            try {
               this.httpResult.responseCode = this.connection.getResponseCode();
               this.httpResult.code = this.httpResult.responseCode;
               // A 304 is handled like a redirect; only one redirect is followed, so a second 302
               // fails the 2xx check below.
               if (this.httpResult.responseCode == 302 || this.httpResult.responseCode == 304) {
                  this.httpResult.redirectUrl = this.connection.getHeaderField("Location");
                  if (!this.followRedirect()) {
                     this.closeStreams();
                     return this.httpResult;
                  }

                  this.httpResult.responseCode = this.connection.getResponseCode();
                  this.httpResult.code = this.httpResult.responseCode;
               }

               // A non-2xx status comes back with code set to that status and ok still false,
               // which makes it a candidate for the KwTcpProxy fallback.
               if (this.httpResult.code != 200 && this.httpResult.code != 201 && this.httpResult.code != 206) {
                  this.httpResult.errorDescribe = "resqonse code error ";
                  this.httpResult.errorType = "IOException";
                  return this.httpResult;
               }

               this.inputStream = new BufferedInputStream(this.connection.getInputStream());
               this.responseBuffer = new ByteArrayOutputStream();

               byte[] buffer;
               try {
                  buffer = new byte[4096];
               } catch (OutOfMemoryError e) {
                  Logger.d(logTag, " m:syncHttp " + e.getMessage());
                  this.httpResult.code = -5;
                  this.httpResult.errorDescribe = "OutOfMemoryError";
                  this.httpResult.errorType = "OutOfMemoryError";
                  return this.httpResult;
               }

               // The read timeout is set from the remaining budget before the first read and
               // refreshed after every chunk, so the whole body must arrive within the original
               // budget.
               if (this.timeout != 0L) {
                  if (this.getRemainingTimeout() <= 0) {
                     this.httpResult.errorDescribe = "setReadTimeout";
                     this.httpResult.errorType = "ReadTimeout";
                     return this.httpResult;
                  }

                  this.connection.setReadTimeout(this.getRemainingTimeout());
               }

               while(true) {
                  int bytesRead = this.inputStream.read(buffer, 0, 4096);
                  // A zero-byte read is treated like the end of the stream.
                  if (bytesRead <= 0 || this.cancelled) {
                     if (this.cancelled) {
                        this.httpResult.errorDescribe = "cancel";
                        this.httpResult.code = 0;
                        return this.httpResult;
                     }

                     this.httpResult.readCost = SystemClock.elapsedRealtime() - this.httpResult.connectStartTime - this.httpResult.connectCost;

                     try {
                        this.httpResult.data = this.responseBuffer.toByteArray();
                     } catch (OutOfMemoryError e) {
                        Logger.d(logTag, " m:syncHttp " + e.getMessage());
                        this.httpResult.code = -5;
                        this.httpResult.errorDescribe = "OutOfMemoryError";
                        this.httpResult.errorType = "OutOfMemoryError";
                        return this.httpResult;
                     }

                     this.httpResult.ok = true;
                     return this.httpResult;
                  }

                  // connectCost is kept if the POST path in connectAndSend already set it;
                  // otherwise it becomes the time to the first response chunk.
                  if (this.httpResult.connectCost <= 0L) {
                     this.httpResult.connectCost = SystemClock.elapsedRealtime() - this.httpResult.connectStartTime;
                  }

                  if (this.timeout != 0L) {
                     if (this.getRemainingTimeout() <= 0) {
                        this.httpResult.errorDescribe = "read timeout";
                        this.httpResult.errorType = "ReadTimeout";
                        return this.httpResult;
                     }

                     this.connection.setReadTimeout(this.getRemainingTimeout());
                  }

                  if (this.flowLimitEnabled) {
                     flowCounter.addAndGet(bytesRead);
                  }

                  try {
                     this.responseBuffer.write(buffer, 0, bytesRead);
                  } catch (OutOfMemoryError e) {
                     Logger.e(logTag, " m:syncHttp ", e);
                     this.httpResult.code = -5;
                     this.httpResult.errorDescribe = "write data OutOfMemoryError";
                     this.httpResult.errorType = "OutOfMemoryError";
                     return this.httpResult;
                  }
               }
            } catch (IOException e) {
               Logger.d(logTag, " m:syncHttp " + e.getMessage());
               // Stream failures get the positive code 600 and other exceptions 601, which
               // shouldUseTcpProxy accepts for a fallback.
               this.httpResult.code = 600;
               this.httpResult.errorDescribe = "syncHttp IOException:" + e.getMessage();
               this.httpResult.errorType = "IOException";
               return this.httpResult;
            } catch (Exception e) {
               Logger.d(logTag, " m:syncHttp " + e.getMessage());
               this.httpResult.code = 601;
               this.httpResult.errorDescribe = "syncHttp Exception:" + e.getMessage();
               this.httpResult.errorType = HttpUtil.getErrorType(e);
               return this.httpResult;
            } finally {
               this.httpResult.totalCost = SystemClock.elapsedRealtime() - this.httpResult.startTime;
               this.closeStreams();
            }
         }
      }
   }

   // Writes len bytes at an absolute file offset. Without a download path it does nothing and
   // returns true, so call() can use it for in-memory requests too. Returns false with a
   // description when the file cannot be opened or written.
   boolean writeToFile(byte[] buffer, int len, int offset) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1086] >> 0 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{buffer, len, offset}, this, 8689);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      if (this.downloadFilePath != null) {
         try {
            if (this.downloadFile == null) {
               this.downloadFile = new RandomAccessFile(this.downloadFilePath, "rw");
            }

            this.downloadFile.seek((long)offset);
            this.downloadFile.write(buffer, 0, len);
         } catch (FileNotFoundException e) {
            Logger.d(logTag, " m:writeFile 1" + e.getMessage());
            this.httpResult.errorDescribe = "writeFile FileNotFoundException:" + this.downloadFilePath;
            return false;
         } catch (IOException e) {
            Logger.d(logTag, " m:writeFile 2" + e.getMessage());
            this.httpResult.errorDescribe = "writeFile IOException:" + e.getMessage();
            return false;
         }
      }

      return true;
   }

   // Adds every entry, replacing values for keys already present.
   public void addHeaders(Map<String, String> headers) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1071] >> 0 & 1) <= 0 || !SwordProxy.proxyOneArg(headers, this, 8569).isSupported) {
         this.requestHeaders.putAll(headers);
      }
   }

   // Starts an asynchronous download into filePath, resuming at startPosition; returns false
   // without starting when url or filePath is null or startPosition is negative.
   public boolean downloadFrom(String url, int startPosition, String filePath, HttpListener listener) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1074] >> 3 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, startPosition, filePath, listener}, this, 8596);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      if (url != null && startPosition >= 0 && filePath != null) {
         this.downloadFilePath = filePath;
         this.rangeStart = startPosition;
         return this.asyncGet(url, listener);
      } else {
         return false;
      }
   }

   // Asynchronous download from offset 0, with any existing file content past 0 truncated by
   // prepareDownloadFile.
   public boolean download2(String url, String filePath, HttpListener listener) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1073] >> 7 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, filePath, listener}, this, 8592);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      return this.downloadFrom(url, 0, filePath, listener);
   }

   // Asynchronous worker run on the pool thread after asyncGet or asyncPost2. It prepares the
   // file, connects, reads headers, follows one redirect, restarts on 416, then streams the body
   // to the file or to memory with progress callbacks. Every exit goes through endProcess, which
   // closes resources and sends the final callback.
   @Override
   public void call() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1089] >> 1 & 1) <= 0 || !SwordProxy.proxyOneArg((Object)null, this, 8714).isSupported) {
         this.httpResult.requestTimeMillis = System.currentTimeMillis();
         // Timing starts here so the timeout budget includes the flow and file checks;
         // connectAndSend resets both values again for each connection attempt.
         this.httpResult.connectStartTime = SystemClock.elapsedRealtime();
         this.httpResult.url = this.httpUrl;
         if (this.flowLimitEnabled && flowCounter.get() > flowLimit) {
            this.httpResult.errorDescribe = "flow limit";
            this.httpResult.code = -4;
            this.endProcess();
         } else if (!this.prepareDownloadFile()) {
            this.httpResult.errorType = "FileIOException";
            this.httpResult.code = -6;
            this.endProcess();
         } else if (this.cancelled) {
            this.httpResult.errorDescribe = "cancel";
            this.httpResult.code = 0;
            this.endProcess();
         } else {
            this.httpResult.errorDescribe = "start connect";
            this.notifyResult(notifyType.NOTIFY_RESULT, this.rangeStart);
            if (!this.connectAndSend()) {
               if (TextUtils.isEmpty(this.httpResult.errorDescribe)) {
                  this.httpResult.errorDescribe = "connectAndSendData failed";
               }

               this.endProcess();
            } else {
               this.httpResult.errorDescribe = "start getResponseHeader";
               this.notifyResult(notifyType.NOTIFY_RESULT, this.rangeStart);
               // len is the response body length: -1 when unknown or not trusted, -2 when headers
               // failed or the status was not 2xx.
               int len = this.getResponseHeader();
               // getResponseHeader reports both 302 and 304 as code 302; only one redirect is
               // followed.
               if (this.httpResult.code == 302) {
                  if (!this.followRedirect()) {
                     this.endProcess();
                     return;
                  }

                  len = this.getResponseHeader();
               }

               // This tests responseCode, which keeps the raw status, since getResponseHeader has
               // already returned -2 for the 416.
               if (this.httpResult.responseCode == 416) {
                  len = this.resetRange();
               }

               if (-2 == len) {
                  this.endProcess();
               } else {
                  this.httpResult.errorDescribe = "getResponseHeader ok";
                  // onStart gets the expected final size: resuming at 1000 with Content-Length
                  // 4000 reports 5000. A file download of unknown length delays onStart until the
                  // end, when the real size is known.
                  if (len != -1 || this.downloadFilePath == null) {
                     this.notifyStatus(notifyType.NOTIFY_START, this.rangeStart + len);
                     this.hasNotifiedStart = true;
                  } else {
                     this.httpResult.errorDescribe = "len is -1";
                     this.notifyResult(notifyType.NOTIFY_RESULT, this.rangeStart);
                  }

                  try {
                     this.inputStream = new BufferedInputStream(this.connection.getInputStream());
                  } catch (IOException e) {
                     Logger.d(logTag, " m:call 1 " + e.getMessage());
                     this.httpResult.errorDescribe = "getInputStream IOException：" + e.getMessage();
                     this.httpResult.errorType = "IOException";
                     this.endProcess();
                     return;
                  }

                  this.responseBuffer = new ByteArrayOutputStream();

                  byte[] buffer;
                  try {
                     if (this.downloadFilePath != null) {
                        buffer = new byte[4096];
                     } else {
                        buffer = new byte[4096];
                     }
                  } catch (OutOfMemoryError e) {
                     Logger.d(logTag, " m:call 2 " + e.getMessage());
                     this.httpResult.errorDescribe = "buffer OutOfMemoryError";
                     this.httpResult.errorType = "OutOfMemoryError";
                     this.endProcess();
                     return;
                  }

                  // The first read timeout comes from the remaining budget; a used-up budget ends
                  // the request here.
                  if (!this.applyReadTimeout()) {
                     this.endProcess();
                  } else {
                     this.httpResult.errorDescribe = "read data";
                     this.notifyResult(notifyType.NOTIFY_RESULT, this.rangeStart + len);
                     // offset counts bytes of this response only; the file position is rangeStart
                     // plus offset.
                     int offset = 0;
                     long writeFileCost = 0L;

                     while(!this.cancelled) {
                        int bytesRead;
                        try {
                           bytesRead = this.inputStream.read(buffer, 0, buffer.length);
                           // The first read sets connectCost to the time to first data, unless a
                           // POST body write already set it.
                           if (this.httpResult.connectCost <= 0L) {
                              this.httpResult.connectCost = SystemClock.elapsedRealtime() - this.httpResult.connectStartTime;
                           }
                        } catch (IOException e) {
                           Logger.d(logTag, " m:call3 " + e.getMessage());
                           this.httpResult.errorDescribe = "InputStream read IOException:" + e.getMessage();
                           this.httpResult.errorType = "IOException";
                           this.httpResult.code = -8;
                           this.endProcess();
                           return;
                        } catch (Exception e) {
                           Logger.d(logTag, " m:call4 " + e.getMessage());
                           String error = e.getMessage();
                           this.httpResult.errorDescribe = "InputStream read Exception:" + error;
                           this.httpResult.errorType = HttpUtil.getErrorType(e);
                           this.httpResult.code = -8;
                           this.endProcess();
                           return;
                        }

                        if (bytesRead < 0) {
                           if (this.downloadFilePath != null) {
                              // At the end of a file download, the byte count must match a known
                              // Content-Length and the file must hold rangeStart plus offset
                              // bytes; for example rangeStart 1000 and len 4000 need offset 4000
                              // and a 5000-byte file, otherwise code -9.
                              if (offset != len && len != -1) {
                                 this.httpResult.errorDescribe = "ContentLength error";
                                 this.httpResult.code = -9;
                                 this.endProcess();
                                 return;
                              }

                              File f = new File(this.downloadFilePath);
                              if ((long)(this.rangeStart + offset) != f.length()) {
                                 this.httpResult.errorDescribe = "io error (file lenght error) ";
                                 this.httpResult.code = -9;
                                 this.endProcess();
                                 return;
                              }
                           }

                           this.httpResult.errorDescribe = "read data < 0";
                           break;
                        }

                        // The read timeout is shortened after each chunk to what is left of the
                        // budget.
                        if (!this.applyReadTimeout()) {
                           this.endProcess();
                           return;
                        }

                        if (bytesRead != 0) {
                           if (this.flowLimitEnabled) {
                              flowCounter.addAndGet(bytesRead);
                           }

                           // Only in-memory requests buffer the body; for file downloads
                           // httpResult.data ends as an empty array.
                           if (this.downloadFilePath == null) {
                              try {
                                 this.responseBuffer.write(buffer, 0, bytesRead);
                              } catch (OutOfMemoryError e) {
                                 Logger.d(logTag, " m:call6 " + e.getMessage());
                                 this.httpResult.errorDescribe = "OutputStream write OutOfMemoryError";
                                 this.httpResult.errorType = "OutOfMemoryError";
                                 this.endProcess();
                                 return;
                              }
                           }

                           long writeStartTime = SystemClock.elapsedRealtime();
                           if (!this.writeToFile(buffer, bytesRead, this.rangeStart + offset)) {
                              this.httpResult.errorType = "FileIOException";
                              this.httpResult.code = -6;
                              this.endProcess();
                              return;
                           }

                           writeFileCost += SystemClock.elapsedRealtime() - writeStartTime;
                           offset += bytesRead;
                           // Progress totals and positions include rangeStart, so a resumed
                           // download reports its position in the whole file.
                           if (len != -1 || this.downloadFilePath == null) {
                              this.notifyProgress(this.rangeStart + len, this.rangeStart + offset, buffer, bytesRead);
                           }

                           // dataLength counts only bytes of this response, not the part already
                           // on disk.
                           this.httpResult.dataLength = offset;
                        }
                     }

                     if (this.cancelled) {
                        this.httpResult.errorDescribe = "cancel";
                        this.httpResult.code = 0;
                        this.endProcess();
                     } else {
                        // readCost excludes both the connect phase and the time spent writing the
                        // file.
                        this.httpResult.readCost = SystemClock.elapsedRealtime() - this.httpResult.connectStartTime - this.httpResult.connectCost - writeFileCost;

                        try {
                           this.httpResult.data = this.responseBuffer.toByteArray();
                        } catch (OutOfMemoryError e) {
                           Logger.d(logTag, " m:call5 " + e.getMessage());
                           this.httpResult.errorDescribe = "result data OutOfMemoryError";
                           this.httpResult.errorType = "OutOfMemoryError";
                           this.endProcess();
                           return;
                        }

                        this.httpResult.ok = true;
                        this.httpResult.errorDescribe = "readwrite success";
                        // This is the delayed onStart for an unknown-length file download,
                        // reporting the final file size.
                        if (len == -1 && this.downloadFilePath != null) {
                           this.notifyStatus(notifyType.NOTIFY_START, this.rangeStart + offset);
                           this.hasNotifiedStart = true;
                        }

                        this.endProcess();
                     }
                  }
               }
            }
         }
      }
   }

   // Validates on the calling thread, then queues this instance as a NET job whose pool thread
   // runs call(). Returns false with code -1 when validation fails, for example for an empty or
   // too-long URL or a second use of the instance.
   public boolean asyncGet(String url, HttpListener listener) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1072] >> 4 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, listener}, this, 8581);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      this.httpUrl = url;
      this.listener = listener;
      if (!this.checkRequestValid()) {
         this.httpResult.errorDescribe = "check url error";
         this.httpResult.url = this.httpUrl;
         this.httpResult.code = -1;
         Logger.d(logTag, "check url error httpUrl:" + this.httpUrl);
         return false;
      } else {
         KwThreadPool.execute(KwThreadPool.JobType.NET, this);
         return true;
      }
   }

   // Asynchronous POST of data; returns false without queuing when url or data is null or
   // validation fails.
   public boolean asyncPost2(String url, HttpListener listener, byte[] data) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1073] >> 2 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, listener, data}, this, 8587);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      if (url != null && data != null) {
         this.hasBody = true;
         this.postData = data;
         this.httpUrl = url;
         this.listener = listener;
         if (!this.checkRequestValid()) {
            this.httpResult.code = -1;
            Logger2.warn(logTag, "asyncPost(error):requestCheck error");
            return false;
         } else {
            KwThreadPool.execute(KwThreadPool.JobType.NET, this);
            return true;
         }
      } else {
         Logger2.warn(logTag, "asyncPost(error):null");
         return false;
      }
   }

   // Clears the listener first, so callbacks already posted find it null and do nothing. It then
   // sets the flag that read loops check between chunks; it closes nothing itself and always
   // returns true.
   public boolean cancel() {
      this.listener = null;
      if (this.cancelled) {
         return true;
      } else {
         this.cancelled = true;
         return true;
      }
   }

   // Closes every stream and disconnects, ignoring close errors; the fields keep their references,
   // so a later call closes the same objects again.
   synchronized void closeStreams() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1079] >> 7 & 1) <= 0 || !SwordProxy.proxyOneArg((Object)null, this, 8640).isSupported) {
         try {
            if (this.responseBuffer != null) {
               this.responseBuffer.close();
            }
         } catch (IOException e) {
         }

         try {
            if (this.outputStream != null) {
               this.outputStream.close();
            }
         } catch (IOException e) {
         }

         try {
            if (this.inputStream != null) {
               this.inputStream.close();
            }
         } catch (IOException e) {
         }

         if (this.connection != null) {
            this.connection.disconnect();
         }

      }
   }

   // Nulls the file handle even when closing fails, so a later writeToFile opens a fresh one.
   void closeFile() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1085] >> 3 & 1) <= 0 || !SwordProxy.proxyOneArg((Object)null, this, 8684).isSupported) {
         if (this.downloadFile != null) {
            try {
               this.downloadFile.close();
            } catch (Exception e) {
               Logger.d(logTag, " m:closeRandomAccessFile " + e.getMessage());
            } finally {
               this.downloadFile = null;
            }
         }

      }
   }

   // Opens the connection for httpUrl and sends the request or body, retrying in place where
   // allowed. Returns true once the request is sent and false with code, description and type set
   // on httpResult. Each loop pass is one attempt; the DNS retry and the https-to-http fallback
   // change url and start the loop again.
   boolean connectAndSend() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1076] >> 7 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg((Object)null, this, 8616);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      String urlString = !this.httpUrl.toUpperCase().startsWith("HTTP") ? "http://" + this.httpUrl : this.httpUrl;

      URL url;
      try {
         url = new URL(urlString);
      } catch (MalformedURLException e) {
         Logger.e(logTag, " m:connectAndSendData", e);
         this.httpResult.errorDescribe = "url error";
         this.httpResult.errorType = "MalformedURLException";
         this.httpResult.code = -7;
         return false;
      }

      String host = url.getHost();
      Logger.trace(logTag, "测试getHost 1 host:" + host);
      if (isCdnUrl(this.httpUrl)) {
         this.httpResult.cdnIp = HttpUtil.getHostIp(host);
      }

      this.httpResult.hostIp = HttpUtil.getHostIp(host);
      Proxy lastUseProxy = Proxy.NO_PROXY;
      boolean httpsRetried = false;

      while(true) {
         try {
            while(true) {
               try {
                  // Each attempt drops the previous connection and resets the timing, so the
                  // budget and connectCost count from the latest attempt.
                  if (this.connection != null) {
                     this.connection.disconnect();
                  }

                  this.httpResult.requestTimeMillis = System.currentTimeMillis();
                  this.httpResult.connectStartTime = SystemClock.elapsedRealtime();
                  // A per-instance proxy takes precedence over defaultProxy.
                  Proxy proxy2 = this.proxy != null ? this.proxy : defaultProxy;
                  if (proxy2 == Proxy.NO_PROXY) {
                     this.connection = (HttpURLConnection)url.openConnection();
                  } else {
                     this.connection = (HttpURLConnection)url.openConnection(proxy2);
                  }

                  this.connection.setInstanceFollowRedirects(CacheCleaner.getInstance().isFollowRedirectsEnabled());
                  if (this.connection instanceof HttpsURLConnection) {
                     // When a Host header is set, as after the DNS retry replaces the host with an
                     // IP, the TLS certificate is verified against that header's name rather than
                     // the IP the connection used.
                     final String verifyHost = this.requestHeaders != null ? this.requestHeaders.get("Host") : null;
                     if (!TextUtils.isEmpty(verifyHost)) {
                        ((HttpsURLConnection)this.connection).setHostnameVerifier(new HostnameVerifier() {
                           @Override
                           public boolean verify(String hostname, SSLSession session) {
                              return HttpsURLConnection.getDefaultHostnameVerifier().verify(verifyHost, session);
                           }
                        });
                     }
                  }
               } catch (IOException e) {
                  Logger.e(logTag, " m:connectAndSendData1", e);
                  this.httpResult.code = -508;
                  String error = e.getMessage();
                  this.httpResult.errorDescribe = "openConnection IOException:" + error;
                  this.httpResult.proxyInfo = lastUseProxy != null ? lastUseProxy.toString() : "NO_PROXY";
                  this.httpResult.errorType = "IOException";
                  return false;
               }

               if (this.requestHeaders != null) {
                  for (String key : this.requestHeaders.keySet()) {
                     this.connection.setRequestProperty(key, this.requestHeaders.get(key));
                  }
               }

               // The connect timeout is whatever remains of the budget; when none is left the
               // attempt fails with code -500.
               if (this.timeout != 0L) {
                  int remainingTimeout = this.getRemainingTimeout();
                  if (remainingTimeout <= 0) {
                     this.httpResult.code = -500;
                     this.httpResult.errorDescribe = "setConnectTimeout";
                     this.httpResult.errorType = "TimeoutException";
                     return false;
                  }

                  this.connection.setConnectTimeout(remainingTimeout);
               }

               try {
                  if (this.hasBody) {
                     this.httpResult.requestType = 1;
                     this.connection.setDoOutput(true);
                     this.connection.setDoInput(true);
                     // For a POST, connectCost is the time taken to open the output stream.
                     long tcpCostStartTime = SystemClock.elapsedRealtime();
                     this.outputStream = new BufferedOutputStream(this.connection.getOutputStream());
                     this.httpResult.connectCost = SystemClock.elapsedRealtime() - tcpCostStartTime;
                     // postData takes precedence; postStream is copied in 8 KiB chunks until it
                     // returns -1.
                     if (this.postData != null) {
                        this.outputStream.write(this.postData);
                        this.outputStream.flush();
                     } else if (this.postStream != null) {
                        byte[] bytes = new byte[8192];
                        if (this.uploadListener != null) {
                           this.uploadListener.onUploadStart(this.outputStream);
                        }

                        while(true) {
                           int readNum;
                           if ((readNum = this.postStream.read(bytes)) == -1) {
                              if (this.uploadListener != null) {
                                 this.uploadListener.onUploadEnd(this.outputStream);
                              }

                              this.outputStream.flush();
                              break;
                           }

                           if (this.uploadListener != null) {
                              this.uploadListener.onUploadData(this.outputStream, bytes, 0, readNum);
                           } else {
                              this.outputStream.write(bytes, 0, readNum);
                           }
                        }
                     }
                  } else {
                     SystemClock.elapsedRealtime();
                     if (this.retries > 0) {
                        TimeoutConnector connector = new TimeoutConnector(this.connection, this.retries);
                        connector.connect();
                     } else {
                        this.connection.connect();
                     }
                  }

                  this.httpResult.contentType = this.connection.getContentType();
                  return true;
               } catch (IOException e) {
                  Logger.d(logTag, " m:connectAndSendData3 " + e.getMessage());
                  // retry once through an IP from DNS lookup, keeping the original host in the Host header
                  if (!this.dnsRetried && !IHttpNotifyEx.ProxyType.RESUA_PROXY.name().equals(this.httpResult.proxyType)) {
                     this.dnsRetried = true;
                     String host1 = url.getHost();
                     Logger.trace(logTag, "测试getHost 2 host:" + host1);
                     Logger2.e("DNSLookup", "ipFromDomain start host:" + host1);
                     DnsConfig.IpInfo dnsConfigIpComponent;
                     DnsResponse response = HttpDnsManager.getInstance().lookup(host1);
                     IpRecord ipComponent;
                     // The first record from HttpDnsManager is used; when it yields no IP,
                     // DnsConfig's configured IP for the host is tried instead.
                     if (response != null && response.getBody() != null && (ipComponent = response.getBody().getFirstRecord()) != null) {
                        dnsConfigIpComponent = new DnsConfig.IpInfo(ipComponent.getIp(), false, null);
                     } else {
                        dnsConfigIpComponent = null;
                     }

                     if (dnsConfigIpComponent == null || TextUtils.isEmpty(dnsConfigIpComponent.ip)) {
                        Logger2.e("DNSLookup", "getConfigDNSIPInfo host:" + host1);
                        dnsConfigIpComponent = DnsConfig.getInstance().getConfigDnsIpInfo(host1);
                     }

                     if (dnsConfigIpComponent != null && !TextUtils.isEmpty(dnsConfigIpComponent.ip)) {
                        // IPv6 addresses are bracketed so they can sit in a URL: "2001:db8::1"
                        // becomes "[2001:db8::1]".
                        if (dnsConfigIpComponent.ip != null && dnsConfigIpComponent.ip.contains(":")) {
                           dnsConfigIpComponent.ip = "[" + dnsConfigIpComponent.ip + "]";
                        }

                        // The new URL keeps the protocol, explicit port, path and query but puts
                        // the IP in place of the host; any fragment or user info is dropped.
                        StringBuilder urlBuilder = new StringBuilder(url.getProtocol());
                        urlBuilder.append("://");
                        urlBuilder.append(dnsConfigIpComponent.ip);
                        int port = url.getPort();
                        if (port != -1) {
                           urlBuilder.append(":");
                           urlBuilder.append(port);
                        }

                        urlBuilder.append(url.getPath());
                        String query = url.getQuery();
                        if (!TextUtils.isEmpty(query)) {
                           urlBuilder.append("?");
                           urlBuilder.append(query);
                        }

                        try {
                           url = new URL(urlBuilder.toString());
                           // The original host goes into the Host header so the server and the
                           // hostname verifier still see the domain name.
                           this.requestHeaders.put("Host", host1);
                           if (this.timeout != 0L) {
                              // The budget grows by the time the failed attempt took, so the retry
                              // is not charged for it.
                              this.timeout += SystemClock.elapsedRealtime() - this.httpResult.connectStartTime;
                           }

                           this.httpResult.proxyInfo = "host:" + host1 + "  proxyUrl:" + url.toString();
                           this.httpResult.proxyType = IHttpNotifyEx.ProxyType.DNS_PROXY.name();
                           Logger2.e("DNSLookup", this.httpResult.proxyInfo);
                           continue;
                        } catch (MalformedURLException e2) {
                           Logger.e(logTag, " m:connectAndSendData3", e2);
                        }
                     }
                  }

                  // Reached when the DNS retry was already used, is disabled by a RESUA_PROXY
                  // type, or found no usable IP.
                  this.httpResult.code = -506;
                  String error = e.getMessage();
                  this.httpResult.errorDescribe = "connect IOException:" + error;
                  this.httpResult.proxyInfo = lastUseProxy != null ? lastUseProxy.toString() : "NO_PROXY";
                  this.httpResult.errorType = "IOException";
                  return false;
               }
            }
         } catch (Exception e) {
            Logger.d(logTag, " m:connectAndSendData4 " + e.getMessage());
            // A failure after cancellation leaves the result fields untouched.
            if (!this.cancelled) {
               this.httpResult.code = -501;
               if (e instanceof TimeoutException) {
                  this.httpResult.code = -520;
               }

               String error = e.getMessage();
               this.httpResult.errorDescribe = "connect Exception:" + error;
               this.httpResult.proxyInfo = lastUseProxy != null ? lastUseProxy.toString() : "NO_PROXY";
               this.httpResult.errorType = HttpUtil.getErrorType(e);
               // retry once over plain http
               if (!httpsRetried && this.httpsFallback && this.httpUrl.startsWith("https")) {
                  try {
                     url = new URL(this.httpUrl.replaceFirst("https", "http"));
                     if (this.timeout != 0L) {
                        this.timeout += SystemClock.elapsedRealtime() - this.httpResult.connectStartTime;
                     }

                     // Zero retries makes the next attempt use a plain connect() instead of
                     // TimeoutConnector.
                     this.setRetries(0);
                     httpsRetried = true;
                     continue;
                  } catch (MalformedURLException e2) {
                     Logger.d(logTag, " m:connectAndSendData5 " + e2.getMessage());
                     e2.printStackTrace();
                  }
               }
            }

            return false;
         }
      }
   }

   // Synchronous download that holds the whole body in memory, then writes it to filePath,
   // replacing any existing content. Returns false when either argument is null, the request fails
   // or has no data, or writing throws.
   public boolean downloadToFile(String url, String filePath) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1068] >> 5 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, filePath}, this, 8550);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      if (url != null && filePath != null) {
         HttpResult result = this.requestInternal(url, true);
         if (result != null && result.isOk() && result.data != null) {
            FileOutputStream out = null;

            try {
               out = new FileOutputStream(new File(filePath));
               out.write(result.data);
               out.flush();
               return true;
            } catch (FileNotFoundException e) {
               Logger.e(logTag, " m:download1", e);
            } catch (IOException e) {
               Logger.e(logTag, " m:download2", e);
            } finally {
               if (out != null) {
                  try {
                     out.close();
                  } catch (IOException e) {
                     Logger.e(logTag, " m:download3", e);
                  }
               }

            }
         }

         Logger2.warn(logTag, "download(error): " + url);
         return false;
      } else {
         Logger2.warn(logTag, "download(error):url filePath null");
         return false;
      }
   }

   // Readies the target file for a resume at rangeStart, then sets the Range headers. Without a
   // download path it returns true and adds no headers. Returns false, with a description, when
   // the file cannot be created, opened or resized.
   boolean prepareDownloadFile() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1083] >> 5 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg((Object)null, this, 8670);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      if (TextUtils.isEmpty(this.downloadFilePath)) {
         return true;
      } else {
         File f;

         try {
            f = new File(this.downloadFilePath);
            if (!f.exists()) {
               f.createNewFile();
               Logger2.warn(logTag, "downloadFileProcess: createNewFile " + this.downloadFilePath);
            }
         } catch (IOException e) {
            this.httpResult.errorDescribe = "downloadFileProcess createNewFile:" + this.downloadFilePath + "  IOException:" + e.getMessage();
            Logger.d(logTag, " m:downloadFileProcess 1" + e.getMessage());
            return false;
         }

         // A file longer than the resume point is cut back to it: 5000 bytes with rangeStart 3000
         // leaves 3000 and requests "bytes=3000-".
         if (f.length() > (long)this.rangeStart) {
            try {
               if (this.downloadFile == null) {
                  this.downloadFile = new RandomAccessFile(this.downloadFilePath, "rw");
               }

               this.downloadFile.setLength((long)this.rangeStart);
            } catch (FileNotFoundException e) {
               Logger.d(logTag, " m:downloadFileProcess 2 " + e.getMessage());
               this.httpResult.errorDescribe = "downloadFileProcess RandomAccessFile:" + this.downloadFilePath + "  FileNotFoundException:" + e.getMessage();
               return false;
            } catch (IOException e) {
               Logger.e(logTag, " m:downloadFileProcess : RandomAccessFile setLength ", e);
               this.httpResult.errorDescribe = "downloadFileProcess setLength:" + this.downloadFilePath + "  IOException:" + e.getMessage();
               return false;
            }
         } else if (f.length() < (long)this.rangeStart) {
            Logger2.warn(logTag, "downloadFileProcess:f.length() < startPosition");

            try {
               if (this.downloadFile == null) {
                  this.downloadFile = new RandomAccessFile(this.downloadFilePath, "rw");
               }

               this.downloadFile.setLength(0L);
            } catch (FileNotFoundException e) {
               Logger.e(logTag, " m:downloadFileProcess 2 ", e);
               this.httpResult.errorDescribe = "downloadFileProcess RandomAccessFile:" + this.downloadFilePath + "  FileNotFoundException:" + e.getMessage();
               return false;
            } catch (IOException e) {
               Logger.e(logTag, " m:downloadFileProcess 3 ", e);
               this.httpResult.errorDescribe = "downloadFileProcess setLength:" + this.downloadFilePath + "  IOException:" + e.getMessage();
               return false;
            }

            this.rangeStart = 0;
         }

         this.setRangeHeaders();
         return true;
      }
   }

   // Finishing step for every exit of call(). It closes the file and streams, records totalCost,
   // and on failure may try KwTcpProxy and then FileTcpProxy before sending exactly one onFinish
   // or onFailed. A cancelled request sends nothing.
   void endProcess() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1088] >> 2 & 1) <= 0 || !SwordProxy.proxyOneArg((Object)null, this, 8707).isSupported) {
         this.closeFile();
         this.closeStreams();
         this.httpResult.totalCost = SystemClock.elapsedRealtime() - this.httpResult.startTime;
         if (this.httpResult.isOk()) {
            this.notifyStatus(notifyType.NOTIFY_FINISH, 0);
         } else if (!this.cancelled) {
            // shouldUseTcpProxy excludes file downloads, so this fallback only covers in-memory
            // requests; it resends postData and the proxy's bytes replace httpResult.data.
            if (this.shouldUseTcpProxy(this.httpResult)) {
               // Listeners get onStart before the proxy result if the normal path failed before
               // sending one.
               if (!this.hasNotifiedStart) {
                  this.notifyStatus(notifyType.NOTIFY_START, 0);
               }

               this.httpResult.proxyType = IHttpNotifyEx.ProxyType.KW_TCPPROXY.name();
               Logger.info(logTag, "endProcess useTCPProxy httpUrl:" + this.httpUrl);
               KwTcpProxy.Result tcpResult = KwTcpProxy.getInstance().request(this.httpUrl, this.postData);
               if (tcpResult != null && tcpResult.success) {
                  this.httpResult.data = tcpResult.data;
                  this.httpResult.code = 200;
                  this.httpResult.errorDescribe = "KWTCPProxy success";
                  this.httpResult.errorType = "";
                  this.httpResult.ok = true;
                  this.httpResult.connectCost = tcpResult.connectCost;
                  this.httpResult.readCost = tcpResult.readCost;
                  this.httpResult.totalCost = SystemClock.elapsedRealtime() - this.httpResult.startTime;
               }
            }

            // FileTcpProxy runs only when still failing, receiving this session; on success only
            // the timings and dataLength are copied, and on failure its code and description
            // replace the earlier ones.
            if (this.useFileTcpProxy && !this.httpResult.isOk()) {
               this.httpResult.proxyType = IHttpNotifyEx.ProxyType.FILE_TCPPROXY.name();
               Logger.info(logTag, "endProcess use_file_tcpproxy fileSourceUrl:" + this.fileSourceUrl);
               HttpResult fileTcpResult = FileTcpProxy.getInstance().download(this.fileSourceUrl, this);
               if (fileTcpResult != null) {
                  if (fileTcpResult.isOk()) {
                     this.httpResult.code = 200;
                     this.httpResult.errorDescribe = "FileTCPProxy ok";
                     this.httpResult.errorType = "";
                     this.httpResult.ok = true;
                     this.httpResult.connectCost = fileTcpResult.connectCost;
                     this.httpResult.readCost = fileTcpResult.readCost;
                     this.httpResult.dataLength = fileTcpResult.dataLength;
                     this.httpResult.totalCost = SystemClock.elapsedRealtime() - this.httpResult.startTime;
                  } else {
                     this.httpResult.code = fileTcpResult.code;
                     this.httpResult.errorDescribe = fileTcpResult.errorDescribe;
                     this.httpResult.errorType = fileTcpResult.errorType;
                     // The proxy failure is reported first, followed by the general onFailed
                     // below.
                     this.notifyStatusWithProxy(notifyType.NOTIFY_PROXY_FAILED, 0, IHttpNotifyEx.ProxyType.FILE_TCPPROXY);
                  }
               } else {
                  Logger.info(logTag, " FileTCPProxy HttpResult is null");
               }
            }

            if (!this.cancelled) {
               if (this.httpResult.isOk()) {
                  this.notifyStatus(notifyType.NOTIFY_FINISH, 0);
               } else {
                  this.notifyStatus(notifyType.NOTIFY_FAILED, 0);
               }

            }
         }
      }
   }

   public HttpResult requestGet(String url) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1066] >> 1 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(url, this, 8530);
         if (swordProxyResult.isSupported) {
            return (HttpResult)swordProxyResult.result;
         }
      }

      // Synchronous GET whose response is logged, with the KwTcpProxy fallback from
      // requestInternal.
      return this.requestInternal(url, false);
   }

   public byte[] getBytes(String url) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1065] >> 5 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(url, this, 8526);
         if (swordProxyResult.isSupported) {
            return (byte[])swordProxyResult.result;
         }
      }

      HttpResult result = this.requestGet(url);
      if (result != null && result.isOk()) {
         // An empty array means success without a body, while null means failure.
         return result.data == null ? new byte[0] : result.data;
      } else {
         return null;
      }
   }

   // Reads back a request header from this session, not a response header.
   public String getHeader(String name) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1070] >> 5 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg(name, this, 8566);
         if (swordProxyResult.isSupported) {
            return (String)swordProxyResult.result;
         }
      }

      return this.requestHeaders.get(name);
   }

   // Reads the status and returns the body length for a 2xx reply, -1 when the length is unknown
   // or not trusted, and -2 for any other status or when reading fails. A 302 or 304 is stored as
   // code 302 with the Location header, and the Range header and length are logged in rangeInfo.
   int getResponseHeader() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1086] >> 4 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg((Object)null, this, 8693);
         if (swordProxyResult.isSupported) {
            return ((Integer)swordProxyResult.result).intValue();
         }
      }

      int result = -1;

      try {
         String hostName = this.connection.getURL().getHost();
         Logger.trace(logTag, "测试getHost 3 host:" + hostName);
         this.httpResult.responseCode = this.connection.getResponseCode();
         this.httpResult.code = this.httpResult.responseCode;
         if (this.httpResult.responseCode == 302 || this.httpResult.responseCode == 304) {
            this.httpResult.code = 302;
            this.httpResult.redirectUrl = this.connection.getHeaderField("Location");
         }

         if (this.httpResult.code == 200 || this.httpResult.code == 201 || this.httpResult.code == 206) {
            int contentLength = this.connection.getContentLength();
            // the length is only trusted for uncompressed responses
            if (this.requestHeaders == null || !"identity".equals(this.requestHeaders.get("Accept-Encoding"))) {
               this.httpResult.errorDescribe = "getContentLength identity -1";
               this.httpResult.errorType = "IOException";
            } else {
               result = contentLength;
            }

            this.httpResult.rangeInfo = this.getHeader("Range") + "  contentLength:" + result;
            return result;
         }

         // For a non-2xx status the length is read only for rangeInfo; the method still returns
         // -2.
         try {
            result = this.connection.getContentLength();
         } catch (Exception e) {
            Logger.d(logTag, " m:getResponseHeader 1" + e.getMessage());
         }

         this.httpResult.rangeInfo = this.getHeader("Range") + "  contentLength:" + result;
         this.httpResult.errorDescribe = "response code error" + this.httpResult.code;
         this.httpResult.errorType = "IOException";
         return -2;
      } catch (IOException e) {
         Logger.d(logTag, " m:getResponseHeader 2" + e.getMessage());
         // A failure to read the status is recorded as -503, which allows the KwTcpProxy fallback.
         this.httpResult.code = -503;
         String error = e.getMessage();
         this.httpResult.errorDescribe = "getResponseCode IOException:" + error;
         this.httpResult.errorType = "IOException";
         return -2;
      } catch (Exception e) {
         Logger.d(logTag, " m:getResponseHeader 3" + e.getMessage());
         this.httpResult.code = -503;
         String error = e.getMessage();
         this.httpResult.errorDescribe = "getResponseCode Exception:" + error;
         this.httpResult.errorType = HttpUtil.getErrorType(e);
         return -2;
      }
   }

   // Synchronous GET decoded with the named charset; returns null for a failed request or one
   // without data.
   public String getStringWithCharset(String url, String charsetName) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1065] >> 2 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyMoreArgs(new Object[]{url, charsetName}, this, 8523);
         if (swordProxyResult.isSupported) {
            return (String)swordProxyResult.result;
         }
      }

      HttpResult result = this.requestGet(url);
      if (result != null && result.isOk() && result.data != null) {
         return result.decodeData(charsetName);
      } else {
         return null;
      }
   }

   public boolean isCancelled() {
      return this.cancelled;
   }

   // Plain status callback with no proxy attached; NONE_PROXY is passed along but only
   // NOTIFY_PROXY_FAILED uses it.
   void notifyStatus(notifyType type, int param) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1083] >> 0 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{type, param}, this, 8665).isSupported) {
         this.notifyStatusWithProxy(type, param, IHttpNotifyEx.ProxyType.NONE_PROXY);
      }
   }

   // Posts the callback to the handler through EventCenter instead of calling the listener on the
   // network thread. Nothing is posted when there is no listener, no handler, or the session is
   // cancelled.
   void notifyStatusWithProxy(final notifyType type, final int param, final IHttpNotifyEx.ProxyType proxyType) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1083] >> 3 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{type, param, proxyType}, this, 8668).isSupported) {
         if (this.listener != null) {
            if (this.handler != null) {
               if (!this.cancelled) {
                  EventCenter.getInstance().post(this.handler, new EventCenter.DispatchTask() {
                     @Override
                     public void call() {
                        byte[] switches1 = SwordSwitches.switches1;
                        if (switches1 == null || (switches1[1044] >> 4 & 1) <= 0 || !SwordProxy.proxyOneArg((Object)null, this, 8357).isSupported) {
                           // The listener and cancel flag are read again when the task runs, so a
                           // cancel() between posting and running suppresses the callback.
                           final HttpListener l = HttpSession.this.listener;
                           if (!HttpSession.this.cancelled && l != null) {
                              switch (type) {
                                 case NOTIFY_START:
                                    l.onStart(HttpSession.this, param, HttpSession.this.httpResult);
                                    break;
                                 case NOTIFY_FAILED:
                                    l.onFailed(HttpSession.this, HttpSession.this.httpResult);
                                    break;
                                 case NOTIFY_PROXY_FAILED:
                                    // Proxy-failure and intermediate-result callbacks reach only
                                    // listeners that implement IHttpNotifyEx; plain listeners skip
                                    // them.
                                    if (l instanceof IHttpNotifyEx) {
                                       ((IHttpNotifyEx)l).onProxyFailed(HttpSession.this, HttpSession.this.httpResult, proxyType);
                                    }
                                    break;
                                 case NOTIFY_RESULT:
                                    if (l instanceof IHttpNotifyEx) {
                                       ((IHttpNotifyEx)l).onResult(HttpSession.this, HttpSession.this.httpResult);
                                    }
                                    break;
                                 case NOTIFY_FINISH:
                                    l.onFinish(HttpSession.this, HttpSession.this.httpResult);
                                    break;
                                 default:
                                    break;
                              }

                           }
                        }
                     }
                  });
               }
            }
         }
      }
   }

   // Posts progress only when the whole percentage changes: len 4000 and done 1000 give 25, and
   // further chunks that still give 25 are not posted, so their bytes never reach onProgress. The
   // chunk is copied to its size, so the read buffer can be reused.
   void notifyProgress(int len, int done, byte[] buffer, int size) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1083] >> 4 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{len, done, buffer, size}, this, 8669).isSupported) {
         if (this.listener != null) {
            // only post when the percentage has changed
            int pp = (int)((long)done * 100L / (long)len);
            if (this.progressPercent != pp) {
               if (this.handler != null) {
                  this.progressPercent = pp;
                  EventCenter.getInstance().post(this.handler, new ProgressTask().setProgress(len, done, Arrays.copyOf(buffer, size), size));
               }
            }
         }
      }
   }

   // Intermediate status updates go only to IHttpNotifyEx listeners; any other type is ignored.
   void notifyResult(notifyType type, int param) {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 == null || (switches1[1082] >> 7 & 1) <= 0 || !SwordProxy.proxyMoreArgs(new Object[]{type, param}, this, 8664).isSupported) {
         if (type == notifyType.NOTIFY_RESULT) {
            if (this.listener != null && this.listener instanceof IHttpNotifyEx) {
               this.notifyStatus(type, param);
            }

         }
      }
   }

   // Moves httpUrl to the stored Location and connects again with the same headers, Range
   // included; an empty Location fails with "redirect location empty".
   private boolean followRedirect() {
      byte[] switches1 = SwordSwitches.switches1;
      if (switches1 != null && (switches1[1082] >> 4 & 1) > 0) {
         SwordProxyResult swordProxyResult = SwordProxy.proxyOneArg((Object)null, this, 8661);
         if (swordProxyResult.isSupported) {
            return ((Boolean)swordProxyResult.result).booleanValue();
         }
      }

      if (TextUtils.isEmpty(this.httpResult.redirectUrl)) {
         this.httpResult.errorDescribe = "redirect location empty";
         return false;
      }

      this.httpUrl = this.httpResult.redirectUrl;
      return this.connectAndSend();
   }

   static {
      logTag = "HttpSession";
      flowLimit = Long.MAX_VALUE;
      flowCounter = new AtomicLong();
      defaultProxy = Proxy.NO_PROXY;
      maxUrlLength = 8192;
   }

   // Carries one progress snapshot to the handler thread; the chunk is dropped after delivery.
   class ProgressTask extends EventCenter.DispatchTask {
      int totalLength;
      int downloadedLength;
      byte[] buffer;
      int length;

      public ProgressTask setProgress(int contentLength, int downloadedLength, byte[] data, int len) {
         this.totalLength = contentLength;
         this.downloadedLength = downloadedLength;
         this.buffer = data;
         this.length = len;
         return this;
      }

      @Override
      public void call() {
         byte[] switches1 = SwordSwitches.switches1;
         if (switches1 == null || (switches1[1044] >> 3 & 1) <= 0 || !SwordProxy.proxyOneArg((Object)null, this, 8356).isSupported) {
            final HttpListener l = HttpSession.this.listener;
            if (!HttpSession.this.cancelled && l != null) {
               l.onProgress(HttpSession.this, this.totalLength, this.downloadedLength, this.buffer, this.length);
               this.buffer = null;
            }
         }
      }
   }

   // Kinds of listener callback that notifyStatusWithProxy maps to HttpListener and IHttpNotifyEx
   // methods.
   enum notifyType {
      NOTIFY_START,
      NOTIFY_FAILED,
      NOTIFY_PROXY_FAILED,
      NOTIFY_RESULT,
      NOTIFY_FINISH
   }
}
