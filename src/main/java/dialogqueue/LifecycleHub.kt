/*
 * Queues dialogs so only one shown through it is up at a time. enqueue shows a dialog at once when
 * none is showing and otherwise keeps it waiting; when the shown dialog's window detaches, the
 * waiting entry of highest priority is shown next.
 */
package dialogqueue

import android.app.Dialog
import android.view.View

/**
 * The app's dialog queue: one queued dialog is on screen at a time, and when it closes the
 * waiting dialog of the highest priority is shown.
 */
class LifecycleHub private constructor() {
    private class Entry(val dialog: Dialog, val priority: Int, val show: () -> Unit)

    private val waiting = ArrayList<Entry>()
    private var current: Dialog? = null

    fun enqueue(dialog: Dialog, priority: Int, show: () -> Unit) {
        if (current?.isShowing == true) {
            // A dialog already showing or already waiting is not added twice.
            if (dialog !== current && waiting.none { it.dialog === dialog }) {
                waiting.add(Entry(dialog, priority, show))
            }
            return
        }
        showNow(Entry(dialog, priority, show))
    }

    private fun showNow(entry: Entry) {
        current = entry.dialog
        entry.show()
        entry.dialog.window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // Removed first so this listener fires only once for this showing.
                v.removeOnAttachStateChangeListener(this)
                if (current === entry.dialog) {
                    current = null
                    // On equal priorities maxByOrNull keeps the first, so the earliest queued
                    // wins; an empty queue stops here.
                    val next = waiting.maxByOrNull { it.priority } ?: return
                    waiting.remove(next)
                    showNow(next)
                }
            }
        })
    }

    companion object {
        private val INSTANCE = LifecycleHub()

        fun getInstance(): LifecycleHub = INSTANCE
    }
}
