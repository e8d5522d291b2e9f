/*
 * Plays one audio URL at a time through a MediaPlayer kept in shared singleton state (action,
 * player, url). playAudio runs on a main-dispatcher scope, cancels the previous action and builds
 * a new player with createPlayer, which also stops the current one. It then prepares the player on
 * the IO dispatcher inside a CancellableAction. The done callback either releases the player and
 * reports cancel or error, or stores it and starts it. Completion and error listeners call
 * stopPlayAndRelease, which releases the stored player, cancels the action and clears the
 * reference.
 */
package cn.zenrevik.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 系统播放器播放音乐，方便统一管理
 *
 * 注意：
 * - 每次播放都会停止上一次的音乐然后再播放，如果音乐地址一样则直接返回
 * - 播放器状态的回调都是在主线程执行
 */
object SysMediaPlayHelper {

    class PlayRequest(val player: MediaPlayer, val url: String, val callback: PlayerCallback?) {
        /**
         * Set only in the catch around prepare, so the done callback can tell a failed prepare
         * from a good one, since both paths return the same request.
         */
        var failed: Boolean = false //准备播放是否失败
    }

    interface PlayerCallback {
        fun onCancel()
        fun onStart()
        fun onComplete() {}
        fun onError() {}
    }

    /**
     * The pending prepare task, cancelled by each new playAudio call and by stopPlayAndRelease.
     */
    private var action: CancellableAction<PlayRequest>? = null
    private var player: MediaPlayer? = null
    private var url: String? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and Main.immediate runs the
     * block inline when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @AnyThread
    @SuppressLint("CheckResult")
    fun playAudio(url: String, context: Context, callback: PlayerCallback?) {
        scope.launch {
            // Skips only when both the URL matches the stored one and the tracked action reports
            // completed.
            if (url == this@SysMediaPlayHelper.url && action?.isCompleted() == true) {
                return@launch
            }
            this@SysMediaPlayHelper.url = url

            //取消上一个任务，停止上一个播放
            action?.cancel()

            //创建播放器
            val player = createPlayer(url, context, callback)
            if (player == null) {
                callback?.onError()
                return@launch
            }

            //开始准备播放
            val request = PlayRequest(player, url, callback)
            action = CancellableAction<PlayRequest>()
            action?.execute {
                // prepare blocks, so it runs off the main thread; exceptions become the failed
                // flag so the done callback always receives the request.
                withContext(Dispatchers.IO) {
                    try {
                        player.prepare()
                        request
                    } catch (e: Exception) {
                        request.failed = true
                        request
                    }
                }
            }?.addOnDoneCallback { req, cancelled ->
                if (cancelled) {
                    releasePlayer(req?.player)
                    req?.callback?.onCancel()
                } else {
                    if (req != null && req.failed) {
                        //播放失败
                        releasePlayer(req.player)
                        req.callback?.onError()
                    } else {
                        callback?.onStart()
                        //播放成功记录当前的播放器，用于停止播放
                        this@SysMediaPlayHelper.player = req?.player
                        this@SysMediaPlayHelper.player?.start()
                    }
                }
                // If request A for "a" finishes after request B stored "b", then "a" is not "b"
                // and B's URL is kept.
                if (req?.url == this@SysMediaPlayHelper.url) {
                    this@SysMediaPlayHelper.url = null
                }
            }
        }
    }

    @MainThread
    private fun createPlayer(url: String, context: Context, callback: PlayerCallback?): MediaPlayer? {
        ThreadHelper.checkMainThread { "SysMediaPlayHelper#getPlayerAndStop() must call in Main thread" }
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            if (audioManager == null) {
                callback?.onError()
                return null
            }

            // Stops and releases whatever is currently playing before the new player is built.
            stopPlayAndRelease()
            val player = MediaPlayer()

            player.setAudioSessionId(audioManager.generateAudioSessionId())
            player.setDataSource(url)
            player.setOnErrorListener { mp, what, extra -> onPlayerError(player, callback, mp, what, extra) }
            player.setOnCompletionListener { mp -> onPlayerCompletion(player, callback, mp) }

            return player
        } catch (e: Exception) {
        }
        return null
    }

    private fun onPlayerCompletion(player: MediaPlayer, callback: PlayerCallback?, mp: MediaPlayer) {
        stopPlayAndRelease()
        callback?.onComplete()
    }

    private fun onPlayerError(player: MediaPlayer, callback: PlayerCallback?, mp: MediaPlayer, what: Int, extra: Int): Boolean {
        stopPlayAndRelease()
        callback?.onError()
        // Returning false means the error is not handled here, so MediaPlayer then also invokes
        // the completion listener.
        return false
    }

    /**
     * 停止音乐播放
     */
    @AnyThread
    fun stopPlayAndRelease() {
        ThreadHelper.postRunTask {
            releasePlayer(player)

            action?.cancel()
            player = null
        }
    }

    /**
     * 结束播放器
     */
    private fun releasePlayer(player: MediaPlayer?) {
        player ?: return
        // Stop and release are guarded separately, so release still runs when stop throws in an
        // invalid player state.
        try {
            player.stop()
        } catch (e: Exception) {
        }
        try {
            player.release()
        } catch (e: Exception) {
        }
    }
}
