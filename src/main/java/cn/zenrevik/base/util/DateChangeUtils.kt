/*
 * Keeps a process-wide list of time-change callbacks and registers a single broadcast receiver for
 * the system time-set action once the first callback exists. addCallback does its work inside
 * ThreadHelper.runInMainThread, where duplicates are dropped and the receiver is created lazily.
 * When the broadcast arrives, every registered callback is notified, newest first.
 */
package cn.zenrevik.base.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import cn.zenrevik.application.App

object DateChangeUtils {
    private val callbacks = ArrayList<DateChangeCallback>()
    private fun registerReceiverIfNeeded() {
        ThreadHelper.assertMainThread {
            "DateChangeUtils#registerReceiverIfNeeded must call in mainThread"
        }
        // The dateReceiver null check keeps one receiver however many callbacks are added, and an
        // empty list registers nothing.
        if (callbacks.size > 0 && dateReceiver == null) {
            // 系统时间被修改时，倒序通知所有回调
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    for (i in callbacks.indices.reversed()) {
                        callbacks[i].onTimeChanged()
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("android.intent.action.TIME_SET")
            App.getInstance().registerReceiver(receiver, filter)
            dateReceiver = receiver
        }
    }
    private var dateReceiver: BroadcastReceiver? = null
    fun addCallback(callback: DateChangeCallback) {
        ThreadHelper.runInMainThread {
            // Adding the same callback twice does nothing, so each callback is notified once per
            // broadcast.
            if (callbacks.contains(callback)) return@runInMainThread
            callbacks.add(callback)
            registerReceiverIfNeeded()
        }
    }

    interface DateChangeCallback {
        fun onTimeChanged()
    }
}
