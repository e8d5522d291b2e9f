package cn.zenrevik.base.util

import android.os.Looper

import cn.zenrevik.application.App
import cn.zenrevik.base.log.Logger

/**
 * Main-thread checks and hand-offs.
 */
object ThreadHelper {
    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /** Throws when called off the main thread. */
    fun assertMainThread(message: () -> String) {
        check(isMainThread(), message)
    }

    /** Logs an error when called off the main thread. */
    fun checkMainThread(message: () -> String) {
        if (!isMainThread()) Logger.error("ThreadHelper", message())
    }

    /** Runs the task now when on the main thread, else posts it there. */
    fun runInMainThread(task: () -> Unit) {
        if (isMainThread()) task() else App.getMainHandler().post(task)
    }

    /** The same: a stop called on the main thread is done before the caller goes on. */
    fun postRunTask(task: () -> Unit) = runInMainThread(task)
}
