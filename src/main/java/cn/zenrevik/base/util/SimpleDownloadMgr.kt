package cn.zenrevik.base.util

import cn.zenrevik.base.http.HttpSession
import cn.zenrevik.base.log.Logger2

import java.io.File
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import event.EventCenter

/**
 * 下载
 */
class SimpleDownloadMgr {
    private val tag = "SimpleDownloadMgr"
    var localPath: String? = null
        private set
    private var lastUrl: String? = null
    private var downloadTask: CancellableAction<String>? = null

    fun isDownloaded(url: String, saveDir: String): Boolean {
        // 本地文件以url的md5命名
        val md5Key = md5(url) ?: return false
        val path = "$saveDir/$md5Key"
        val file = File(path)
        return if (file.exists()) {
            localPath = path
            true
        } else false
    }

    fun download(url: String?, saveDir: String, onComplete: ((File) -> Unit)?) {
        if (url == null) return
        // A repeat request for the URL in flight is dropped; any other URL cancels the running
        // task below.
        if (url == lastUrl && downloadTask != null && downloadTask!!.isRunning()) return
        if (isDownloaded(url, saveDir)) {
            Logger2.log(tag, "下载完毕，url：$url 下载的文件：此URL有本地文件，无需下载")
            return
        }
        lastUrl = url
        downloadTask?.cancel()
        downloadTask = CancellableAction()
        downloadTask?.execute {
            withContext(Dispatchers.IO) {
                val md5Key = md5(url) ?: return@withContext ""
                val saveDirFile = File(saveDir)
                if (!saveDirFile.exists())
                    saveDirFile.mkdirs()
                // Data goes to "<md5>.temp" and is renamed only after success, so a partial
                // download never takes the final name.
                val tempFileName = "$md5Key.temp"
                val downloadTarget = File(saveDir, md5Key)
                val downloadTemp = File(saveDir, tempFileName)
                if (downloadTarget.exists()) {
                    Logger2.log(tag, "下载完毕，url：$url 下载的文件：此URL有本地文件，无需下载")
                    return@withContext md5Key
                } else {
                    try {
                        if (downloadTemp.exists()) downloadTemp.delete()
                        onComplete?.invoke(saveDirFile)
                        downloadTemp.createNewFile()
                        // The timer below cancels this session 6 seconds after start whatever its
                        // progress, so slower downloads end as failures.
                        val session = HttpSession()
                        // 6秒后取消下载
                        EventCenter.getInstance()
                            .postDelayed(6000, object : EventCenter.DispatchTask() {
                                override fun call() {
                                    Logger2.log(tag, "下载完毕，url：$url  6秒到了，取消下载")
                                    session.cancel()
                                }
                            })
                        val result = session.downloadToFile(url, downloadTemp.absolutePath)
                        if (result) {
                            downloadTemp.renameTo(downloadTarget)
                            return@withContext downloadTarget.absolutePath
                        } else
                            return@withContext null
                    } catch (e: Throwable) {
                        Logger2.log(tag, "下载完毕，url：$url  下载异常：${e.message}")
                    }
                }
                null
            }
        }?.onResult {
            // Set to the target's absolute path on success, null on failure.
            localPath = it
            Logger2.log(tag, "下载完毕，url：${url.toString()} 下载的文件：$it")
        }
    }

    private fun md5(input: String): String? {
        val formatter = java.util.Formatter()
        try {
            val m = java.security.MessageDigest.getInstance("MD5")
            val charset = charset("UTF-8")
            m.update(input.toByteArray(charset))
            val bytes = m.digest()
            for (aByte in bytes) {
                // Each byte gives two hex digits; negative bytes print unsigned, e.g. -1 as "ff".
                formatter.format("%02x", aByte)
            }
            return formatter.toString()
        } catch (e: NoSuchAlgorithmException) {
            return null
        } catch (e: UnsupportedEncodingException) {
            return null
        } finally {
            formatter.close()
        }

    }
}
