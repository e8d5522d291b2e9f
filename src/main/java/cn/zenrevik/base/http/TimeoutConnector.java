/*
 * Bounds the time spent in HttpURLConnection.connect. With a positive timeout, connect starts a
 * worker thread that runs this object's run method and waits up to timeoutMillis for it. It then
 * turns the outcome that run stored in result and errorMessage into a normal return, a
 * TimeoutException or a rethrown failure. A zero or negative timeout connects directly on the
 * caller's thread.
 */
package cn.zenrevik.base.http;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import cn.zenrevik.base.log.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeoutException;

public class TimeoutConnector implements Runnable {
    private HttpURLConnection connection;
    private int timeoutMillis;

    private static final String TAG = "TimeoutURLConnection";

    /**
     * Volatile so the caller reads the worker's latest write even when join returns on timeout
     * while the worker is still running.
     */
    private volatile int result = 0; /*0 开始连接，1 连接成功， -1：IOException error, -2 : Exception error; */
	/**
	 * Written in run before result is set, so once connect reads -1 or -2 the matching message is
	 * already visible.
	 */
	String errorMessage;

    public TimeoutConnector(HttpURLConnection connection, int timeoutMillis) {
        this.connection = connection;
        this.timeoutMillis = timeoutMillis;
    }

    public void connect() throws Exception {
		byte switches1[] = SwordSwitches.switches1;
		// When the switch bit is set and the proxy reports the call as supported, the proxy's
		// handling stands in for the whole method and it returns at once.
		if (null != switches1 && (switches1[1064] >> 0 & 1) > 0) {
			SwordProxyResult _result = SwordProxy.proxyOneArg(null, this, 8513);
			if (_result.isSupported) {
				return;
			}
		}
        if (timeoutMillis <= 0) {
            connection.connect();
        } else {
            Thread thread = new Thread(this);
            thread.start();
            try {
                // Returns after at most timeoutMillis even if connect is still blocked; with 5000,
                // a connect unfinished after 5 s leaves result at 0 and gives TimeoutException.
                thread.join(timeoutMillis);
            } catch (InterruptedException e) {
                Logger.d(TAG, " m:connect " + e.getMessage() );
                // Restores the interrupt flag before rethrowing so callers further up still see
                // the interruption.
                Thread.currentThread().interrupt();
                throw e;
            }
            // A result of 1 falls through every branch and connect returns normally.
            if (result == 0) {
                throw new TimeoutException("connect timeout");
            } else if (result == -1) {
                throw new IOException(errorMessage);
            } else if (result == -2) {
                throw new Exception(errorMessage);
            }
        }
    }

    @Override
    public void run() {
		byte switches1[] = SwordSwitches.switches1;
		if (null != switches1 && (switches1[1067] >> 1 & 1) > 0) {
			SwordProxyResult _result = SwordProxy.proxyOneArg(null, this, 8538);
			if (_result.isSupported) {
				return;
			}
		}
        // A null connection leaves result at 0, which connect reports as a timeout.
        if (connection != null) {
            try {
                connection.connect();
                result = 1;
            } catch (IOException e) {
                errorMessage = e.getMessage();
                result = -1;
            } catch (Exception e) {
                Logger.d(TAG, " m:run " + e.getMessage() );
                errorMessage = e.getMessage();
                result = -2;
            }
        }
    }
}
