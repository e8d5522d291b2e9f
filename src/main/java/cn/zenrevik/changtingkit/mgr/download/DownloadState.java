package cn.zenrevik.changtingkit.mgr.download;

/**
 * Where a chapter download stands.
 */
public enum DownloadState {
    Waiting, Downloading, Finished, Failed
}
