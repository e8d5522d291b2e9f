package cn.zenrevik.base.util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs one suspending task in a coroutine on the main thread and hands its result to callbacks there;
 * cancel() stops it, and the done callbacks then hear that it was cancelled.
 */
class CancellableAction<T> {
    private var job: Job? = null
    private var result: T? = null
    private var finished = false
    private var cancelled = false
    private val doneCallbacks = ArrayList<(T?, Boolean) -> Unit>()

    fun execute(task: suspend CoroutineScope.() -> T?): CancellableAction<T> {
        // ATOMIC: the task starts even when cancelled first, so the done callbacks always run.
        job = CoroutineScope(Dispatchers.Main.immediate).launch(start = CoroutineStart.ATOMIC) {
            try {
                result = task()
            } catch (e: CancellationException) {
                cancelled = true
            }
            finished = true
            doneCallbacks.forEach { it(result, cancelled) }
        }
        return this
    }

    /** The callback runs once the task ends, with its result and whether it was cancelled. */
    fun addOnDoneCallback(callback: (T?, Boolean) -> Unit): CancellableAction<T> {
        if (finished) callback(result, cancelled) else doneCallbacks.add(callback)
        return this
    }

    /** The callback runs with the result when the task ends without being cancelled. */
    fun onResult(callback: (T?) -> Unit): CancellableAction<T> =
        addOnDoneCallback { result, cancelled -> if (!cancelled) callback(result) }

    fun cancel() {
        job?.cancel()
    }

    fun isRunning(): Boolean = job != null && !finished

    fun isCompleted(): Boolean = finished
}
