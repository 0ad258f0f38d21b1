package com.syvavel.student.utils;

/**
 * 下载进度事件, posted on EventBus by DownloadManager. The url is the very String given to download().
 */
public class DownloadInfo {
    private String url;
    /**
     * "download" while bytes arrive, "over" when the file is saved, "error" when it fails.
     */
    private String downloadStatus;
    private long total;
    private long progress;

    public DownloadInfo(String url, String downloadStatus, long total, long progress) {
        this.url = url;
        this.downloadStatus = downloadStatus;
        this.total = total;
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public long getTotal() {
        return total;
    }

    public long getProgress() {
        return progress;
    }
}
