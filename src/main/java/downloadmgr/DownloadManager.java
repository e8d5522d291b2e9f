/*
 * Keeps the queue of chapter downloads, fetches each queued chapter on the NET thread pool into a
 * per-chapter file, and posts every change to the DOWNLOAD_STATE observers on the main thread.
 * addToDownload checks and queues a chapter under the lock, and can hand it straight to retry.
 * retry marks the item Downloading, fetches it, and reports Finished or Failed. removeItem drops
 * the item and its file. The items list is shared between callers and pool threads, so every read
 * and write of it happens while holding this manager's monitor.
 */
package downloadmgr;

import java.io.File;

import app.download.strategy.DownloadStrategy;
import app.download.strategy.DownloadStrategyFactory;
import cn.zenrevik.service.DownloadProxy;
import cn.zenrevik.unkeep.service.downloader.DownloadTask;
import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.application.App;
import cn.zenrevik.base.http.HttpSession;
import cn.zenrevik.base.thread.KwThreadPool;
import cn.zenrevik.base.util.ChargeUtil;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.changtingkit.mgr.download.DownloadState;
import cn.zenrevik.mvp.presenter.TsUrls;
import downloadobserver.ChangTingDownloadObserver;
import downloadtask.DownloadItem;
import event.EventCenter;
import event.EventKeys;

/**
 * Downloads audiobook chapters one by one into the app's files, telling the DOWNLOAD_STATE
 * observers how each goes.
 */
public class DownloadManager {
    /**
     * Created eagerly, so every caller shares one queue and one lock.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Guarded by this manager's monitor; outside this class it is only seen as a copy.
     */
    private final List<DownloadItem> items = new ArrayList<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * A snapshot copy, so callers may iterate it without holding the lock while downloads change
     * the queue.
     */
    public synchronized List<DownloadItem> getItems() {
        return new ArrayList<>(items);
    }

    /**
     * Linear scan that returns the first item with this rid, or null when there is none;
     * addToDownload and retry call it while already holding the lock, which is allowed because the
     * monitor is reentrant.
     */
    public synchronized DownloadItem findItem(long rid) {
        for (DownloadItem item : items) {
            if (item.chapter.mRid == rid) {
                return item;
            }
        }
        return null;
    }

    /** Queues a chapter; 0 when queued, -1 when it already is, -5 when it is charged and the user may not download it. */
    public int addToDownload(BookBean book, ChapterBean chapter, boolean start) {
        int result;
        DownloadItem item = null;
        synchronized (this) {
            // The charge check comes first, so a chargeable chapter with candownload false gives
            // -5 even when it is already queued; otherwise a rid already in the queue gives -1 and
            // a new one gives 0.
            result = ChargeUtil.isChargeable(chapter) && !chapter.candownload ? -5 : findItem(chapter.mRid) == null ? 0 : -1;
            if (result == 0) {
                // The path depends only on the rid, so two items for the same chapter would share
                // one file.
                item = new DownloadItem(book, chapter, new File(App.getInstance().getFilesDir(), "chapters/" + chapter.mRid).getPath());
                items.add(item);
            }
        }
        // Posted outside the lock; the message is "" for 0, "exists" for -1 and "not paid" for -5.
        notifyObservers(o -> o.onSingleAddResult(chapter, result, result == 0 ? "" : result == -1 ? "exists" : "not paid"));
        // The add result is posted before retry posts onDownloadStart, and the main thread runs
        // posts in order, so observers hear of the add first.
        if (item != null && start) {
            retry(item, true);
        }
        return result;
    }

    /** Starts (again) a queued or failed download. */
    public void retry(final DownloadItem item, boolean start) {
        // Set and posted on the caller's thread before the fetch is queued, so observers see
        // Downloading even while the job waits for a pool thread.
        item.state = DownloadState.Downloading;
        notifyObservers(o -> o.onDownloadStart(item));
        KwThreadPool.execute(KwThreadPool.JobType.NET, () -> {
            // The result of mkdirs is ignored: it is false when the directory already exists.
            new File(item.filePath).getParentFile().mkdirs();
            // a chapter is a plain file: fetched to the file strategy's temp path, then moved to its place
            DownloadTask task = new DownloadTask();
            task.downType = DownloadProxy.DownType.FILE;
            task.savePath = item.filePath;
            DownloadStrategy strategy = DownloadStrategyFactory.createStrategy(task.downType);
            task.tempPath = strategy.getTempPath(task);
            // Short-circuits: onSuccess runs only when the fetch returned true, and either step
            // returning false makes the item Failed.
            boolean done = new HttpSession().downloadToFile(TsUrls.url("file", "rid", item.chapter.mRid), task.tempPath)
                    && strategy.onSuccess(task);
            // removeItem may have dropped the item during the fetch and deleted its file before
            // the fetch wrote it. In that case the new file is deleted here, unless the chapter
            // was queued again meanwhile, because that new item uses the same path.
            synchronized (DownloadManager.this) {
                if (!items.contains(item)) {
                    if (done && findItem(item.chapter.mRid) == null) {
                        new File(item.filePath).delete();
                    }
                    return;
                }
            }
            // Two posts in order: the update carries the final state, and the completion follows
            // only on success.
            item.state = done ? DownloadState.Finished : DownloadState.Failed;
            notifyObservers(o -> o.onDownloadUpdate(item));
            if (done) {
                notifyObservers(o -> o.onDownloadComplete(item));
            }
        });
    }

    /** Drops a download and its file; false when there was none. */
    public boolean removeItem(DownloadItem item) {
        // items.remove matches by identity, because DownloadItem does not override equals; a
        // different item for the same rid is not removed.
        synchronized (this) {
            if (item == null || !items.remove(item)) {
                return false;
            }
        }
        // Deleted outside the lock; a download still running for this item is handled when its
        // fetch returns in retry.
        new File(item.filePath).delete();
        // Copied after the removal, so the observers get a list without this item that later
        // changes cannot alter.
        final List<DownloadItem> list = getItems();
        notifyObservers(o -> o.onDownloadListChanged(list));
        return true;
    }

    private interface Call {
        void call(ChangTingDownloadObserver observer);
    }

    /**
     * Posts one Caller to the main thread; it is invoked once for each DOWNLOAD_STATE observer,
     * with that observer in ob, and the given call is applied to it. An observer under this key
     * that is not a ChangTingDownloadObserver would fail the cast there.
     */
    private void notifyObservers(final Call call) {
        EventCenter.getInstance().asyncNotify(EventKeys.DOWNLOAD_STATE, new EventCenter.Caller<ChangTingDownloadObserver>() {
            @Override
            public void call() {
                call.call(ob);
            }
        });
    }
}
